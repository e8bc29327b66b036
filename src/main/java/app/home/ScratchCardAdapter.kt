/*
 * Binds a mutable list of ViewScratchCard items to RecyclerView rows. Each row is an image tinted
 * with the card's background colour and filled from its displayed image URL. Each view holder
 * keeps its image request in flight, so a recycled row cancels the old load before starting a new
 * one. Image clicks go to CardClickListener with the holder, and the listener function passed in
 * is exposed as a field. removeItem deletes from the list and notifies the RecyclerView.
 */
package app.home

import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.source.ViewScratchCard
import app.util.loadImageFromUrl
import com.koushikdutta.async.future.Future
import com.valsavia.R

class ScratchCardAdapter(
    private val scratchCards: MutableList<ViewScratchCard>,
    @JvmField val listener: (View, String, Int) -> Unit
) : RecyclerView.Adapter<ScratchCardAdapter.ScratchCardViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScratchCardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_recycler_layout, parent, false)
        return ScratchCardViewHolder(view)
    }

    override fun getItemCount(): Int = scratchCards.size

    override fun onBindViewHolder(holder: ScratchCardViewHolder, position: Int) {
        val scratchCard = scratchCards[position]
        holder.itemView.tag = holder
        // When a row is reused, the previous request is cancelled and detached and the image is
        // cleared, so a late load for an old card cannot appear in this row.
        holder.imageRequest?.run {
            cancel(true)
            setCallback(null)
            holder.imageView.setImageBitmap(null)
        }
        holder.imageView.apply {
            background = context.getDrawable(R.drawable.home_recycler_background)?.apply {
                // parseColor throws on a colour string it cannot parse, so each card needs a valid
                // colour.
                setTint(Color.parseColor(scratchCard.scratchCardBGColor))
            }
        }
        holder.imageRequest = holder.imageView.loadImageFromUrl(
            scratchCard.scratchCardDisplayedImageURL,
            true
        )
    }

    fun removeItem(position: Int) {
        scratchCards.removeAt(position)
        notifyItemRemoved(position)
        // Refreshes rows from the removed position onward so their bound positions follow the
        // shorter list.
        notifyItemRangeChanged(position, scratchCards.size)
    }

    inner class ScratchCardViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        @JvmField val adapter = this@ScratchCardAdapter
        @JvmField val imageView: ImageView = rootView.findViewById(R.id.home_recycler_image)
        var imageRequest: Future<Bitmap>? = null

        init {
            imageView.setOnClickListener(CardClickListener(this))
        }
    }
}
