/*
 * Shows a list of messages in a RecyclerView followed by one extra trailing row that is not a
 * message, so the row count is one more than the message list. Both kinds of row use the same
 * layout and holder. onBindViewHolder decides for each position whether to dress the views as the
 * trailing row or as a message. Message rows change their look and listeners with selectionMode.
 * mMessages, selectedMessages and selectionMode are read only while binding, so a change to them
 * shows only once the affected rows are rebound.
 */
package app.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityContentBinding
import app.click.CheckChangeDispatcher
import app.click.ClickHandler
import app.event.CommonUtils
import app.galnoVik.ActionClickListener
import rx.DisposableBag
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.message.MyMsgData
import io.reactivex.rxjava3.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class MessageListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DefaultLifecycleObserver {
    /**
     * Read only in onBindViewHolder. When true, each message row shows its checkbox in place of
     * cardView and gets the selection click and long-click listeners.
     */
    var selectionMode = false
    /**
     * Backing list for the message rows, where position i binds mMessages[i]. The messages
     * property returns this same list object, not a copy.
     */
    val mMessages = ArrayList<MyMsgData>()
    val messages get() = mMessages
    val disposables = DisposableBag()
    val clickSubject = PublishSubject.create<Any>()
    @JvmField val longClickSubject = PublishSubject.create<Any>()
    val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)
    /**
     * A row's checkbox starts checked when its message is in this list. Membership is found with
     * indexOf, so it goes by equals rather than identity.
     */
    val selectedMessages = ArrayList<MyMsgData>()
    val checkSubject = PublishSubject.create<Any>()

    override fun getItemCount(): Int {
        // Adds one row past the messages. For example, 3 messages give 4 rows, and position 3 is
        // the trailing row. An empty list still shows that one row.
        return mMessages.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The trailing row gets its own view type so its holders are not reused for message rows.
        return if (position == mMessages.size) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both view types inflate this one layout. The type only keeps trailing-row holders apart
        // from message holders when views are recycled.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.download_list, parent, false)

        return DetailedItemHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DetailedItemHolder).apply {
            val rowCount = itemCount
            binding.apply {
                if (position + 1 == rowCount) {
                    setItemAlpha(binding, 1F)
                    statusBar.apply {
                        setBackgroundColor(resources.getColor(R.color.AlmostGrey))
                    }
                    (statusIcon as ConstraintLayout).visibility = View.GONE
                    (statusCard as Group).visibility = View.VISIBLE
                    statusBar.apply {

                        // This is fully qualified because it is a different ActionClickListener
                        // from the imported one that message rows use in selection mode.
                        setOnClickListener(app.ui.main.ActionClickListener(6))
                        setOnLongClickListener(ConstantLongClickListener(0))
                    }
                } else {
                    // A message holder may last have shown a read message at half alpha, so alpha
                    // goes back to 1 before this row's read state is applied.
                    val mData = mMessages[position]
                    // let all the item alpha init with 1
                    setItemAlpha(binding, 1F)
                    (statusIcon as ConstraintLayout).visibility = View.VISIBLE
                    (statusCard as Group).visibility = View.GONE
                    statusBar.apply {
                        val checkBox = statusText as CheckBox
                        // This replaces the dispatcher a previous bind attached before isChecked
                        // is assigned below. Restoring this row's state then does not report a
                        // change for the message that holder showed before.
                        checkBox.setOnCheckedChangeListener(NoOpCheckedListener())
                        (caseName as ImageView).apply {
                            // A hasRead of 0 is treated as unread, with a gold tint at full alpha.
                            // Any other value tints Pastel4 and dims the row to 0.5.
                            if (mData.hasRead == 0) {
                                imageTintList = ColorStateList.valueOf(CommonUtils.getColor(resources, R.color.Gold2))
                            } else {
                                imageTintList = ColorStateList.valueOf(CommonUtils.getColor(resources, R.color.Pastel4))
                                setItemAlpha(binding, 0.5F)
                                visibility = View.VISIBLE
                            }
                        }
                        (masterNo as TextView).text = mData.title
                        val dateString = dateFormat.format(mData.createTime)
                        (dateText as TextView).text = dateString
                        if (selectionMode) {
                            checkBox.apply {
                                isChecked = selectedMessages.indexOf(mData) > -1
                                (cardView as ImageView).visibility = View.INVISIBLE
                                visibility = View.VISIBLE

                                // The dispatcher is installed after isChecked is set, so the
                                // restore above is not reported to it. Later taps reach it with
                                // code 5 and this row's message.
                                setOnCheckedChangeListener(CheckChangeDispatcher(this@MessageListAdapter, 5, mData))
                            }
                            setOnClickListener (ActionClickListener(22, binding))
                            setOnLongClickListener(ConstantLongClickListener(1))
                        } else {
                            (cardView as ImageView).visibility = View.VISIBLE
                            checkBox.visibility = View.GONE
                            setOnClickListener(ClickHandler(this@MessageListAdapter, 25, mData))
                            setOnLongClickListener (MessageLongClickListener(this@MessageListAdapter, mData))
                        }
                    }
                }
            }
        }
    }

    companion object{
        @JvmStatic
        fun setItemAlpha(binding: ActivityContentBinding, alpha: Float){
            binding.apply{
                (binding.caseName as ImageView).alpha = alpha
                (binding.masterNo as TextView).alpha = alpha
                (binding.dateText as TextView).alpha = alpha
                (binding.cardView as ImageView).alpha = alpha

            }
        }
    }
    /**
     * disposable should be clear(via LifeCycleObserver)
     * */
    override fun onDestroy(owner: LifecycleOwner) {
        // Runs only if the adapter has been added as an observer of a lifecycle, and only when
        // that lifecycle is destroyed.
        disposables.dispose()
    }
}
