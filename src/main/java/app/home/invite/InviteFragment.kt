/*
 * Shows the user's invite code, shares invites and accepts a referrer code, handing the work to an
 * InvitePresenter that it builds in onCreate and releases in onDestroy. onViewCreated binds the
 * views, registers the text watcher and click listeners, and launches the startup coroutine in the
 * presenter's scope. The presenter and the coroutines report back through the InviteView methods,
 * which update the views. The inviteCodeValid flag set by the error methods is what the submit
 * listener checks.
 */
package app.home.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.analytics.source.InviteSource
import app.home.ActivityListener
import app.source.FriendSource
import app.util.DeviceInfo
import app.util.TextSharer
import app.util.addTextWorker
import app.util.defaultImage
import app.util.loadImageWithoutCache
import com.google.android.material.textfield.TextInputLayout
import com.valsavia.R
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.launch

class InviteFragment : Fragment(), InvitePresenter.InviteView {
    var activityListener: ActivityListener? = null

    private lateinit var inviteCodeText: TextView
    private lateinit var inviteWhatsappButton: Button
    private lateinit var inviteOthersButton: Button

    private lateinit var inviteSubmit: Button
    lateinit var inviteCodeInputWrapper: TextInputLayout
    /**
     * Starts false, so tapping submit before any text change shakes the input. Only
     * showInviteCodeError and clearInviteCodeError change it.
     */
    var inviteCodeValid: Boolean = false
    lateinit var inviteProfileImage: CircleImageView

    lateinit var presenter: InvitePresenter

    /**
     * The presenter is built only when a context is attached. onViewCreated and onDestroy read the
     * lateinit presenter, so both depend on this block having run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            val friendSource = FriendSource()
            val userInviteSource = InviteSource(friendSource)
            val sharingUtils = TextSharer(it)
            val deviceUtils = DeviceInfo(it)
            presenter = InvitePresenter(
                this, userInviteSource, sharingUtils, deviceUtils
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_invite, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // activityListener is set only by newInstance, so an instance created any other way sets
        // no title.
        activityListener?.setTitle("Invite")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        inviteCodeText = view.findViewById(R.id.invite_code_details)
        inviteWhatsappButton = view.findViewById(R.id.invite_whatsapp)
        inviteOthersButton = view.findViewById(R.id.invite_others)
        inviteSubmit = view.findViewById(R.id.invite_code_submit)

        inviteCodeInputWrapper = view.findViewById(R.id.invite_code_input_wrapper)

        inviteProfileImage = view.findViewById(R.id.invite_profile_image)

        inviteProfileImage.loadImageWithoutCache(defaultImage())

        // Registers PresenterInputLambda, built with this fragment and cast to a String callback,
        // as the watcher of the field's edit text. Nothing is registered if the wrapper has no
        // edit text.
        inviteCodeInputWrapper.editText?.addTextWorker(callback = PresenterInputLambda(this) as (String) -> Unit)

        val playInstallUrl = getString(R.string.play_store_app_url)
        // Both share buttons get the same store URL and differ only in the first argument: 0 for
        // the others button and 1 for WhatsApp.
        inviteOthersButton.setOnClickListener(InviteOnClickListener(0, this, playInstallUrl))
        inviteWhatsappButton.setOnClickListener(InviteOnClickListener(1, this, playInstallUrl))

        inviteSubmit.setOnClickListener(InviteSubmitClickListener(this))

        // Launched after every view is bound, so callbacks from this coroutine find initialized
        // views. Cancelling the presenter's job also ends it.
        presenter.scope.launch(presenter.exceptionHandler) { InviteViewCreatedCoroutine(presenter).invoke() }
    }

    override fun onDestroy() {
        // Cancelling the job first stops every coroutine launched in presenter.scope. Nulling view
        // afterwards turns any later presenter callback through view?. into a no-op.
        presenter.job.cancel()
        presenter.view = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // override methods

    override fun showProcessing() {
        // showMessage puts the submit label back.
        inviteSubmit.text = getString(R.string.processing)
    }

    override fun showInviteCode(inviteCode: String) {
        inviteCodeText.text = getString(R.string.invite_code_details, inviteCode)
    }

    override fun showMessage(message: String) {
        // Every message, error or not, clears the field and restores the submit label, which ends
        // the processing state.
        inviteCodeInputWrapper.editText?.setText("")
        inviteSubmit.text = getString(R.string.submit)

        context?.let {
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showInviteCodeError() {
        inviteCodeInputWrapper.error =
            getString(R.string.should_not_be_empty, "Invite code")
        inviteCodeInputWrapper.isErrorEnabled = true
        inviteCodeValid = false
    }

    override fun clearInviteCodeError() {
        inviteCodeInputWrapper.error = null
        inviteCodeInputWrapper.isErrorEnabled = false
        inviteCodeValid = true
    }

    override fun showTechnicalError() {
        val message = getString(R.string.technical_error)
        showMessage(message)
    }

    override fun showNoInternet() {
        val message = getString(R.string.no_internet)
        showMessage(message)
    }

    companion object {
        fun newInstance(callback: ActivityListener) = InviteFragment().apply {
            activityListener = callback
        }
    }
}
