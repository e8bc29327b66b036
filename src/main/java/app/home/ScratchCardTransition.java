/*
 * Deferred action, stored as the home fragment's pendingAction, that opens the scratch screen for
 * one card with a shared-element animation from the tapped image. It keeps the activity, tapped
 * view, transition name and card captured at click time, and builds the animation and intent only
 * when invoked.
 */
package app.home;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import app.source.ViewScratchCard;

import com.valsavia.scratch.ScratchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScratchCardTransition extends Lambda implements Function0 {
    public final androidx.fragment.app.FragmentActivity activity;
    public final CardClickHandler clickHandler;
    public final ViewScratchCard scratchCard;
    public final String transitionName;
    public final View view;

    public ScratchCardTransition(androidx.fragment.app.FragmentActivity fragmentActivity, CardClickHandler cardClickHandler, View view, String transitionName, ViewScratchCard viewScratchCard) {
        super(0);
        this.activity = fragmentActivity;
        this.clickHandler = cardClickHandler;
        this.view = view;
        this.transitionName = transitionName;
        this.scratchCard = viewScratchCard;
    }

    @Override
    public Object invoke() {
        ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(this.activity, this.view, this.transitionName);
        // requireContext throws if the fragment is no longer attached when the action runs.
        Intent intent = new Intent(this.clickHandler.fragment.requireContext(), ScratchActivity.class);
        intent.putExtra("scratch_card", this.scratchCard);
        // Request code 123 tags the result returned to this fragment; the options bundle carries
        // the shared-element animation.
        this.clickHandler.fragment.startActivityForResult(intent, 123, activityOptions.toBundle());
        return Unit.INSTANCE;
    }
}
