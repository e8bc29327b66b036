/*
 * Click listener that forwards a click to the activity's onBackPressed, so the clicked view acts
 * like the back key.
 */
package app.scratch;

import android.view.View;

import com.valsavia.scratch.ScratchActivity;

public final class ScratchBackClickListener implements View.OnClickListener {
  public final ScratchActivity activity;

  @Override
  public final void onClick(View v) {
    activity.onBackPressed();
  }

  public ScratchBackClickListener(ScratchActivity activity) {
    this.activity = activity;
  }
}
