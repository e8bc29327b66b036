/*
 * Decides what happens when a scratch card in the home list is tapped. The click listener passes
 * the image view, its transition name and the adapter position; the handler records the position
 * on the fragment and looks up the card. Cards of type "R" go straight to the presenter's shareWin
 * with the store link. For any other card, the opening transition is stored as the fragment's
 * pendingAction and the video ad dialog is shown, so the transition runs later instead of at once.
 */
package app.home;

import android.view.View;

import app.source.ViewScratchCard;

import com.valsavia.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardClickHandler extends Lambda implements Function3 {
    public final HomeFragment fragment;
    public final List scratchCards;

    public CardClickHandler(HomeFragment homeFragment, List<ViewScratchCard> list) {
        super(3);
        this.fragment = homeFragment;
        this.scratchCards = list;
    }

    public Object invoke(Object obj, Object obj2, Object obj3) {
        View view = (View) obj;
        String transitionName = (String) obj2;
        int position = ((Number) obj3).intValue();
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        } else if (transitionName != null) {
            // Stored before any branch, so the fragment knows which card was tapped even when the
            // share path is taken.
            this.fragment.clickedPos = position;
            // position must be a valid index into the list, or get throws.
            ViewScratchCard scratchCard = (ViewScratchCard) this.scratchCards.get(position);
            if (Intrinsics.areEqual(scratchCard.getScratchCardType(), "R")) {
                String appUrl = this.fragment.getString(R.string.play_store_app_url);
                Intrinsics.checkExpressionValueIsNotNull(appUrl, "getString(R.string.play_store_app_url)");
                this.fragment.presenter.shareWin(scratchCard.getScratchCardTitle(), appUrl);
            } else {
                androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    this.fragment.pendingAction = new ScratchCardTransition(activity, this, view, transitionName, scratchCard);
                    this.fragment.showVideoAdDialog();
                }
            }
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkParameterIsNotNull(transitionName, "name");
            throw null;
        }
    }
}
