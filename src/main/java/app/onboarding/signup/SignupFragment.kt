/*
 * Sign-up screen that collects email, full name and password, keeps a validity flag for each
 * field, and hands validation and network calls to SignupPresenter. Typed text goes to
 * presenter.validateField, which calls back showFieldError or clearFieldError to set the flag and
 * the field's error. A locally valid email also starts a server check that can flip its flag
 * again. Submitting either shakes the invalid fields or calls presenter.signup, whose callbacks
 * change the button text, show toasts or navigate.
 */
package app.onboarding.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.onboarding.FragmentNavigator
import app.onboarding.home.GetStartedFragment
import app.source.SignupSource
import app.util.FieldType
import app.util.FieldType.EMAIL
import app.util.FieldType.EMPTY
import app.util.FieldType.PASSWORD
import app.util.addTextWorker
import app.util.shakeView
import com.google.android.material.textfield.TextInputLayout
import com.valsavia.R
import unnamed.SignupClickListener

class SignupFragment : Fragment(), SignupPresenter.SignupView {

    companion object {
        /**
         * The navigator is assigned after construction rather than through arguments, so it is set
         * only when the fragment is built by this factory. navigateToSignin does nothing while it
         * is null.
         */
        fun newInstance(listener: FragmentNavigator?): SignupFragment {
            val fragment = SignupFragment() 
            fragment.listener = listener 
            return fragment
        }
    }

    var listener: FragmentNavigator? = null
    private lateinit var presenter: SignupPresenter

    private lateinit var alreadyMember: TextView
    private lateinit var createAccount: Button
    private lateinit var emailWrapper: TextInputLayout
    private lateinit var fullnameWrapper: TextInputLayout
    private lateinit var passwordWrapper: TextInputLayout

    // Validity of email, full name and password, in that order
    private val fieldValid = BooleanArray(3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds the presenter from a SignupSource wrapped in a repository, plus device info from
        // the context. The view callbacks and onDestroy all use the presenter set here.
        context?.let { ctx ->
            val source = SignupSource()
            val repository = app.analytics.source.SignupRepository(source)
            val deviceInfo = app.util.DeviceInfo(ctx)
            presenter = SignupPresenter(this, repository, deviceInfo)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_signup, container, false) 
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        alreadyMember = view.findViewById(R.id.already_member) 
        createAccount = view.findViewById(R.id.signup_submit) 

        emailWrapper = view.findViewById(R.id.signup_email_wrapper) 
        fullnameWrapper = view.findViewById(R.id.signup_fullname_wrapper) 
        passwordWrapper = view.findViewById(R.id.signup_password_wrapper) 

        alreadyMember.setOnClickListener(SignupClickListener(0, this)) 
        createAccount.setOnClickListener { onSignupSubmit() }

        // Each field's text is routed to validateField with the type that selects its rule. The
        // full name field uses EMPTY, which showFieldError and clearFieldError map to index 1 of
        // fieldValid.
        emailWrapper.editText?.addTextWorker { presenter.validateField(it, EMAIL) } 
        passwordWrapper.editText?.addTextWorker { presenter.validateField(it, PASSWORD) } 
        fullnameWrapper.editText?.addTextWorker { presenter.validateField(it, EMPTY) } 
    }

    // Shakes every invalid field, or submits the signup when all fields are valid
    fun onSignupSubmit() {
        // All flags start false, so pressing submit before any field has been validated shakes all
        // three. With email and password valid and the name empty, the array is [true, false,
        // true] and only the full name field shakes.
        if (fieldValid.contains(false)) {
            if (!fieldValid[0]) emailWrapper.shakeView()
            if (!fieldValid[1]) fullnameWrapper.shakeView()
            if (!fieldValid[2]) passwordWrapper.shakeView()
        } else {
            // The values are passed as email, password, full name, matching the presenter's
            // parameter order.
            presenter.signup(emailWrapper.editText?.text.toString(), passwordWrapper.editText?.text.toString(), fullnameWrapper.editText?.text.toString()) 
        }
    }

    override fun onDestroy() {
        // Cancelling the shared job stops pending email checks and signups. Clearing view turns
        // any callback that still runs into a no-op through the presenter's safe calls.
        presenter.job.cancel() 
        presenter.view = null 
        super.onDestroy()
    }

    fun showToast(s: String) {
        context?.let { 
            Toast.makeText(it, s, Toast.LENGTH_LONG).show() 
        }
    }

    override fun showMessage(text: String) {
        showToast(text) 
        // Restores the button label that showProcessing replaced during a signup. The two error
        // handlers below do the same.
        createAccount.text = getString(R.string.create_account) 
    }

    override fun showFieldError(type: FieldType) {
        when (type) {
            EMAIL -> {
                // Email is index 0, full name 1 and password 2. These indices must match the
                // checks in onSignupSubmit.
                fieldValid[0] = false
                emailWrapper.error = getString(R.string.enter_valid_email) 
                emailWrapper.isErrorEnabled = true 
            }
            PASSWORD -> {
                fieldValid[2] = false
                passwordWrapper.error = getString(R.string.password_input_error) 
                passwordWrapper.isErrorEnabled = true 
            }
            EMPTY -> {
                fieldValid[1] = false
                fullnameWrapper.error = getString(R.string.should_not_be_empty, "Full name") 
                fullnameWrapper.isErrorEnabled = true 
            }
            else -> {}
        }
    }

    override fun clearFieldError(type: FieldType) {
        when (type) {
            EMAIL -> {
                fieldValid[0] = true
                emailWrapper.error = null 
                emailWrapper.isErrorEnabled = false 
                // Only an email that passed local validation is sent to the server. The flag stays
                // true until the reply arrives, and then markEmailValid or showEmailExists settles
                // it.
                presenter.checkEmailExists(emailWrapper.editText?.text.toString()) 
            }
            PASSWORD -> {
                fieldValid[2] = true
                passwordWrapper.error = null 
                passwordWrapper.isErrorEnabled = false 
            }
            EMPTY -> {
                fieldValid[1] = true
                fullnameWrapper.error = null   
                fullnameWrapper.isErrorEnabled = false 
            }
            else -> {}
        }
    }

    /**
     * Called when the server reports USER_ID 0 for the email; it repeats the cleared state already
     * set by clearFieldError.
     */
    override fun markEmailValid() {
        fieldValid[0] = true
        emailWrapper.error = null 
        emailWrapper.isErrorEnabled = false 
    }

    /**
     * Keeps the email flag false even though the format passed, so a submit shakes the email
     * field.
     */
    override fun showEmailExists() {
        fieldValid[0] = false
        emailWrapper.error = getString(R.string.email_already_exists) 
        emailWrapper.isErrorEnabled = true 
    }

    override fun showSignupError() {
        showToast(getString(R.string.signup_error)) 
        createAccount.text = getString(R.string.create_account) 
    }

    override fun showNoInternetError() {
        showToast(getString(R.string.no_internet)) 
        createAccount.text = getString(R.string.create_account) 
    }

    override fun showProcessing() {
        createAccount.text = getString(R.string.processing) 
    }

    override fun navigateToSignin() {
        // The not-null assertion is reached only when the safe call has found listener set.
        listener?.changeFragment(GetStartedFragment.newInstance(listener!!), true) 
    }
}
