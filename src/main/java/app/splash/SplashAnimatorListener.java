package app.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valsavia.splash.SplashActivity;

public final class SplashAnimatorListener extends AnimatorListenerAdapter {

  /**
   * Runs once the animation ends, and it always passes true to createDelay.
   */
  @Override
  public void onAnimationEnd(Animator animation) {
    activity.presenter.createDelay(true);
  }

  public SplashAnimatorListener(SplashActivity activity) {
    this.activity = activity;
  }

  public final SplashActivity activity;
}
