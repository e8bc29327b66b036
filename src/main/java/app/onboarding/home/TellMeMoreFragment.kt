/*
 * Shows a layout and wires one button, whose click is handled by HomeNavigationClickListener given
 * this fragment. Like the other screens here, the navigator is set only through newInstance.
 */
package app.onboarding.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.valsavia.R
import app.onboarding.FragmentNavigator

class TellMeMoreFragment : Fragment() {
    var activityListener: FragmentNavigator? = null

    companion object {
        fun newInstance(activityListener: FragmentNavigator?): TellMeMoreFragment {
            val fragment = TellMeMoreFragment()
            fragment.activityListener = activityListener
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tell_me_more, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val btnFinish = view.findViewById<Button>(R.id.tmm_continue)
        // The listener receives this fragment itself, not the navigator, and can reach the public
        // activityListener through it.
        btnFinish.setOnClickListener(HomeNavigationClickListener(this))
    }
}
