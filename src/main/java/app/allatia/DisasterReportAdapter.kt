/*
 * Lists disaster report cases in a RecyclerView and reports taps through a reactive subject. Each
 * bound row gets a ClickActionListener with code 0, which pushes that row's DisasterReportCaseItem
 * into clickSubject for subscribers. Rows show the case name, the reply time converted from the
 * server pattern to the display pattern, and a status tag and icon chosen from isFinish and
 * dataFlag.
 */
package app.allatia

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import gov.alvavo.card.R
import gov.alvavo.card.api.entity.galnovik.DisasterReportCaseItem

import io.reactivex.rxjava3.subjects.PublishSubject

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

import app.util.ResourceUtils

class DisasterReportAdapter : RecyclerView.Adapter<DisasterReportViewHolder>() {

    /**
     * Items are typed as Any, but binding casts each one to DisasterReportCaseItem, so only those
     * may be added.
     */
    val items = ArrayList<Any>()
    /**
     * As a PublishSubject, it delivers only taps that happen after a subscriber attaches.
     */
    val clickSubject: PublishSubject<Any> = PublishSubject.create<Any>()
    /**
     * The server text such as yyyy-MM-ddTHH:mm:ss is parsed here and printed with the display
     * pattern below. parse throws ParseException on text that does not match.
     */
    val serverDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.TAIWAN)
    val displayDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: DisasterReportViewHolder, position: Int) {
        val item = items[position] as DisasterReportCaseItem
        val binding = holder.binding
        val context = binding.cardView.context
        val resources = binding.cardView.resources

        // A new listener is set on every bind, so a tap always carries the item now at this
        // position, even after the view is recycled.
        binding.cardView.setOnClickListener(ClickActionListener(this, 0, item))
        binding.caseTitle.text = item.name
        binding.caseUnit.text = ""
        // The reply-time label and the reformatted time are joined with a separator character.
        binding.caseStatus.text = displayDateFormat.format(serverDateFormat.parse(item.caseCommunicateTime)!!).let { context.getString(R.string._ht_sop_list_reply_time) + "\uff1a" + it }

        // A finished case ignores dataFlag and gets the finish text, complete icon and finish
        // color.
        if (item.isFinish) {
            binding.statusTag.text = resources.getString(R.string.case_report_disaster_state_finish)
            binding.statusImg.setImageDrawable(ResourceUtils.getDrawable(resources, R.drawable.status_complete))
            binding.statusTag.setTextColor(ResourceUtils.getColor(resources, R.color.colorlist_reply_finish))
            binding.statusImg.setImageTintList(ColorStateList.valueOf(ResourceUtils.getColor(resources, R.color.colorlist_reply_finish)))
        } else {
            // Unfinished cases take their tag text from dataFlag values 0, 1 and 2. Both the icon
            // and the color are always the in-progress ones.
            when (item.dataFlag) {
                0 -> binding.statusTag.text = resources.getString(R.string.case_report_disaster_state_in)
                1 -> binding.statusTag.text = resources.getString(R.string.case_report_disaster_state_complete)
                2 -> binding.statusTag.text = resources.getString(R.string.case_report_disaster_state_reply)
            }
            binding.statusImg.setImageDrawable(ResourceUtils.getDrawable(resources, R.drawable.status_doing))
            binding.statusTag.setTextColor(ResourceUtils.getColor(resources, R.color.colorlist_reply_doing))
            binding.statusImg.setImageTintList(ColorStateList.valueOf(ResourceUtils.getColor(resources, R.color.colorlist_reply_doing)))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DisasterReportViewHolder {
        // row layout of a disaster report case
        return DisasterReportViewHolder(LayoutInflater.from(parent.context).inflate(2131558741, parent, false))
    }

}
