/*
 * Lets the user transfer coins to a mobile number. The screen prefills the stored number, passes
 * every edit to the presenter, and offers a spinner of coin amounts. The showMobileNumber and
 * showNonMobileNumber callbacks set the flag that the submit button checks. Submit launches the
 * presenter's coroutine in its scope. The remaining TransferView callbacks reset the button label
 * and show toasts. On success they also deduct the coins from the stored balance and show a dialog
 * that leaves the screen. onDestroy cancels the presenter's job and clears its view.
 */
package app.profile.dialog

import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import app.source.PaytmTransferSource
import app.home.ActivityListener
import app.analytics.source.TransferPaytmSource
import app.util.PrefsHolder
import app.util.UserDataKey
import app.util.addTextWorker
import app.util.percentToFraction
import app.util.shakeView
import com.google.android.material.textfield.TextInputLayout
import com.valsavia.R
import kotlinx.coroutines.launch

class TransferPaytmFragment : Fragment(), TransferPaytmPresenter.TransferView {

    companion object {
        /**
         * A fragment built any other way has a null listener, so the title and result-handled
         * calls are skipped.
         */
        fun newInstance(activityListener: ActivityListener) = TransferPaytmFragment()
            .also { it.activityListener = activityListener }
    }

    /**
     * The presenter supplies the scope, job and exception handler used by the submit button and
     * onDestroy.
     */
    @JvmField val presenter = TransferPaytmPresenter(this, TransferPaytmSource(PaytmTransferSource()))
    private var activityListener: ActivityListener? = null

    private lateinit var inputMobileWrapper: TextInputLayout
    private lateinit var inputCoins: Spinner
    private lateinit var submitButton: Button

    private lateinit var coinValues: Array<String>

    /**
     * Starts true and is changed only by showMobileNumber and showNonMobileNumber. The submit
     * button reads it before parsing the number.
     */
    private var numberValid = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_transfer_paytm, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activityListener?.setTitle("Transfer to paytm")
    }


    override fun onDestroy() {
        // Cancelling the job stops work still running under it, and clearing the view drops the
        // presenter's reference to this fragment.
        presenter.job.cancel()
        presenter.view = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        inputMobileWrapper = view.findViewById(R.id.tp_input_mob_wrapper)
        val mobileNumber =
            PrefsHolder.prefs?.getLong(UserDataKey.UserMobileNumber.name, -1L) ?: -1L
        // -1 means no stored number
        val mobileText = if (mobileNumber == -1L) "" else mobileNumber.toString()
        inputMobileWrapper.editText?.setText(mobileText)
        inputCoins = view.findViewById(R.id.tp_coins_spinner)
        submitButton = view.findViewById(R.id.transfer_paytm_submit)
        // Checks the prefilled text once up front, because the text watcher added below only sees
        // later edits.
        presenter.onNumberSelected(mobileText)
        // coinValues is indexed by spinner position, so it must stay aligned with the
        // coins_withdraw entries shown in the spinner.
        coinValues = resources.getStringArray(R.array.coins_value)
        context?.let {
            ArrayAdapter.createFromResource(
                it, R.array.coins_withdraw, android.R.layout.simple_spinner_item
            ).also { adapter ->
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                inputCoins.adapter = adapter
            }
        }
        inputMobileWrapper.editText?.addTextWorker { text ->
            presenter.onNumberSelected(text)
        }
        submitButton.setOnClickListener {
            // Position 0 counts as no selection. For example, choosing position 2 sends
            // coinValues[2] as the amount.
            if (inputCoins.selectedItemPosition > 0) {
                if (numberValid) {
                    // toLong throws NumberFormatException for text that is not a whole number, so
                    // numberValid must be false for such input by the time submit is pressed.
                    val mobile = inputMobileWrapper.editText?.text.toString().toLong()
                    val coins = coinValues[inputCoins.selectedItemPosition].toLong()
                    // Failures inside the coroutine go to presenter.exceptionHandler rather than
                    // to this click listener.
                    presenter.scope.launch(presenter.exceptionHandler) {
                        presenter.onSubmitCoroutine(coins, mobile)
                    }
                } else {
                    inputMobileWrapper.shakeView()
                }
            } else {
                showToast(getString(R.string.please_select_one))
            }
        }
    }

    override fun showNonMobileNumber() {
        numberValid = false
        // Setting the error text and enabling it shows the message under the field;
        // showMobileNumber undoes both.
        inputMobileWrapper.error = getString(R.string.number_not_valid)
        inputMobileWrapper.isErrorEnabled = true
    }

    override fun showMobileNumber() {
        numberValid = true
        inputMobileWrapper.error = null
        inputMobileWrapper.isErrorEnabled = false
    }

    override fun showProgress() {
        submitButton.text = getString(R.string.processing)
    }

    override fun showNotEnoughBalance() {
        showToast(getString(R.string.not_enough_balance))
    }

    override fun onTransferSucceeded(coins: Long) {
        submitButton.text = getString(R.string.transfer_paytm)
        // A missing balance reads as -1, so a 50-coin transfer would then store -1 - 50 = -51.
        val balance =
            PrefsHolder.prefs?.getLong(UserDataKey.UserBalanceCoins.name, -1L) ?: -1L
        // Deducts the transferred coins from the stored balance. For example, 500 stored and 100
        // transferred leaves 400.
        PrefsHolder.prefs?.edit {
            putLong(UserDataKey.UserBalanceCoins.name, balance - coins)
        }
        activityListener?.onResultHandled()
        val dialogBuilder = AlertDialog.Builder(context)
        val dialogView = View.inflate(context, R.layout.transfer_congrats, null)
        dialogBuilder.setView(dialogView)
        val alertDialog = dialogBuilder.create()
        dialogView.findViewById<Button>(R.id.transfer_congo_close).setOnClickListener {
            alertDialog.dismiss()
        }
        // The dialog cannot be cancelled by touch or back, so the close button dismisses it.
        // Dismissal then leaves this screen through the activity's back handling.
        alertDialog.setOnDismissListener {
            activity?.onBackPressed()
        }
        dialogView.findViewById<TextView>(R.id.transfer_congo_x_coins).text =
            getString(R.string.x_coins, coins)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        // The area behind the dialog is dimmed by the fraction that percentToFraction returns for
        // 80. A ColorDrawable of 0 is fully transparent, so only the inflated layout is drawn.
        alertDialog.window?.setDimAmount(percentToFraction(80))
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(0))
        alertDialog.show()
    }

    override fun onTechnicalError() {
        // Restores the label that showProgress replaced, so the user can submit again.
        submitButton.text = getString(R.string.transfer_paytm)
        showToast(getString(R.string.technical_error))
    }

    override fun onNoInternet() {
        submitButton.text = getString(R.string.transfer_paytm)
        showToast(getString(R.string.no_internet))
    }

    private fun showToast(message: String) {
        // No toast is shown once the fragment has no context, for example after it is detached.
        context?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
    }
}
