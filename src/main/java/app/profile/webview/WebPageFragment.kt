/*
 * Shows one site page in a WebView, chosen by page type. newInstance fills the URL, type and
 * listener. The title is set once the activity exists, and the URL loads after the view is
 * inflated and the client is attached.
 */
package app.profile.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import app.home.ActivityListener
import com.valsavia.R

import androidx.fragment.app.Fragment

class WebPageFragment : Fragment() {

    /**
     * Each path is appended to the fixed site address, so Terms loads the page ending in terms.
     */
    enum class WebPageType(val path: String) {
        Help("help"),
        Privacy("privacy"),
        Terms("terms"),
        ContestWinners("contest-winners"),
    }

    private var activityListener: ActivityListener? = null
    private lateinit var homeWebView: WebView
    lateinit var webProgress: ProgressBar
    /**
     * These fields are set only by newInstance and are not kept in fragment arguments. An instance
     * built another way keeps Help and an empty URL.
     */
    private var pageType: WebPageType = WebPageType.Help
    private var loadUrl = ""

    companion object {
        fun newInstance(pageType: WebPageType, activityListener: ActivityListener?): WebPageFragment {
            val webPageFragment = WebPageFragment()
            webPageFragment.loadUrl = "https://www.sample-site.example/${pageType.path}"
            webPageFragment.pageType = pageType
            webPageFragment.activityListener = activityListener
            return webPageFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_web, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The title is the enum name, such as ContestWinners, not its path.
        activityListener?.setTitle(pageType.name)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        webProgress = view.findViewById(R.id.web_progress)
        homeWebView = view.findViewById(R.id.home_web_view)
        // The client is attached before loading, so it sees this first page load.
        homeWebView.webViewClient = ProgressWebViewClient(this)

        // An empty URL means newInstance was not used, so no page is loaded.
        if (loadUrl.isNotEmpty()) {
            homeWebView.loadUrl(loadUrl)
        }
    }
}
