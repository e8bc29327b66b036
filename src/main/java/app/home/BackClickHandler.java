/*
 * Handles a tap on the home screen's back or title control. When the activity's title text differs
 * from the app name it performs a normal back press; otherwise it opens or closes the drawer.
 */
package app.home;

import android.view.View;

import com.valsavia.R;
import com.valsavia.home.HomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BackClickHandler extends Lambda implements Function1 {
    public final HomeActivity activity;

    public BackClickHandler(HomeActivity homeActivity) {
        super(1);
        this.activity = homeActivity;
    }

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        // A null view makes the parameter check throw, so the title comparison only runs with a
        // real view.
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "it");
            throw null;
        }
        if (!Intrinsics.areEqual(this.activity.actionTitle.getText(), this.activity.getString(R.string.app_name))) {
            this.activity.onBackPressed();
        } else {
            this.activity.toggleDrawerLayout();
        }
        return Unit.INSTANCE;
    }
}
