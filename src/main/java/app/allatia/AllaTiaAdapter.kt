/*
 * Binds case reply entries into rows that show a department, a converted reply date, an HTML body
 * and optional attachment images, with a footer that expands on tap. A tap on a row goes to
 * ClickDispatcher kind 0, which flips the entry's isExpanded flag and asks this adapter to rebind
 * that position. Attachment lists come from attachmentsMap, which must be set through attachments
 * before any row with files binds, and each case number gets one cached image adapter. Image
 * adapters publish into replySubject, which is drained on the main scheduler only after onCreate
 * runs from an observed lifecycle, and only until onDestroy clears it.
 */
package app.allatia

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.TaggedDelegate
import app.adapter.ImagePickerAdapter
import app.requests.PendingRequest
import schedulers.SchedulerProvider
import com.google.android.material.card.MaterialCardView
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.galnovik.AllaTiaStatusItem
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Locale

class AllaTiaAdapter(private val language: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DefaultLifecycleObserver {
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Every image adapter built in onBindViewHolder shares this subject; a PublishSubject does not
     * replay, so events sent before onCreate subscribes are lost.
     */
    private val replySubject: PublishSubject<Any?> = PublishSubject.create()
    val items: ArrayList<Any> = ArrayList()
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN)
    lateinit var pendingRequest: PendingRequest

    /**
     * This is lateinit, so binding a row with file names before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var attachmentsMap: HashMap<String, List<attachments.Attachment>>

    /**
     * Keyed by handleSerilNo, so a recycled row reuses the same image adapter instead of
     * rebuilding and refilling it on every bind.
     */
    private val attachmentAdapters: HashMap<String, ImagePickerAdapter> = HashMap()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreate(owner: LifecycleOwner) {
        disposables.add(replySubject.observeOn(SchedulerProvider.main()).subscribe(TaggedDelegate(2, this)))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as AllaTiaViewHolder
        val item = items[position] as AllaTiaStatusItem
        val binding = vh.binding
        val resources = (binding.root as ConstraintLayout).resources
        // flag stays 1 only for "zh_tw" or "zh"; any other language, such as "en", drops it to 0
        // and shows the docDeptUS text.
        var flag = 1
        if (language != "zh_tw") {
            if (language != "zh") {
                flag = 0
            }
        }
        val subtitleView = binding.subtitleView as TextView
        if (flag != 0) {
            subtitleView.setText(item.docDept)
        } else {
            subtitleView.setText(item.docDeptUS)
        }
        // A date that fails to convert is ignored, and the view's text is cleared.
        try {
            val actionView = binding.actionView as TextView
            val replyDte = item.replyDte
            actionView.setText(if (replyDte != null) convertRocDate(replyDte) else null)
        } catch (e: Exception) {
            (binding.actionView as TextView).setText(null)
        }
        val fileNames = item.replyOrginalFileName
        val titleView = binding.titleView as TextView
        val imageView = binding.imageView as RecyclerView
        // Images show only when the entry names reply files and attachmentsMap holds a list for
        // its case number; otherwise the image list is hidden.
        if (fileNames != null && !fileNames.isEmpty()) {
            if (attachmentsMap.containsKey(item.handleSerilNo)) {
                // The adapter is created and filled once per case number, and later binds only
                // reattach it.
                if (!attachmentAdapters.containsKey(item.handleSerilNo)) {
                    val adapter = ImagePickerAdapter(false, replySubject)
                    adapter.items.addAll(attachmentsMap[item.handleSerilNo]!!)
                    adapter.notifyDataSetChanged()
                    val map = attachmentAdapters
                    map.put(item.handleSerilNo!!, adapter)
                }
                imageView.setVisibility(View.VISIBLE)
                imageView.setAdapter(attachmentAdapters[item.handleSerilNo!!])
            } else {
                imageView.setVisibility(View.GONE)
            }
            titleView.setVisibility(View.GONE)
        } else {
            imageView.setVisibility(View.GONE)
            titleView.setVisibility(View.GONE)
        }
        (binding.bodyView as TextView).setText(Html.fromHtml(item.replyContent, Html.FROM_HTML_MODE_COMPACT))
        val footerView = binding.footerView as ConstraintLayout
        // The click handler below flips isExpanded and then rebinds this position, so the footer
        // and the arrow icon follow the latest toggle.
        footerView.setVisibility(if (item.isExpanded) View.VISIBLE else View.GONE)
        val header = binding.header as ImageView
        if (item.isExpanded) {
            header.setImageDrawable(resources.getDrawable(R.drawable.arrow_close))
        } else {
            header.setImageDrawable(resources.getDrawable(R.drawable.down))
        }
        // The listener keeps the position passed to this bind and refreshes that index when
        // tapped.
        val clickListener = ClickDispatcher(item, this, position, 0)
        (binding.iconView as MaterialCardView).setOnClickListener(clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_case_reply, parent, false)
        return AllaTiaViewHolder(view)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
    }

    companion object {
        // Converts a Minguo (ROC) year date such as "112/05/01" to the Gregorian year
        @JvmStatic
        fun convertRocDate(oldValue: String): String {
            val sb = StringBuilder()
            val parts = oldValue.split("/")
            var index = 0
            for (part in parts) {
                if (index == 0) {
                    // For "112/05/01" the parts are 112, 05 and 01, and 112 + 1911 = 2023, giving
                    // "2023/05/01". A non-numeric first part throws NumberFormatException, which
                    // the bind step catches.
                    val year = Integer.parseInt(part) + 1911
                    sb.append(year.toString())
                } else {
                    // Later parts are copied unchanged, so "112/5/1" becomes "2023/5/1" with no
                    // zero padding.
                    sb.append("/" + part)
                }
                index++
            }
            return sb.toString()
        }
    }

    /**
     * Assigns attachmentsMap; set it before the first bind of a row that has files.
     */
    var attachments: HashMap<String, List<attachments.Attachment>>
        get() = attachmentsMap
        set(value) { attachmentsMap = value }

    /**
     * Exposes the lateinit pendingRequest, so reading it before any assignment throws.
     */
    var onItemClick: PendingRequest
        get() = pendingRequest
        set(value) { pendingRequest = value }

}
