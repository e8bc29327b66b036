/*
 * Click listener that replaces the home activity's current fragment with a fresh InviteFragment
 * built for that activity, passing true to changeFragment; the clicked view is not used.
 */
package app.home;

import android.view.View;

import app.home.invite.InviteFragment;

import com.valsavia.home.HomeActivity;

public final class DrawerClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public DrawerClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        homeActivity.changeFragment(InviteFragment.Companion.newInstance(homeActivity), true);
    }
}
