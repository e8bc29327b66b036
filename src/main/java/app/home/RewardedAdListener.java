/*
 * Reacts to the fragment's rewarded video ad. A loaded ad is shown at once, and closing or
 * completing the video hides the loading state. Completion also sets didSeeVideoOrError. A load
 * error shows a toast, runs the fragment's pendingAction if any, and hides loading.
 */
package app.home;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import kotlin.jvm.functions.Function0;

public final class RewardedAdListener implements RewardedVideoAdListener {
    public final HomeFragment screen;

    public RewardedAdListener(HomeFragment homeFragment) {
        this.screen = homeFragment;
    }

    @Override
    public void onRewardedVideoClosed() {
        this.screen.hideLoading();
    }

    @Override
    public void onRewardedVideoCompleted() {
        this.screen.hideLoading();
        this.screen.didSeeVideoOrError = true;
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        RewardedVideoAd rewardedAd = this.screen.rewardedAd;
        if (rewardedAd != null) {
            rewardedAd.show();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        this.screen.showToast("Couldn't load video");
        // The pending action, such as the scratch card transition set by CardClickHandler, still
        // runs on error, so a failed ad does not block opening the card.
        Function0 pendingAction = this.screen.pendingAction;
        if (pendingAction != null) {
            pendingAction.invoke();
        }
        this.screen.hideLoading();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }
}
