/*
 * One RecyclerView adapter serves six different lists, and the constructor's kind picks which one:
 * 0 notifications, 1 card services, 2 feedback categories, 3 string history, 4 news, and any other
 * value shortcuts. The list rows all live in the untyped items list. onCreateViewHolder,
 * getItemViewType and onBindViewHolder each branch on kind and cast entries to the type that
 * branch expects, so callers must fill items with matching objects. setItems adds SubscriptionMsg
 * marker rows for the notification list, and addHistoryItem keeps a short most-recent-first
 * history. Row clicks go to listener objects that get the adapter, a numeric code and the bound
 * item.
 */
package app.ui.main

import app.log.Logger2
import app.adapter.CardImageHolder
import app.adapter.InfoViewHolder
import app.adapter.ActionClickListener as ItemClickListener
import app.adapter.SingleTextHolder
import app.adapter.TwoViewHolder
import app.biometric.DateUtils
import app.card.info.ShortcutItem
import app.card.info.ShortcutViewHolder
import app.allatia.ClickActionListener
import app.click.ClickHandler
import app.event.CommonUtils
import app.event.SystemUtils
import app.sip.LayoutInflaterUtils

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import gov.alvavo.card.R
import gov.alvavo.card.api.entity.SubscriptionMsg
import gov.alvavo.card.api.entity.card.ApplyCardServiceData
import gov.alvavo.card.api.entity.feedback.FeedbackCategory
import gov.alvavo.card.api.entity.news.NewsDataItem

import io.reactivex.rxjava3.subjects.PublishSubject

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.Objects

/**
 * kind is fixed for the adapter's life, so one instance never mixes row types from different
 * branches.
 */
class MultiTypeAdapter(val kind: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning a new list here sends no notify call; only setItems and addHistoryItem tell the
     * RecyclerView about changes.
     */
    var items: ArrayList<Any> = arrayListOf()
    /**
     * A PublishSubject only delivers values emitted after a subscriber attaches; nothing in this
     * class emits to it directly.
     */
    val subject = PublishSubject.create<Any>()

    init {
        // The news list builds a date format that is never kept
        if (kind == 4) {
            SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)
        }
    }

    /**
     * For news, position 0 and the last position are extra rows with no backing item, so 3 news
     * items give a count of 5.
     */
    override fun getItemCount(): Int = when(kind) {
        4 -> items.size + 2
        else -> items.size
    }

    /**
     * The entry is moved or inserted at the top and the list is capped at five by dropping the
     * oldest. Adding c to [a,b,c,d,e] removes index 2 and then inserts, giving [c,a,b,d,e]. Adding
     * f to [a,b,c,d,e] drops e and gives [f,a,b,c,d]. indexOf uses equals and removes only the
     * first match.
     */
    fun addHistoryItem(historyItem: String) {
        val ix = items.indexOf(historyItem)
        if (ix != -1) {
            items.removeAt(ix)
            notifyItemRemoved(ix)
        }
        // If the list already holds more than five entries, only one is dropped per call, so it
        // does not shrink back to five here.
        if (items.size < 5) {
            items.add(0, historyItem)
            notifyItemInserted(0)
        } else {
            val lastIx = items.size - 1
            items.removeAt(lastIx)
            notifyItemRemoved(lastIx)

            items.add(0, historyItem)
            notifyItemInserted(0)
        }
    }

    /**
     * Replaces the whole list, so rows from earlier calls are lost. sortedWith returns a new list
     * and leaves itemList unchanged. The launch marker goes above the sorted messages and the
     * footer marker after them, and getItemViewType turns them into their own row types.
     */
    fun setItems(itemList: List<Any>, isFirstApply: Boolean, noNoti: Boolean) {
        items.clear()
        val sorted = itemList.sortedWith(SortComparator(1)).toMutableList()
        items.addAll(sorted)
        if (noNoti) {
            val item = SubscriptionMsg(categoryId = "launch")
            items.add(0, item)
        }
        if (isFirstApply) {
            val item = SubscriptionMsg(categoryId = "footer")
            items.add(item)
        }

        notifyDataSetChanged()
    }

    /**
     * For kind 0, viewType comes from getItemViewType: 1 is the footer, 2 is the launch row and
     * anything else is a normal message. Every other kind inflates a single layout for all its
     * rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(kind) {
            0 -> {
                when (viewType) {
                    1 -> {
                        val layout = LayoutInflaterUtils.inflate(parent, R.layout.list_item_notification_footer, parent, false)
                        val holder = PlaceholderViewHolder(layout)
                        // Same check view binding runs for the footer's text view
                        if ((SystemUtils.findChildViewById(layout, 2131364246) as TextView?) == null) {
                            throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(2131364246))
                        }
                        layout as ConstraintLayout
                        holder
                    }
                    2 -> {
                        val layout = LayoutInflaterUtils.inflate(parent, R.layout.list_item_notification_launch, parent, false)
                        CardViewHolder(layout)
                    }
                    else -> {
                        val layout = LayoutInflaterUtils.inflate(parent, R.layout.list_item_notification, parent, false)
                        DetailViewHolder(layout)
                    }
                }
            }
            1 -> {
                val v = android.view.LayoutInflater.from(parent.context).inflate(R.layout.list_item_apply_activity, parent, false)
                InfoViewHolder(v)
            }
            2 -> {
                val v = android.view.LayoutInflater.from(parent.context).inflate(R.layout.list_item_feedback_form, parent, false)
                SingleTextHolder(v)
            }
            3 -> {
                val v = android.view.LayoutInflater.from(parent.context).inflate(R.layout.list_item_support2form, parent, false)
                TwoViewHolder(v)
            }
            4 -> {
                val v = android.view.LayoutInflater.from(parent.context).inflate(R.layout.list_item_news, parent, false)
                CardImageHolder(v)
            }
            else -> {
                val v = android.view.LayoutInflater.from(parent.context).inflate(R.layout.list_item_shortcut, parent, false)
                ShortcutViewHolder(v)
            }
        }
    }

    /**
     * The returned numbers must match the viewType branches in onCreateViewHolder. Other kinds
     * fall back to the default type, so each of their rows shares one holder type.
     */
    override fun getItemViewType(position: Int): Int {
        return when(kind) {
            0 -> {
                val category = (items[position] as SubscriptionMsg).categoryId
                return when(category) {
                    "footer" -> 1
                    "launch" -> 2
                    else -> 0
                }
            }
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                val data = items[position] as SubscriptionMsg
                with (data) {
                    val v = holder.itemView
                    when(categoryId) {
                        "footer" -> {

                        }
                        "launch" -> {

                            // The launch row only gets a click action; it shows no message data.
                            val h = holder as CardViewHolder
                            with(h.binding.root) {
                                setOnClickListener(ActionClickListener(0))
                            }
                        }
                        else -> {
                            val h = holder as DetailViewHolder
                            with(v) {
                                // Code 7 and the message are handed to the listener together with
                                // this adapter.
                                setOnClickListener(ClickActionListener(this@MultiTypeAdapter, 7, data))
                            }
                            with(h.binding) {
                                // Holders are recycled, so the image is made visible again before
                                // deciding whether to hide it.
                                image.visibility = View.VISIBLE
                                try {
                                    // The last message right above the footer hides its image.
                                    // With [m1, m2, footer], position 1 equals size-2 and the next
                                    // entry is the footer, so the image is GONE. Any exception
                                    // thrown by the lookup or cast is swallowed, and the image
                                    // stays visible.
                                    if (position == (items.size - 2) && (items[position + 1] as SubscriptionMsg).categoryId == "footer") {
                                        image.visibility = View.GONE
                                    }
                                } catch (e: Throwable) {
                                }
                                with(root) {
                                    // Resets the dimming a recycled holder may carry from a read
                                    // message.
                                    alpha = 1.0f
                                }
                                caption.text = data.title
                                // The first content entry of type "text" supplies the title. The
                                // title is set only when such an entry exists.
                                val textItem = data.content.find {
                                    it.type == "text"
                                }
                                if (textItem != null) {
                                    title.text = textItem.content
                                }
                                val item = data.content.find {
                                    it.type == "image" && it.name == "previewUrl"
                                }
                                Objects.toString(item)
                                Logger2.log(*emptyArray<Any>())
                                // Date(long) reads createTime as milliseconds since the epoch.
                                subtitle.text = DateUtils.formatDate(Date(data.createTime))
                                // A hasRead of 0 marks an unread message, which shows the tag at
                                // full opacity. A read message is dimmed to half opacity and its
                                // tag is made INVISIBLE, so the tag still takes up layout space.
                                if (data.hasRead == 0) {
                                    with(tag) {
                                        visibility = View.VISIBLE
                                    }
                                } else {
                                    with(root) {
                                        alpha = 0.5f
                                    }
                                    with(tag) {
                                        visibility = View.INVISIBLE
                                    }
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                val h = holder as InfoViewHolder
                val data = items[position] as ApplyCardServiceData
                with(h.binding) {
                    // Glide ties the load to iconView, so the request follows that view's
                    // lifecycle.
                    com.bumptech.glide.Glide.with(iconView).load(data.imageUrl).into(iconView)
                    titleText.text = data.name
                    subtitleText.text = data.applyDescription
                    // Each kind passes its own code (21, 23, 24, 26, 17) so the listeners can tell
                    // the screens apart.
                    rootView.setOnClickListener(ClickHandler(this@MultiTypeAdapter, 21, data))
                }
            }
            2 -> {
                val h = holder as SingleTextHolder
                val data = items[position] as FeedbackCategory
                with(h.binding) {
                    labelText.text = data.name
                    rootView.setOnClickListener(ClickHandler(this@MultiTypeAdapter, 23, data))
                }
            }
            3 -> {
                val h = holder as TwoViewHolder
                val data = items[position] as String
                val lastIx = items.size - 1
                with(h.binding) {
                    // Only the final history row hides its anchor view; every other row shows it.
                    if (position == lastIx) {
                        anchor.visibility = View.GONE
                    } else {
                        anchor.visibility = View.VISIBLE
                    }
                    textView.text = data
                    rootView.setOnClickListener(ClickHandler(this@MultiTypeAdapter, 24, data))
                }
            }
            4 -> {
                val h = holder as CardImageHolder
                with(h.binding) {
                    // The extra first and last rows show contentView instead of a news card.
                    if (position == 0 || position == (itemCount - 1)) {
                        contentView.visibility = View.VISIBLE
                        iconView.visibility = View.GONE
                    } else {
                        iconView.visibility = View.VISIBLE
                        contentView.visibility = View.GONE

                        val iv = secondaryView as android.widget.ImageView
                        with(iv) {
                            // Clears any bitmap left from a recycled row before the new image
                            // loads.
                            setImageBitmap(null)
                        }

                        // The extra first row shifts indices by one, so position 1 shows items[0].
                        val data = items[position - 1] as NewsDataItem
                        (titleView as TextView).text = data.title
                        iconView.setOnClickListener(ClickHandler(this@MultiTypeAdapter, 26, data))
                        // The img_origin drawable is shown until the news image has loaded.
                        com.bumptech.glide.Glide.with(iv)
                            .load(data.imageUrl)
                            .placeholder(R.drawable.img_origin)
                            .into(iv)
                    }
                }
            }
            else -> {
                val h = holder as ShortcutViewHolder
                val data = items[position] as ShortcutItem
                with(h.binding) {
                    root.setOnClickListener(ItemClickListener(this@MultiTypeAdapter, 17, data))
                    label.text = data.title
                    with(image) {
                        // The item's iconRes is looked up through the image view's own resources.
                        setImageDrawable(CommonUtils.getDrawable(resources, data.iconRes))
                    }
                }
            }
        }
    }
}
