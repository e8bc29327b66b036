/*
 * Shows the launcher screen with three choices and hands each click to a NavigationClickListener
 * built with its own index and this fragment. onCreateView inflates the layout. onViewCreated then
 * binds the three widgets before attaching listeners, because the listeners read the lateinit
 * fields.
 */
package onboarding.launcher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.valsavia.R
import app.onboarding.FragmentNavigator
import unnamed.NavigationClickListener

class LauncherFragment : Fragment() {

    var listener: FragmentNavigator? = null

    lateinit var alreadyMember: TextView
    lateinit var emailSignup: Button
    lateinit var fbSignup: Button


    companion object {
        /**
         * The listener is a plain field rather than an argument, so a fragment recreated by the
         * system starts with it null.
         */
        fun newInstance(listener: FragmentNavigator?) = LauncherFragment().also {
            it.listener = listener
        }
    }

    fun finditems(view: View){
        alreadyMember = view.findViewById(R.id.launcher_already_member) as TextView
        emailSignup  = view.findViewById(R.id.launcher_email_continue) as Button
        fbSignup = view.findViewById(R.id.launcher_fb_continue) as Button
    }

    fun setlisteners(){
        // Each widget gets its own index, 0 to 2, passed with this fragment to the shared listener
        // type.
        alreadyMember.setOnClickListener(NavigationClickListener(0, this))
        emailSignup.setOnClickListener(NavigationClickListener(1, this))
        fbSignup.setOnClickListener(NavigationClickListener(2, this))
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        finditems(view)
        setlisteners()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?):View{
        return inflater.inflate(R.layout.fragment_launcher,
                container, false)
    }



}
