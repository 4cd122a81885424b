/*
 * Shows a list of messages from MessageListAdapter in a RecyclerView and switches between that
 * list and an empty view, and between a normal mode and an edit mode in which the adapter shows
 * selection and the query controls are hidden. The host must be MyMessageActivity: onViewCreated
 * casts the activity to it and registers a MessageLifecycleObserver tied to this fragment. The
 * message list lives in adapter.messages, and each removal or read change edits that list in place
 * and then notifies the adapter at the affected position. The type argument is stored by
 * newInstance and read back in onCreateView.
 */
package gov.alvavo.card.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.MessageListAdapter
import app.bill.ActivityLifecycleTask
import app.dispatch5.AppUtils
import app.event.CommonUtils
import app.home.ui.BaseActivityFragment
import app.home.ui.MessageLifecycleObserver
import gov.alvavo.card.R
import gov.alvavo.card.activity.user.MyMessageActivity
import gov.alvavo.card.api.entity.message.MyMsgData
import gov.alvavo.card.databinding.FragmentMessageListBinding

class MessageFragment : BaseActivityFragment() {

    /**
     * Holds the last count passed to updateTitle.
     */
    var messageCount = 0
    var pendingItems: ArrayList<MyMsgData>? = null
    lateinit var messageActivity: MyMessageActivity
    val parentView get() = messageActivity
    fun getBinding3() = binding
    val isCanMarkRead get() = canMarkRead
    val inEditMode get() = editMode
    fun onUpdateTitle(count: Int) = updateTitle(count)
    @JvmName("setEditModeAll")
    fun setEditMode(mode: Boolean) = applyEditMode(mode)
    val binding by AppUtils.createBinderWrapper(FragmentMessageListBinding::bind)
    /**
     * Set in onCreateView from the "type" argument.
     */
    lateinit var type: String
    lateinit var presenter: ActivityLifecycleTask
    /**
     * Set by applyEditMode and cleared by exitEditMode; applyEditMode does nothing when asked for
     * the mode already held here.
     */
    var editMode = false
    var canMarkRead = false
    val adapter = MessageListAdapter()

    /**
     * A count of 3 gives "title(3)" in blue; 0 or any negative count gives "title(0)" in gray.
     */
    fun updateTitle(count: Int) {
        val title = getString(R.string.f_messages_record)
        this.messageCount = count
        val binding1 = binding
        val resources = binding1.root.resources
        val titleView = binding1.titleView

        if (count > 0) {
            titleView.setTextColor(CommonUtils.getColorCompat(resources, R.color.blue_v1))
            titleView.text = "$title($count)"
        } else {
            titleView.setTextColor(resources.getColor(R.color.gray_v1, null))
            titleView.text = "$title(0)"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // getString falls back to "1" when the key is absent, but the !! throws if the fragment
        // has no arguments at all, so create it through newInstance.
        type = arguments?.getString("type", "1")!!
        val view = inflater.inflate(R.layout.fragment_message_list, container, false)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Both must be set before the fragment starts.
        presenter
        type
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws ClassCastException if the host activity is of any other type.
        val activity = requireActivity() as MyMessageActivity
        adapterHelper.attach(adapter)
        this.messageActivity = activity
        requireActivity().also {
            // The observer is added to the activity's lifecycle, not the fragment's.
            it.lifecycle.addObserver(MessageLifecycleObserver(this, activity))
        }
    }

    /**
     * Only switches to the empty view; setMessages is what shows the list again.
     */
    fun updateEmptyView() {
        if (adapter.messages.toList().isEmpty()) {
            val binding = this.binding
            binding.emptyView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        }

    }

    fun removeItem(item: MyMsgData) {
        val adapter = adapter
        adapter.selectedMessages.clear()

        val messages = adapter.messages
        // indexOf matches by equals and finds only the first match; an item not in the list gives
        // -1 and nothing is removed.
        val index = messages.indexOf(item)
        if (index > -1) {
            messages.removeAt(index)
            adapter.notifyItemRemoved(index)
        }
        updateEmptyView()
    }

    fun removeItems(items: List<MyMsgData>) {
        // Removing several items always leaves edit mode first.
        exitEditMode(binding)
        val adapter = adapter
        adapter.selectedMessages.clear()
        for (item in items) {
            // The index is looked up again for each item because every removal shifts later
            // positions; for [a, b, c] and items [a, c], a goes at 0 and then c is found at 1.
            val messages = adapter.messages
            val index = messages.indexOf(item)
            if (index > -1) {
                messages.removeAt(index)
                adapter.notifyItemRemoved(index)
            }
        }

        updateEmptyView()
    }

    fun exitEditMode(binding: FragmentMessageListBinding) {
        this.binding.queryGroup.visibility = View.VISIBLE
        this.binding.resetView.visibility = View.GONE

        // Hides updateLayout through the passed binding, while the other two views go through
        // this.binding.
        binding.updateLayout.visibility = View.GONE

        val adapter = adapter
        // A full refresh is triggered only when selection mode is actually on.
        if (adapter.selectionMode) {
            adapter.selectionMode = false
            adapter.notifyDataSetChanged()
        }

        editMode = false
    }

    val selectedItems: List<MyMsgData>
        get() {
            val adapter = adapter
            // Returns a copy, so later changes to the adapter's selection do not affect it.
            return adapter.selectedMessages.toList()
        }

    fun applyEditMode(newMode: Boolean) {
        val oldMode = editMode
        if (newMode != oldMode) {
            editMode = newMode
            val binding: FragmentMessageListBinding = this.binding
            if (newMode) {
                val adapterNewMode = newMode
                val adapter = adapter
                // Redraws every row only when the adapter's selection mode differs from the new
                // mode.
                if (adapterNewMode != adapter.selectionMode) {
                    adapter.selectionMode = adapterNewMode
                    adapter.notifyDataSetChanged()
                }
                this.binding.queryGroup.visibility = View.GONE
                this.binding.resetView.visibility = View.VISIBLE
                // With no messages, resetView is hidden again, overriding the VISIBLE set just
                // above.
                if (adapter.messages.toList().isEmpty()) {
                    this.binding.resetView.visibility = View.GONE
                } else {
                    this.binding.resetView.visibility = View.VISIBLE
                }
                binding.updateLayout.visibility = View.VISIBLE

            } else {
                exitEditMode(binding)
            }
        }
    }

    fun setMessages(messages: ArrayList<MyMsgData>) {
        val binding = this.binding
        // An empty list only swaps to the empty view; adapter.messages is left as it was.
        if (messages.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE

            val adapter = adapter

            val list1 = adapter.messages
            list1.clear()
            // A non-empty list replaces the adapter's contents in full and redraws every row.
            list1.addAll(messages)
            adapter.notifyDataSetChanged()
        }
    }

    fun markRead(msgItem: MyMsgData) {
        // Does nothing while canMarkRead is false; an item not in the list is skipped.
        if (canMarkRead) {
            val adapter = adapter
            val list = adapter.messages
            val index = list.indexOf(msgItem)
            if (index >= 0) {
                val item = list[index]
                // 1 is the value used here to mark a message read.
                item.hasRead = 1
                adapter.notifyItemChanged(index)
            }
        }
    }

    fun markAllRead() {
        if (canMarkRead) {
            val adapter = adapter
            for (msgItem in adapter.messages) {
                msgItem.hasRead = 1
            }
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Stores the type under "type", the key that onCreateView reads.
         */
        fun newInstance(type: String) = MessageFragment().apply { arguments = Bundle().apply { putString("type", type) } }
    }
    /**
     * Builds a new LifecycleAttacher on every access.
     */
    private val adapterHelper get() = LifecycleAttacher(this)
}
