/*
 * Click listener that opens HomeActivity from the fragment's host activity, then finishes that
 * activity.
 */
package app.onboarding.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valsavia.home.HomeActivity;

public final class HomeNavigationClickListener implements View.OnClickListener {
  
  public final TellMeMoreFragment presenter;
  
  public HomeNavigationClickListener(TellMeMoreFragment presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void onClick(View v) {
    Activity activity = presenter.getActivity();
    // getActivity is null when the fragment is detached, and the click then does nothing.
    if (activity != null) {
      activity.startActivity(new Intent(activity, HomeActivity.class));
      activity.finish();
    }
  }
}
