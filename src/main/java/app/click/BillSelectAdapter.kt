/*
 * Tracks a checked flag per AddressData row in checkedItems, and resets every flag whenever the
 * items are replaced or selection mode changes. onCreateViewHolder inflates the row and looks up
 * its child views, throwing if any required one is missing. onBindViewHolder shows either the
 * checkbox or the arrow, depending on selectable and selectionMode, then fills in the address and
 * usage label. In selection mode, check changes go to a CheckChangeDispatcher and a row tap
 * toggles the box through ActionClickListener action 0; otherwise a row tap goes to
 * ClickActionListener with code 8.
 */
package app.click

import app.allatia.ClickActionListener
import app.adapter.BaseAdapter
import app.adapter.BaseHolder
import app.binding.ItemBinding
import app.event.SystemUtils
import app.formdata.AddressData

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView

import java.util.HashMap

// Address list adapter; when selectable, rows either show a checkbox (selection mode) or an arrow.
class BillSelectAdapter(val selectable: Boolean): BaseAdapter() {
    @JvmField
    var selectionMode = false
    @JvmField
    val checkedItems = HashMap<AddressData, Boolean>()
    val selectSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<AddressData>()
    val itemClickSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<AddressData>()

    /**
     * Every new item starts unchecked. Equal AddressData values share one map key, so duplicates
     * in the list also share one checked flag.
     */
    override fun setItems(items: List<Any>) {
        super.setItems(items)
        checkedItems.clear()
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            checkedItems.put(iterator.next() as AddressData, false)
        }
    }

    fun getCheckedItems(): List<AddressData> {
        // Keeps only entries set to true. The returned list follows HashMap iteration order, not
        // the order of rows on screen.
        val checkedItems = checkedItems.filter {
            it.value
        }
        return ArrayList<AddressData>(checkedItems.keys)
    }

    fun setSelectionMode(selectionMode: Boolean) {
        this.selectionMode = selectionMode
        // Clears every flag, so switching in either direction starts with nothing checked, then
        // rebinds all rows to show the new mode.
        for (key in ArrayList<AddressData>(checkedItems.keys)) {
            checkedItems[key] = false
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val items = super.items[position] as AddressData
        val binding = (holder as BaseHolder).binding as ItemBinding
        if (!selectable) {
            binding.checkBox.setVisibility(View.GONE)
            binding.arrowView.setVisibility(View.GONE)
        } else if (selectionMode) {
            binding.checkBox.setVisibility(View.VISIBLE)
            binding.arrowView.setVisibility(View.GONE)
            // An item missing from the map counts as unchecked.
            val checked = checkedItems[items] == true
            // The old listener is removed before setChecked so that restoring state on a recycled
            // holder does not report a change for the previous item.
            binding.checkBox.setOnCheckedChangeListener(null)
            binding.checkBox.setChecked(checked)
            binding.checkBox.setOnCheckedChangeListener(CheckChangeDispatcher(this, 0, items))
            binding.root.setOnClickListener(ActionClickListener(0, binding))
        } else {
            binding.checkBox.setVisibility(View.GONE)
            binding.arrowView.setVisibility(View.VISIBLE)
            binding.root.setOnClickListener(ClickActionListener(this, 8, items))
        }

        binding.titleView.setText(items.fullAddress())
        val resources = binding.root.resources
        // Any usageType other than 0, 1 or 2 leaves statusView untouched, so a recycled row keeps
        // whatever label it last showed.
        when (items.usageType) {
            0 -> binding.statusView.setText(resources.getString(2131951689))
            1 -> binding.statusView.setText(resources.getString(2131951687))
            2 -> binding.statusView.setText(resources.getString(2131951682))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(2131558697, parent, false)
        // Id reported in the error when a required child view is missing
        var resId = 2131361914
        // Each lookup runs only if the one before it succeeded. The first missing view sets resId,
        // and if the outer container is missing, resId keeps its starting value.
        val address_cl = SystemUtils.findViewByIdRecursive(inflate, 2131361914) as ConstraintLayout?
        if (address_cl != null) {
            val card_view = SystemUtils.findViewByIdRecursive(inflate, 2131361919) as MaterialCardView?
            if (card_view != null) {
                val address_title_tv = SystemUtils.findViewByIdRecursive(inflate, 2131361920) as TextView?
                if (address_title_tv != null) {
                    val address_status_tv = SystemUtils.findViewByIdRecursive(inflate, 2131361921) as TextView?
                    if (address_status_tv != null) {
                        val iv_navi = SystemUtils.findViewByIdRecursive(inflate, 2131361995) as ImageView?
                        if (iv_navi != null) {
                            val checkbox = SystemUtils.findViewByIdRecursive(inflate, 2131362286) as CheckBox?
                            if (checkbox != null) {
                                return BaseHolder(ItemBinding(inflate as ConstraintLayout, address_title_tv, address_status_tv, iv_navi, checkbox))
                            }
                            resId = 2131362286
                        } else {
                            resId = 2131361995
                        }
                    } else {
                        resId = 2131361921
                    }
                } else {
                    resId = 2131361920
                }
            } else {
                resId = 2131361919
            }
        }
        // getResourceName turns the numeric id into its resource name for the message, which is
        // then thrown as a NullPointerException.
        val sb = "Missing required view with ID: ".plus(inflate.getResources().getResourceName(resId))
        throw NullPointerException(sb)
    }

    /** Where a row's check change is told: the selection-mode listener's subject (it reads only the checked items). */
    @Suppress("UNCHECKED_CAST")
    val select get() = itemClickSubject as io.reactivex.rxjava3.subjects.PublishSubject<Any>

    /**
     * Goes through setItems, so submitting a list also resets all checked flags.
     */
    fun submit(list: List<Any>) = setItems(list)

}
