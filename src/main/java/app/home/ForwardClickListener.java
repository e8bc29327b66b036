/*
 * Adapts a Kotlin one-argument function into a click listener by calling it with the clicked view;
 * a null return from the function fails the check and throws.
 */
package app.home;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ForwardClickListener implements View.OnClickListener {
    public final Function1 action;

    public ForwardClickListener(Function1 function1) {
        this.action = function1;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(view), "invoke(...)");
    }
}
