/*
 * Collects a mobile number, has GetStartedPresenter validate it on each text change, and submits
 * it on continue. The presenter answers through GetStartedView: the validity callbacks set
 * numberValid, which GetStartedContinueListener checks before submitting. showProcessing relabels
 * the button, and the error callbacks show a toast and restore its label. navigateToTellMeMore
 * moves on to CheckPaytmFragment.
 */
package app.onboarding.home

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.valsavia.R
import app.analytics.source.UpdatePaytmSource
import app.onboarding.FragmentNavigator
import app.source.PaytmSource
import app.util.addTextWorker
import app.util.getContextColor
import com.google.android.material.textfield.TextInputLayout

class GetStartedFragment : Fragment(), GetStartedPresenter.GetStartedView {
    var activityListener: FragmentNavigator? = null
    private lateinit var continueBtn: Button
    /**
     * Public because GetStartedContinueListener reads its text and shakes it; it is assigned in
     * onViewCreated, so touching it earlier throws.
     */
    lateinit var inputMobileWrapper: TextInputLayout
    /**
     * Starts false, so continue only shakes the field until the presenter reports a valid number.
     */
    var numberValid: Boolean = false
    /**
     * Built with this fragment as its view, so the presenter exists from construction onward.
     */
    @JvmField val presenter = GetStartedPresenter(this, UpdatePaytmSource(PaytmSource()))

    companion object {
        fun newInstance(activityListener: FragmentNavigator?): GetStartedFragment {
            val frgment = GetStartedFragment()
            frgment.activityListener = activityListener
            return frgment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_get_started, container, false)
    }


    override fun showNoInternetError() {
        val text = getString(R.string.no_internet)
        context?.let { Toast.makeText(it, text, Toast.LENGTH_LONG).show() }
        // Resets the label that showProcessing changed.
        continueBtn.text = getString(R.string.gs_continue)

    }

    override fun onDestroy() {
        // Detaches the presenter's view and cancels its coroutines first, so a pending submit
        // result is not delivered here.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        continueBtn = view.findViewById(R.id.gs_continue)
        inputMobileWrapper = view.findViewById(R.id.gs_input_wrapper)
        val paytmDetails = view.findViewById<TextView>(R.id.gs_details)

        val paytmDetailsString = getString(R.string.gs_details)
        val builderDetails = SpannableStringBuilder(paytmDetailsString)
        // indexOf is case-sensitive, so the resource text must hold this exact lowercase phrase.
        val paytmWalletStringIndex = paytmDetailsString.indexOf("paytm wallet")

        // colour the 12 characters of "paytm wallet" with the accent colour
        builderDetails.setSpan(
            ForegroundColorSpan(
                getContextColor(context, R.color.colorAccent)
            ), paytmWalletStringIndex, paytmWalletStringIndex + 12, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        paytmDetails.text = builderDetails
        // Each edit sends the text to the presenter, which answers with showNumberValid or
        // showNumberNotValid.
        inputMobileWrapper.editText?.addTextWorker { presenter.validateMobileNumber(it) }
        continueBtn.setOnClickListener(GetStartedContinueListener(this))

    }

    override fun showTechnicalError() {
        val text = getString(R.string.technical_error)
        context?.let { Toast.makeText(it, text, Toast.LENGTH_LONG).show() }
        continueBtn.text = getString(R.string.gs_continue)
    }

    override fun showNumberNotValid() {
        numberValid = false
        inputMobileWrapper.error = getString(R.string.number_not_valid)
        inputMobileWrapper.isErrorEnabled = true
    }

    override fun navigateToTellMeMore() {
        val listener = activityListener
        // Despite the method name, the next screen is CheckPaytmFragment; the same navigator is
        // passed on.
        listener?.changeFragment(CheckPaytmFragment.newInstance(listener))
    }

    override fun showNumberValid() {
        numberValid = true
        inputMobileWrapper.error = null
        inputMobileWrapper.isErrorEnabled = false

    }

    override fun showProcessing() {
        continueBtn.text = getString(R.string.processing)
    }

}
