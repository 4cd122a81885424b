/*
 * Shows a list of cards followed by one extra footer row, and lets the user pick one of them with
 * radio buttons. Selection lives in checkedMap (keyed by TPCardInfo), checkedPosition and
 * checkedItem. onBindViewHolder restores each row's button from the map, and CardCheckListener
 * updates all three when a button is checked. The footer stands for a "myCard" entry that is
 * preselected, with its button hidden, when there are no cards.
 */
package app.adapter

import android.widget.ImageView
import android.widget.TextView
import android.widget.RadioButton
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import gov.alvavo.card.mvp.presenter.BindEasyCardPresenter
import app.galnoVik.ActionClickListener
import app.sip.LayoutInflaterUtils
import app.ui.listener.EditTextWatcher
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import io.reactivex.rxjava3.disposables.CompositeDisposable
import gov.alvavo.card.api.entity.card.TPCardInfo
import keyboard.KeyboardUtils

class CardListAdapter(@JvmField val callback: BindEasyCardPresenter) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DefaultLifecycleObserver {
    val cards = ArrayList<TPCardInfo>()
    val disposables = CompositeDisposable()
    /**
     * Read with !! while binding, so every card in cards needs an entry before it is bound. The
     * footer's entry is only written here when cards is empty.
     */
    val checkedMap = HashMap<TPCardInfo, Boolean>()
    var checkedItem: CheckItem? = null
    /**
     * -1 while no row is selected.
     */
    var checkedPosition: Int = -1
    /**
     * When non-null, it is copied into the footer's text field on each bind.
     */
    var searchText: String? = null
    /**
     * Kept so a rebind can detach the previous watcher, leaving one watcher on the field.
     */
    private var footerWatcher: EditTextWatcher? = null

    /**
     * One more than cards.size for the footer, so an empty list still shows one row.
     */
    override fun getItemCount() = cards.size + 1

    override fun getItemViewType(position: Int): Int {
        // The footer position returns the base adapter's view type, 0 by default, so it gets the
        // footer layout; every card row is type 1.
        return if (position == cards.size) super.getItemViewType(position) else 1
    }

    @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as BaseViewHolder
        // A new footer card object is made on each bind, so finding its earlier checkedMap entry
        // depends on TPCardInfo's equals and hashCode.
        val thisCard = if (position == cards.size) {
            TPCardInfo(type = "myCard")
        } else {
            cards[position]
        }
        if (position == cards.size) {
            if (holder is RadioViewHolder) {
                val binding = holder.binding
                val context = binding.root.resources
                // With no cards, the footer's button is hidden and the footer is marked selected.
                if (cards.size == 0) {
                    binding.contentView.visibility = View.GONE
                    checkedMap[thisCard] = true
                }
                val searchText0 = searchText
                val queryText = (binding.secondaryView as TextInputEditText)
                if (searchText0 != null) {
                    queryText.setText(searchText0)
                }
                binding.titleView.setOnClickListener(ViewClickListener(this, 0))
                binding.iconView.setOnClickListener(ViewClickListener(this, 1))
                // Removing the old watcher before adding a new one keeps rebinding from stacking
                // watchers on the same field.
                footerWatcher?.let { queryText.removeTextChangedListener(it) }
                footerWatcher = EditTextWatcher(binding, this, context, 1)
                queryText.addTextChangedListener(footerWatcher)
                KeyboardUtils.showKeyboard(queryText)
                (binding.contentView as RadioButton).isChecked = checkedMap[thisCard]!!
                // If the map says the footer is selected, the adapter's position and item are
                // pointed at it.
                if (binding.contentView.isChecked) {
                    checkedPosition = position
                    checkedItem = CheckItem(thisCard, binding.contentView)
                }
                binding.root.setOnClickListener(ActionClickListener(23, binding))
                // Type 2 makes the listener read this binding as CardBinding2 and take its
                // contentView.
                binding.contentView.setOnCheckedChangeListener(CardCheckListener(this, position, thisCard, binding, 2))
            } else {
                holder as GuidelineViewHolder
                if (cards.size == 0) {
                    (holder.binding.tag as View).visibility = View.GONE
                    checkedMap[thisCard] = true
                }
                (holder.binding.tag as RadioButton).isChecked = checkedMap[thisCard]!!
                if ((holder.binding.tag as RadioButton).isChecked) {
                    checkedPosition = position
                    checkedItem = CheckItem(thisCard, (holder.binding.tag as RadioButton))
                }
                holder.binding.root.setOnClickListener(RadioClickListener(holder.binding, 0))
                (holder.binding.tag as RadioButton).setOnCheckedChangeListener(CardCheckListener(this, position, thisCard, holder.binding, 0))
            }
        } else {
            holder as GuidelineViewHolder
            (holder.binding.title as TextView).setText(thisCard.name)
            (holder.binding.subtitle as TextView).setText(thisCard.easyCardExternalSN)
            // A card with no due date shows a fixed string instead.
            if (TextUtils.isEmpty(thisCard.duedate)) {
                (holder.binding.caption as TextView).text = holder.binding.root.context.getString(2131953532)
            } else {
                (holder.binding.caption as TextView).text = thisCard.duedate
            }
            Glide.with((holder.binding.image as ImageView)).load(thisCard.imageUrl).into((holder.binding.image as ImageView))
            // !! requires an entry for this card in checkedMap.
            val checkValue = checkedMap[thisCard]!!
            (holder.binding.tag as RadioButton).setOnCheckedChangeListener(null)
            (holder.binding.tag as RadioButton).isChecked = checkValue
            if ((holder.binding.tag as RadioButton).isChecked) {
                checkedPosition = position
                checkedItem = CheckItem(thisCard, (holder.binding.tag as RadioButton))
            }
            holder.binding.root.setOnClickListener(RadioClickListener(holder.binding, 1))
            (holder.binding.tag as RadioButton).setOnCheckedChangeListener(CardCheckListener(this, position, thisCard, holder.binding, 1))
        }
    }

    /**
     * Any view type other than 1 (the footer) gets the first layout; card rows get the second.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        if (viewType != 1) {
            val view = LayoutInflaterUtils.inflate(parent, 2131558751, parent, false)
            RadioViewHolder(view!!)
        } else {
            val view = LayoutInflaterUtils.inflate(parent, 2131558787, parent, false)
            GuidelineViewHolder(view!!)
        }

    /**
     * Disposes the adapter's subscriptions when the observed lifecycle is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) = disposables.dispose()
}
