/*
 * Shows a details text built from the mobile number saved in preferences, plus a button that moves
 * on to TellMeMoreFragment through CheckPaytmClickListener. The navigator is set only by
 * newInstance, so create the fragment through it rather than the bare constructor, or the button
 * click has no effect.
 */
package app.onboarding.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.valsavia.R
import app.onboarding.FragmentNavigator
import app.util.PrefsHolder
import app.util.UserDataKey

class CheckPaytmFragment : Fragment() {

    var activityListener: FragmentNavigator? = null
    private lateinit var checkPaytmDetails: TextView
    private lateinit var tellMeMoreBtn: Button

    companion object {
        fun newInstance(activityListener: FragmentNavigator?): CheckPaytmFragment {
            val frgment = CheckPaytmFragment()
            frgment.activityListener = activityListener
            return frgment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_check_paytm, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        checkPaytmDetails = view.findViewById(R.id.cp_details)
        tellMeMoreBtn = view.findViewById(R.id.cp_continue)
        // A missing preferences holder and a missing key both yield -1, so the text then shows
        // "-1" instead of a number.
        val savedNumber = PrefsHolder.prefs?.getLong(UserDataKey.UserMobileNumber.name, -1L) ?: -1L
        val cpDetails = getString(R.string.cp_details, savedNumber.toString())
        checkPaytmDetails.text = cpDetails
        // The listener keeps this fragment and reads activityListener at click time, not at this
        // point.
        tellMeMoreBtn.setOnClickListener(CheckPaytmClickListener(this))
    }
}
