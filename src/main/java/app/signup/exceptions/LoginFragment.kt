/*
 * Shows the login form, passes the typed email and password to a LoginPresenter, and reflects what
 * it reports back. Failure shows a toast, work in progress shows a "processing" label on the
 * submit button, and success jumps to HomeActivity. The presenter is built with this fragment as
 * its view when the fragment object is created. onViewCreated binds the widgets and then attaches
 * click handlers. onDestroy cancels the presenter's coroutines and detaches the fragment from it.
 */
package app.signup.exceptions

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.valsavia.R
import app.source.LoginSource as LoginDataSource
import com.valsavia.home.HomeActivity
import app.onboarding.FragmentNavigator
import app.analytics.source.LoginSource
import unnamed.LoginClickListener

class LoginFragment : Fragment(), LoginPresenter.View {
    /**
     * Overrides the BaseView callback that the presenter's exception handler calls for any failed
     * login coroutine; the button label is reset from the progress text so the user can submit
     * again.
     */
    override fun showNoInternet() {
        val error: String = getString(R.string.no_internet)
        this.context?.let {
            Toast.makeText(it, error, Toast.LENGTH_LONG).show()
        }
        loginSubmit.setText(getString(R.string.login))
    }

    /**
     * Called when the login returns no user data; like showNoInternet it restores the submit
     * label.
     */
    override fun showError(text: String) {
        this.context?.let {
            Toast.makeText(it, text, Toast.LENGTH_LONG).show()
        }
        loginSubmit.setText(getString(R.string.login))
    }

    override fun showProgress() {
        loginSubmit.setText(getString(R.string.processing))
    }

    /**
     * Finishing the host activity after starting HomeActivity keeps back navigation from returning
     * to login; nothing happens if the fragment is detached.
     */
    override fun navigateToHome() {
        activity?.let {
            val intent = Intent(it, HomeActivity::class.java)
            it.startActivity(intent)
            it.finish()
        }
    }

    /**
     * Cancelling the job stops an in-flight login, and clearing the view keeps a late result from
     * reaching this destroyed fragment.
     */
    override fun onDestroy() {
        presenter.job.cancel()
        presenter.view = null

        super.onDestroy()
    }

    companion object {
        fun newInstance(listener: FragmentNavigator?) = LoginFragment().also {
            it.listener = listener
        }
    }

    var listener: FragmentNavigator? = null

    lateinit var notYetJoined: TextView
    lateinit var inputEmailWrapper: TextInputLayout
    lateinit var inputPasswordWrapper: TextInputLayout
    lateinit var loginSubmit: Button


    /**
     * Must run before setlisteners, because reading a lateinit field before it is assigned throws.
     */
    fun finditems(view: View){
        notYetJoined = view.findViewById(R.id.not_yet_member) as TextView
        inputEmailWrapper = view.findViewById(R.id.login_email_wrapper) as TextInputLayout
        inputPasswordWrapper = view.findViewById(R.id.login_password_wrapper) as TextInputLayout
        loginSubmit = view.findViewById(R.id.login_submit) as Button
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?):View{
        return inflater.inflate(R.layout.fragment_login,
                container, false)
    }

    fun setlisteners(){
        notYetJoined.setOnClickListener(LoginClickListener(0, this))
        loginSubmit.setOnClickListener {
            // editText?.text.toString() yields the string "null" when a wrapper has no EditText,
            // so a string is always passed.
            presenter.onLoginSubmit(
                    inputEmailWrapper.editText?.text.toString(),
                    inputPasswordWrapper.editText?.text.toString())


        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        finditems(view)
        setlisteners()




    }

    /**
     * Built during construction with this fragment as its view; the view reference is cleared
     * again in onDestroy.
     */
    val presenter = LoginPresenter(this, LoginSource(LoginDataSource()))

}
