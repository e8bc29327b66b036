/*
 * Listener for a scratch text view that marks the activity as scratching once the user starts, and
 * on reveal passes the current card's quote id to the presenter.
 */
package app.scratch;

import com.valsavia.scratch.ScratchActivity;
import com.valsavia.utils.ui.ScratchTextView;

public final class ScratchTextClickListener implements ScratchTextView.Listener {
  public final ScratchActivity activity;

  public ScratchTextClickListener(ScratchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScratchStarted(ScratchTextView view) {
    activity.setScratchStart(true);
  }

  @Override
  public void onRevealed(ScratchTextView view) {
    activity.presenter.onRevealed(activity.viewScratchCard.getCardQuoteId());
  }
}
