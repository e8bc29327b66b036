/*
 * Listener for a scratch image view that marks the activity as scratching once the user starts,
 * and on reveal passes the current card's quote id to the presenter.
 */
package app.scratch;

import com.valsavia.scratch.ScratchActivity;
import com.valsavia.utils.ui.ScratchImageView;

public final class ScratchImageClickListener implements ScratchImageView.Listener {
  public final ScratchActivity activity;

  public ScratchImageClickListener(ScratchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScratchStarted(ScratchImageView view) {
    activity.setScratchStart(true);
  }

  @Override
  public void onRevealed(ScratchImageView view) {
    activity.presenter.onRevealed(activity.viewScratchCard.getCardQuoteId());
  }
}
