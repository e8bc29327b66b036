package app.home;

import android.view.View;

import app.source.ViewScratchCard;

import com.valsavia.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handles a card click with the view, the transition name and the card's list index.
 */
public final class CardClickHandler extends Lambda implements Function3 {
    public final HomeFragment presenter;
    public final List scratchCardsForIndex;

    public CardClickHandler(HomeFragment homeFragment, List<ViewScratchCard> list) {
        super(3);
        this.presenter = homeFragment;
        this.scratchCardsForIndex = list;
    }

    public Object invoke(Object obj, Object obj2, Object obj3) {
        View view = (View) obj;
        String str = (String) obj2;
        int intValue = ((Number) obj3).intValue();
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        } else if (str != null) {
            HomeFragment homeFragment = this.presenter;
            // The clicked position is stored on the fragment before branching, so both paths leave
            // it set.
            homeFragment.clickedPos = intValue;
            // intValue must be a valid index into the list, or get throws.
            ViewScratchCard scratchCard = (ViewScratchCard) this.scratchCardsForIndex.get(intValue);
            // Cards of type "R" skip the video and go straight to sharing, using the Play Store
            // URL string.
            if (Intrinsics.areEqual(scratchCard.getScratchCardType(), "R")) {
                HomePresenter presenter2 = this.presenter.presenter;
                String scratchCardTitle = scratchCard.getScratchCardTitle();
                String string = this.presenter.getString(R.string.play_store_app_url);
                Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.play_store_app_url)");
                presenter2.shareWin(scratchCardTitle, string);
            } else {
                androidx.fragment.app.FragmentActivity activity = this.presenter.getActivity();
                // Without an activity the click is dropped. Otherwise the transition is saved as
                // pendingAction and the video dialog is shown first.
                if (activity != null) {
                    this.presenter.pendingAction = new ScratchCardTransition(activity, this, view, str, scratchCard);
                    this.presenter.showVideoAdDialog();
                }
            }
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkParameterIsNotNull(str, "name");
            throw null;
        }
    }
}
