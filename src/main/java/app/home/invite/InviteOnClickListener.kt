package app.home.invite

import android.view.View
import com.valsavia.R

/**
 * Index 1 shares the invite text to WhatsApp, index 0 to any app that takes plain text.
 */
class InviteOnClickListener(private val index: Int, private val fragment: InviteFragment, private val appUrl: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.presenter.share(index == 1, fragment.getString(R.string.invite_text), appUrl)
    }
}
