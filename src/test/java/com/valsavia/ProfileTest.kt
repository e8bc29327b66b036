/*
 * Robolectric tests of the profile screens that HomeActivity hosts: sharing and redeeming invite
 * codes, editing the profile, uploading and removing the profile picture, and transferring coins.
 * Each test creates a user with signedInUser and opens one fragment through open. It then drives
 * the fragment's views by id with type and click. Last, it waits with waitUntil for a toast, a
 * server entry or a user field, and compares that user object, the shared preferences and the
 * shown text against the expected numbers.
 */
package com.valsavia

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.home.invite.InviteFragment
import app.profile.dialog.TransferPaytmFragment
import app.profile.edit.EditProfileFragment
import app.util.UserDataKey
import com.google.android.material.textfield.TextInputLayout
import com.valsavia.home.HomeActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

class ProfileTest : AppTest() {
    /**
     * Sets up a full HomeActivity and swaps in the fragment that screen builds from it. It then
     * waits until the fragment in home_fragment_container has a view, because before that,
     * findViewById cannot reach the fragment's widgets.
     */
    private fun open(screen: (HomeActivity) -> Fragment): HomeActivity {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        activity.changeFragment(screen(activity), true)
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.home_fragment_container)?.view != null }
        return activity
    }

    /**
     * The id must be that of the TextInputLayout wrapper, not of the EditText inside it; the !!
     * fails the test if the wrapper holds no edit text.
     */
    private fun HomeActivity.type(id: Int, text: String) = findViewById<TextInputLayout>(id).editText!!.setText(text)

    /**
     * Looking the view up as a TextView also covers Buttons, since Button extends TextView;
     * performClick runs the click listener at once, on the test thread.
     */
    private fun HomeActivity.click(id: Int) = findViewById<TextView>(id).performClick()

    @Test
    fun inviteShowsCodeAndSharesIt() {
        val user = signedInUser()
        val activity = open { InviteFragment.newInstance(it) }
        waitUntil("code") { activity.findViewById<TextView>(R.id.invite_code_details).text.contains(user.inviteCode) }
        val whatsApp = Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.whatsapp")
        val any = Intent(Intent.ACTION_SEND).setType("text/plain")
        // Both share intents, the one aimed at the WhatsApp package and the open one, resolve to
        // the same registered activity, so the package manager reports a handler for each.
        for (target in listOf(whatsApp, any)) shadowOf(activity.packageManager).addResolveInfoForIntent(target, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.whatsapp"; name = "Share" }
        })
        activity.click(R.id.invite_whatsapp)
        // nextStartedActivity takes the intent off the queue, so the later call gets the one
        // started by the second click.
        val first = shadowOf(activity).nextStartedActivity
        assertEquals("com.whatsapp", first.`package`)
        assertTrue(first.getStringExtra(Intent.EXTRA_TEXT)!!.contains(user.inviteCode))
        activity.click(R.id.invite_others)
        val second = shadowOf(activity).nextStartedActivity
        // The share to others carries no package, unlike the WhatsApp share, and its text holds
        // the Play Store link rather than being checked for the code.
        assertEquals(null, second.`package`)
        assertTrue(second.getStringExtra(Intent.EXTRA_TEXT)!!.contains(activity.getString(R.string.play_store_app_url)))
    }

    @Test
    fun friendsCodeIsCreditedOrRefused() {
        val friend = signedInUser("Friend")
        // The later user is the one this screen acts for: the final checks give it 50 coins and
        // give the earlier user 100.
        val user = signedInUser("Me")
        val activity = open { InviteFragment.newInstance(it) }
        // Submitting with an empty field must leave the user unreferred.
        activity.click(R.id.invite_code_submit)
        assertFalse(user.referred)
        activity.type(R.id.invite_code_input_wrapper, "NOPE99")
        settle()
        activity.click(R.id.invite_code_submit)
        waitUntil("refused") { ShadowToast.getTextOfLatestToast() == "Not a valid invite code" }
        // A refused code also clears the input field.
        assertEquals("", activity.findViewById<TextInputLayout>(R.id.invite_code_input_wrapper).editText!!.text.toString())
        activity.type(R.id.invite_code_input_wrapper, friend.inviteCode)
        settle()
        activity.click(R.id.invite_code_submit)
        waitUntil("credited") { ShadowToast.getTextOfLatestToast() == "Success" }
        // Redeeming the friend's code credits both sides: 100 coins to the code's owner and 50 to
        // the user who entered it.
        assertEquals(100L, friend.coins)
        assertEquals(50L, user.coins)
        assertEquals(activity.getString(R.string.submit), activity.findViewById<Button>(R.id.invite_code_submit).text.toString())
    }

    @Test
    fun editProfileSavesChangesOnly() {
        val user = signedInUser("Old Name")
        // The mobile number is stored before the fragment opens; the save is later checked to have
        // sent this same number as the user's paytm value.
        prefs().edit().putLong(UserDataKey.UserMobileNumber.name, 9876543210L).commit()
        val activity = open { EditProfileFragment.newInstance(it) }
        assertEquals("Old Name", activity.findViewById<TextInputLayout>(R.id.ep_input_fullname_wrapper).editText!!.text.toString())
        activity.click(R.id.ep_submit)
        // Submitting the prefilled, untouched form gives the no_values_changed toast instead of
        // saving.
        waitUntil("no changes") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.no_values_changed) }
        activity.type(R.id.ep_input_email_wrapper, "not-an-email")
        settle()
        activity.click(R.id.ep_submit)
        // The email error is set synchronously on the wrapper by the click, so no wait is needed
        // here.
        assertEquals(activity.getString(R.string.enter_valid_email), activity.findViewById<TextInputLayout>(R.id.ep_input_email_wrapper).error)
        // The original email is put back, so the only real change left is the name.
        activity.type(R.id.ep_input_email_wrapper, user.email)
        activity.type(R.id.ep_input_fullname_wrapper, "New Name")
        settle()
        activity.click(R.id.ep_submit)
        waitUntil("saved") { ShadowToast.getTextOfLatestToast() == "Changes saved" }
        assertEquals("New Name", user.fullName)
        assertEquals(9876543210L, user.paytm)
        // A successful save updates both the server's user and the locally stored full name.
        assertEquals("New Name", prefs().getString(UserDataKey.UserFullName.name, ""))
    }

    @Test
    fun pictureIsUploadedAndRemoved() {
        val user = signedInUser()
        val activity = open { EditProfileFragment.newInstance(it) }
        // The fragment is kept so that later steps can call it directly, without going through the
        // UI.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.home_fragment_container) as EditProfileFragment
        activity.click(R.id.ep_change_dp_text)
        // Choosing the first item of the picture dialog leads to a request for
        // READ_EXTERNAL_STORAGE, and to nothing else yet.
        ShadowDialog.getLatestDialog().let { (it as android.app.AlertDialog).listView.performItemClick(null, 0, 0) }
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(android.Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions.single())
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        // The permission is granted in the shadow application first, and then the result is
        // delivered with the same request code that was asked, so the app goes on to pick a file.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val picture = File.createTempFile("picture", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // The picked file is returned as a file Uri holding the four bytes 1, 2, 3, 4, and the
        // server must then store exactly these bytes under the user's encryptedId.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        waitUntil("upload") { server.pictures.containsKey(user.encryptedId) }
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), server.pictures[user.encryptedId])
        waitUntil("uploaded toast") { ShadowToast.getTextOfLatestToast() == "Pic uploaded" }
        // Removing the picture deletes the server's entry, which the next wait checks.
        fragment.removeUserProfilePicture()
        waitUntil("removed") { !server.pictures.containsKey(user.encryptedId) }
        val downloads = "com.android.providers.downloads.documents"
        // Registers a provider for the downloads documents authority that answers
        // PROVIDER_INTERFACE, so that DocumentsContract treats the Uri built below as a document
        // Uri of a known provider.
        shadowOf(activity.packageManager).addOrUpdateProvider(android.content.pm.ProviderInfo().apply {
            authority = downloads; packageName = "com.android.providers.downloads"; name = "Downloads" })
        shadowOf(activity.packageManager).addIntentFilterForProvider(ComponentName("com.android.providers.downloads", "Downloads"),
            android.content.IntentFilter(android.provider.DocumentsContract.PROVIDER_INTERFACE))
        // Passes request code 225 and a downloads document Uri whose id is "raw:" followed by the
        // file path straight to the fragment; the upload must then reach the server again.
        fragment.onActivityResult(225, Activity.RESULT_OK, Intent().setData(
            android.provider.DocumentsContract.buildDocumentUri(downloads, "raw:" + picture.path)))
        waitUntil("upload from downloads") { server.pictures.containsKey(user.encryptedId) }
    }

    @Test
    fun transferWithinBalanceLowersIt() {
        val user = signedInUser()
        user.coins = 600
        // The balance is set to 600 in both places the app reads it, the user on the server and
        // the stored preference, together with the mobile number that the transfer needs.
        prefs().edit().putLong(UserDataKey.UserBalanceCoins.name, 600).putLong(UserDataKey.UserMobileNumber.name, 9876543210L).commit()
        val activity = open { TransferPaytmFragment.newInstance(it) }
        val spinner = activity.findViewById<Spinner>(R.id.tp_coins_spinner)
        activity.click(R.id.transfer_paytm_submit)
        // Submitting with nothing chosen in the spinner shows please_select_one synchronously.
        assertEquals(activity.getString(R.string.please_select_one), ShadowToast.getTextOfLatestToast())
        spinner.setSelection(3)
        activity.click(R.id.transfer_paytm_submit)
        // Item 3 costs more than the 600-coin balance: the transfer is refused and the coins stay
        // at 600.
        waitUntil("refused") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.not_enough_balance) }
        assertEquals(600L, user.coins)
        spinner.setSelection(2)
        activity.click(R.id.transfer_paytm_submit)
        waitUntil("dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Item 2 is the 500-coin transfer: 600 - 500 leaves 100, which must show in the user, the
        // preference and the drawer's coin count.
        assertEquals("500 coins", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.transfer_congo_x_coins).text.toString())
        assertEquals(100L, user.coins)
        assertEquals(100L, prefs().getLong(UserDataKey.UserBalanceCoins.name, -1))
        assertEquals("100 coins", activity.findViewById<TextView>(R.id.drawer_user_coins_count).text.toString())
    }
}
