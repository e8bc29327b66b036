/*
 * Retry button handler for a dialog: it shows the fragment's loading state, starts loading the
 * fragment's rewarded ad again if one exists, then closes the dialog.
 */
package app.home;

import android.app.AlertDialog;
import android.view.View;

import com.facebook.ads.RewardedVideoAd;

public final class RetryClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final HomeFragment screen;

    public RetryClickListener(HomeFragment homeFragment, AlertDialog alertDialog) {
        this.screen = homeFragment;
        this.dialog = alertDialog;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        // Loading is shown first; RewardedAdListener hides it again when the ad closes, completes
        // or fails.
        this.screen.showLoading();
        RewardedVideoAd rewardedAd = this.screen.rewardedAd;
        if (rewardedAd != null) {
            rewardedAd.loadAd();
        }
        this.dialog.dismiss();
    }
}
