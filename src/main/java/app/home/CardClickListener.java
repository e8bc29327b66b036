/*
 * Forwards a click on a scratch card row to the adapter's card handler, passing the row's image
 * view, its transition name and the current adapter position.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class CardClickListener implements View.OnClickListener {
    public final ScratchCardAdapter.ScratchCardViewHolder holder;

    public CardClickListener(ScratchCardAdapter.ScratchCardViewHolder scratchCardViewHolder) {
        this.holder = scratchCardViewHolder;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        // Clicks are forwarded only while the adapter position is non-negative, and that same value
        // becomes the list index.
        if (this.holder.getAdapterPosition() >= 0) {
            // The adapter's listener must be a CardClickHandler, or the cast below throws.
            Function3 listener = this.holder.adapter.listener;
            ImageView imageView = this.holder.imageView;
            // The image's transition name later pairs it with the shared element on the scratch
            // screen; a null name fails the check below.
            String transitionName = this.holder.imageView.getTransitionName();
            Intrinsics.checkExpressionValueIsNotNull(transitionName, "recyclerImage.transitionName");
            Integer valueOf = Integer.valueOf(this.holder.getAdapterPosition());
            CardClickHandler cardClickHandler = (CardClickHandler) listener;
            cardClickHandler.invoke(imageView, transitionName, valueOf);
        }
    }
}
