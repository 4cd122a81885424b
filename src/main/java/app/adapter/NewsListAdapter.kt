/*
 * Shows a run of header rows followed by news cards in one RecyclerView. Both row types inflate
 * the same card layout and holder, but only news positions are bound. A news row's index into news
 * is its position minus the number of headers. Each card shows the title, a start-to-end date
 * range and an image loaded with Glide.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickHandler
import coupon.CouponListObserver
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.makeramen.roundedimageview.RoundedImageView
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.news.NewsDataItem
import java.text.Format
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class NewsListAdapter constructor ( val listener : CouponListObserver) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val presenter get() = listener
    val news = ArrayList<Any>()
    /**
     * Header rows are counted and typed but never bound. A header holder is only reused for header
     * positions, so it keeps the layout as inflated.
     */
    val headers = ArrayList<Any>()

    val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)

    val newsViewType = 2
    val headerViewType = 1

    override fun getItemCount(): Int {
        return headers.size + news.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < headers.size) headerViewType else newsViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.card_text_img_2png, parent, false)
        return CardImageGuideHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as CardImageGuideHolder
        val itemType = getItemViewType(position)

        if (itemType == newsViewType) {
            // With 2 headers, position 5 binds news[3].
            val index = position - headers.size
            val data = news[index] as NewsDataItem

            // The old bitmap is cleared first, so a recycled card does not show the previous
            // item's image while Glide loads this one. A failed load shows deer_image2.
            item.binding.apply {
                (contentView as RoundedImageView).setImageBitmap(null)
                (iconView as TextView).text = data.title
                val format: Format = dateFormat
                // An end time of 0 is none (the item shows until it is taken down): the range is left open.
                (titleView as TextView).text = format.format(data.showStartTime) + "~" + (if (data.showEndTime == 0L) "" else format.format(data.showEndTime))

                (root as MaterialCardView).setOnClickListener(ClickHandler(this@NewsListAdapter, 27, data))
                contentView.apply {
                    Glide.with(this)
                            .load(data.imageUrl)
                            .error(R.drawable.deer_image2)
                            .into(this)
                }
            }
        }
    }

    val items get() = news

}
