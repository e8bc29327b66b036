package app.util.listener

import androidx.recyclerview.widget.RecyclerView
import com.valsavia.utils.ui.CustomRecyclerView

/**
 * Gives the most visible item the heartbeat on every scroll of the list.
 */
class ScrollListener(private val view: CustomRecyclerView) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        view.findMostVisibleView()
    }
}
