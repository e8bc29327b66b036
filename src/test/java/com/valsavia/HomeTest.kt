/*
 * Robolectric tests of the home screen against the stub API server. Where a test needs session
 * data it signs a user in first, then builds a fresh HomeActivity, drives it through its views and
 * uses waitUntil until the IO work lands on the main looper. They cover the card list and drawer
 * header, the heartbeat after a scroll, drawer navigation and back, the web page progress view,
 * logout, sharing a refer card to WhatsApp, and the ad dialog path to ScratchActivity with its
 * result, with and without a filled rewarded video.
 */
package com.valsavia

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeFragment
import app.home.invite.InviteFragment
import app.profile.dialog.TransferPaytmFragment
import app.profile.edit.EditProfileFragment
import app.profile.webview.WebPageFragment
import app.util.UserDataKey
import com.facebook.ads.RewardedVideoAd
import com.valsavia.home.HomeActivity
import com.valsavia.onboarding.OnBoardingActivity
import com.valsavia.utils.ui.CustomRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class HomeTest : AppTest() {
    /**
     * setup() takes the activity through create, start, resume and visible, so it is resumed and
     * laid out on return.
     */
    private fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /**
     * The fragment now in the container, used to tell which screen a click opened.
     */
    private fun HomeActivity.shown() = supportFragmentManager.findFragmentById(R.id.home_fragment_container)

    private fun HomeActivity.cards() = findViewById<CustomRecyclerView>(R.id.home_recycler_view)

    @Test
    fun listShowsTheServersCardsWithImagesAndHeader() {
        signedInUser("Home User")
        val activity = home()
        // The test expects five cards from the stub server for a new user.
        waitUntil("cards") { activity.cards().adapter?.itemCount == 5 }
        waitUntil("image") { activity.cards().getChildAt(0)?.findViewById<ImageView>(R.id.home_recycler_image)?.drawable != null }
        assertEquals("Home User", activity.findViewById<TextView>(R.id.drawer_full_name).text.toString())
        // A newly signed-up user has zero coins, shown with the coins suffix.
        assertEquals("0 coins", activity.findViewById<TextView>(R.id.drawer_user_coins_count).text.toString())
    }

    @Test
    fun mostVisibleCardBeatsAfterScroll() {
        signedInUser()
        val activity = home()
        val list = activity.cards()
        waitUntil("cards") { list.childCount > 0 }
        // Waits out the heartbeat from the first layout, so any animation seen after the scroll
        // comes from the scroll.
        waitUntil("first heartbeat over") { (0 until list.childCount).all { list.getChildAt(it).findViewById<ImageView>(R.id.home_recycler_image).animation == null } }
        // the second card's top 50 px above the window: most of it still shows, so it beats, not the third
        val top = IntArray(2).also { list.getChildAt(1).getLocationInWindow(it) }
        // scrollBy dispatches onScrolled before returning, so the most visible card is already
        // chosen when the asserts read the animations.
        list.scrollBy(0, top[1] + 50)
        // True when the image of the card at that adapter position has an animation; the !! fails
        // if the position is not laid out.
        val beating = { position: Int -> list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<ImageView>(R.id.home_recycler_image).animation != null }
        assertTrue(beating(1))
        assertFalse(beating(2))
    }

    @Test
    fun drawerOptionsOpenTheirScreensAndBackReturns() {
        signedInUser()
        val activity = home()
        val options = activity.findViewById<android.view.ViewGroup>(R.id.drawer_nav_options)
        // Seven screens in drawer order, matching IntClickHandler's indexes 0 to 6; the four web
        // pages share one fragment class and differ only by title.
        val screens = listOf(InviteFragment::class.java, TransferPaytmFragment::class.java, EditProfileFragment::class.java,
            WebPageFragment::class.java, WebPageFragment::class.java, WebPageFragment::class.java, WebPageFragment::class.java)
        val titles = listOf("Invite", "Transfer to paytm", "Edit profile", "ContestWinners", "Help", "Privacy", "Terms")
        screens.forEachIndexed { i, screen ->
            options.getChildAt(i).performClick()
            waitUntil("screen $i") { screen.isInstance(activity.shown()) }
            assertEquals(titles[i], activity.actionTitle.text.toString())
            // app_bar_left acts as back; HomeFragment must be shown again before the next option
            // is clicked on the same activity.
            activity.findViewById<ImageView>(R.id.app_bar_left).performClick()
            waitUntil("back $i") { activity.shown() is HomeFragment }
        }
        // Covers the drawer header click that opens edit profile.
        activity.findViewById<android.view.View>(R.id.drawer_profile_pic).performClick()
        waitUntil("edit profile") { activity.shown() is EditProfileFragment }
    }

    @Test
    fun webPageShowsProgressWhileLoading() {
        // No signed-in user is needed, since the web page is opened straight through
        // changeFragment.
        val activity = home()
        activity.changeFragment(WebPageFragment.newInstance(WebPageFragment.WebPageType.Privacy, activity), true)
        waitUntil { activity.shown() is WebPageFragment }
        val web = activity.findViewById<android.webkit.WebView>(R.id.home_web_view)
        assertEquals("https://www.sample-site.example/privacy", shadowOf(web).lastLoadedUrl)
        val progress = activity.findViewById<android.view.View>(R.id.web_progress)
        // The page callbacks are called by hand, because the shadow WebView loads nothing; the URL
        // argument plays no part in the progress view.
        shadowOf(web).webViewClient.onPageStarted(web, "x", null)
        assertTrue(progress.visibility == android.view.View.VISIBLE)
        shadowOf(web).webViewClient.onPageFinished(web, "x")
        // The finished state sets INVISIBLE, not GONE.
        assertTrue(progress.visibility == android.view.View.INVISIBLE)
    }

    @Test
    fun logoutClearsSessionAndOpensOnboarding() {
        signedInUser()
        val activity = home()
        val options = activity.findViewById<android.view.ViewGroup>(R.id.drawer_nav_options)
        // Child 7 is the option after the seven screens, the logout branch.
        options.getChildAt(7).performClick()
        assertFalse(prefs().contains(UserDataKey.UserId.name))
        next(activity, OnBoardingActivity::class.java)
        // The home activity must be finishing after logout.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun referCardSharesWinTextOnWhatsApp() {
        val user = signedInUser()
        val activity = home()
        // Makes a text/plain send to the WhatsApp package resolvable in the shadow package
        // manager, so the app finds a target for it.
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.whatsapp")
        shadowOf(activity.packageManager).addResolveInfoForIntent(share, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.whatsapp"; name = "Share" }
        })
        waitUntil("cards") { activity.cards().childCount >= 3 }
        // Position 2 is the refer card in the stub list; scrolling binds its view holder before
        // the click.
        activity.cards().scrollToPosition(2)
        waitUntil { activity.cards().findViewHolderForAdapterPosition(2) != null }
        activity.cards().findViewHolderForAdapterPosition(2)!!.itemView.findViewById<ImageView>(R.id.home_recycler_image).performClick()
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals("com.whatsapp", sent.`package`)
        val text = sent.getStringExtra(Intent.EXTRA_TEXT)!!
        // The share text must hold the win wording and the invite code the stub server gave this
        // user.
        assertTrue(text, text.contains("flight tickets") && text.contains(user.inviteCode))
    }

    @Test
    fun cardClickGoesThroughAdDialogToScratchThenResultRemovesCard() {
        signedInUser()
        val activity = home()
        waitUntil("cards") { activity.cards().childCount > 0 }
        // Clicking a card shows the video ad dialog first; with rewarded fill off, continue goes
        // straight on to ScratchActivity.
        activity.cards().getChildAt(0).findViewById<ImageView>(R.id.home_recycler_image).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<Button>(R.id.video_ad_continue).performClick()
        waitUntil("scratch") { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        // Only the low 16 bits are compared, because a request started from a fragment can carry
        // the fragment's index in the high bits.
        assertEquals(123, started.requestCode and 0xffff)
        assertEquals(ComponentName(activity, com.valsavia.scratch.ScratchActivity::class.java), started.intent.component)
        val card = started.intent.getParcelableExtra<app.source.ViewScratchCard>("scratch_card")!!
        // 101 is the quote id the test expects on the first card.
        assertEquals(101, card.cardQuoteId)
        // The new balance is written before the result arrives, so the drawer refresh shows 70
        // coins.
        prefs().edit().putLong(UserDataKey.UserBalanceCoins.name, 70).commit()
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("didScratch", true))
        // The scratched card leaves the list: 5 cards become 4.
        assertEquals(4, activity.cards().adapter!!.itemCount)
        assertEquals("70 coins", activity.findViewById<TextView>(R.id.drawer_user_coins_count).text.toString())
    }

    @Test
    fun watchedAdOpensScratchOnNextResume() {
        signedInUser()
        // With fill on, the test expects no started activity after continue, only after a pause
        // and resume cycle.
        RewardedVideoAd.setFill(true)
        try {
            val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
            val activity = controller.get()
            waitUntil("cards") { activity.cards().childCount > 0 }
            activity.cards().getChildAt(0).findViewById<ImageView>(R.id.home_recycler_image).performClick()
            ShadowDialog.getLatestDialog().findViewById<Button>(R.id.video_ad_continue).performClick()
            settle(500)
            assertEquals(null, shadowOf(activity).peekNextStartedActivity())
            controller.pause().resume()
            assertEquals(com.valsavia.scratch.ScratchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        } finally {
            // Fill is static, so it is reset for the tests that follow.
            RewardedVideoAd.setFill(false)
        }
    }
}
