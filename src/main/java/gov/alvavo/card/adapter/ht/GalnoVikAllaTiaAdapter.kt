/*
 * Shows a list of replies, one row each: the sender department picked by language, the reply time
 * converted from the ROC calendar, HTML reply content that opens and closes on tap, and an
 * optional attachment list. Attachment lists are built once per handleSerilNo and all share
 * replySubject. Taps on attachments are sent through replySubject and reach replyListener on the
 * main thread, but only between onStart and onDestroy. attachmentsMap must be set before any row
 * that has a reply file name is bound. Expansion state is kept on the items themselves.
 */
package gov.alvavo.card.adapter.ht

import adapters.AttachmentAdapter
import app.sip.LayoutInflaterUtils
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import attachments.Attachment
import com.google.android.material.card.MaterialCardView
import gov.alvavo.card.api.entity.galnovik.AllaTiaStatusItem
import gov.alvavo.pass.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Locale

class GalnoVikAllaTiaAdapter(private val language: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    DefaultLifecycleObserver {

    /**
     * Keyed by handleSerilNo; reading it before assignment throws, so it must be set before a row
     * with replyOrginalFileName binds.
     */
    lateinit var attachmentsMap: Map<String, List<Attachment>>

    var replyListener: ReplyListener? = null

    /**
     * Rows in display order; callers fill it and notify the adapter, and each item's isExpanded
     * flag is changed in place on tap.
     */
    val itemList = arrayListOf<AllaTiaStatusItem>()

    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN)

    private val disposables = CompositeDisposable()

    /**
     * Cache of attachment adapters by handleSerilNo, so a recycled row gets back the same adapter;
     * a cached entry is never refilled from attachmentsMap.
     */
    private val attachmentAdapters = hashMapOf<String, AttachmentAdapter>()

    /**
     * Shared by every cached attachment adapter, which emits into it; with no active subscription,
     * emissions are dropped.
     */
    private val replySubject = PublishSubject.create<String>()

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ReplyViewHolder
        val item = itemList[position]
        val view = vh.itemView

        // Only "zh_tw" and "zh" get docDept; any other language string, including an unknown one,
        // shows docDeptUS.
        when (language) {
            "zh_tw", "zh" -> {
                view.findViewById<TextView>(R.id.fromText).text = item.docDept
            }
            else -> {
                view.findViewById<TextView>(R.id.fromText).text = item.docDeptUS
            }
        }

        // A null replyDte gives null text through the safe call; any exception from the
        // conversion, such as a non-numeric year, falls back to the raw string.
        try {
            view.findViewById<TextView>(R.id.replyTimeText).text = item.replyDte?.convertRocDate()
        } catch (e: Exception) {
            // a reply time that cannot be parsed is shown as received
            view.findViewById<TextView>(R.id.replyTimeText).text = item.replyDte
        }

        if (!item.replyOrginalFileName.isNullOrEmpty()) {
            val handleSerilNo = item.handleSerilNo
            // Hidden first so a recycled row does not keep another item's list when this item has
            // no entry in attachmentsMap.
            view.findViewById<RecyclerView>(R.id.attachmentRecyclerView).visibility = View.GONE

            if (handleSerilNo != null && attachmentsMap.containsKey(handleSerilNo)) {
                // The adapter is created and filled only on the first bind for this key; later
                // binds reuse it as is.
                if (attachmentAdapters.containsKey(handleSerilNo).not()) {
                    attachmentAdapters[handleSerilNo] = AttachmentAdapter(false, replySubject).also {
                        it.items.addAll(attachmentsMap[handleSerilNo]!!)
                        it.notifyDataSetChanged()
                    }
                }

                view.findViewById<RecyclerView>(R.id.attachmentRecyclerView).visibility = View.VISIBLE
                view.findViewById<RecyclerView>(R.id.attachmentRecyclerView).adapter =
                    attachmentAdapters[handleSerilNo]
            }

            view.findViewById<TextView>(R.id.attachmentTipsText).visibility = View.GONE
        } else {
            view.findViewById<RecyclerView>(R.id.attachmentRecyclerView).visibility = View.GONE
            view.findViewById<TextView>(R.id.attachmentTipsText).visibility = View.GONE
        }

        view.findViewById<TextView>(R.id.replyContentText).text =
            Html.fromHtml(item.replyContent, Html.FROM_HTML_MODE_COMPACT)

        // Content visibility and the arrow icon below both follow the same isExpanded flag, so
        // they always agree after a rebind.
        view.findViewById<ConstraintLayout>(R.id.replyContentLayout).visibility =
            if (item.isExpanded) View.VISIBLE else View.GONE

        if (item.isExpanded) {
            view.findViewById<ImageView>(R.id.expandImage).setImageDrawable(view.resources.getDrawable(R.drawable.ic_arrow_up))
        } else {
            view.findViewById<ImageView>(R.id.expandImage).setImageDrawable(view.resources.getDrawable(R.drawable.ic_arrow_down))
        }

        // The tap flips the flag stored on the item and rebinds the row, so the open or closed
        // state survives recycling.
        vh.itemView.findViewById<MaterialCardView>(R.id.replySubjectLayout)
            .setOnClickListener {
                item.isExpanded = !item.isExpanded
                notifyItemChanged(position)
            }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflaterUtils.inflate(
            group,
            "parent",
            R.layout.item_ht_reply_case,
            group,
            false
        )
        return ReplyViewHolder(view)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
    }

    /**
     * The subscription from an earlier start is replaced; the last one is cleared in onDestroy.
     */
    override fun onStart(owner: LifecycleOwner) {
        // clear() disposes the old subscription but leaves the container reusable, so repeated
        // starts hold one subscription at a time.
        disposables.clear()
        disposables.add(
            replySubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { key -> replyListener?.onReplySelected(key) }
        )
    }

    // Turns a ROC calendar date (year counted from 1912) into a Gregorian one
    private fun String.convertRocDate(): String {
        // Example: "112/03/05 14:30:00" splits into "112", "03", "05 14:30:00" and becomes
        // "2023/03/05 14:30:00".
        var date = split("/")
        var dateString = StringBuilder()
        for (s in date.indices) {
            if (s == 0) {
                // Only the first segment is changed; the time after the day stays inside the last
                // segment untouched.
                dateString.append((date[s].toInt() + 1911).toString())
            } else {
                dateString.append("/" + date[s])
            }
        }
        return dateString.toString()
    }

    /**
     * Holds no view references, so onBindViewHolder looks up each view by id on every bind.
     */
    class ReplyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface ReplyListener {
        fun onReplySelected(handleSerilNo: String)
    }

}
