/*
 * Handles checkbox changes for address selection, message select-all, per-message selection, a
 * promotion checkbox and payment item flags. Each kind casts target and payload to the types its
 * branch expects, so a wrong pairing throws ClassCastException on the first change.
 */
package app.click

import android.content.res.ColorStateList
import android.widget.CompoundButton
import app.adapter.MessageListAdapter
import app.adapter.MultiTypeAdapter
import app.bill.ActivityTask as RegisterHolder
import app.binding.ActivityPromotionUseCheckBinding
import gov.alvavo.card.databinding.FragmentMessageListBinding as FragmentMessageBinding
import app.event.ResourceUtils
import app.formdata.AddressData
import gov.alvavo.card.activity.coupon.PromotionUseCheckActivity
import gov.alvavo.card.api.entity.bill.PaymentItems
import gov.alvavo.card.api.entity.message.MyMsgData
import gov.alvavo.card.fragment.MessageFragment
import java.util.HashMap

// One check listener shared by several screens; `kind` selects the action.
class CheckChangeDispatcher(val target: Any?, val kind: Int, val payload: Any?) : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(btn: CompoundButton?, isChecked: Boolean) {
    val c = payload
    val b = target
    when (kind) {
      0 -> {
        val adapter = b as BillSelectAdapter
        // Records the state per AddressData in the adapter's map, then calls onNext on its select
        // subject with the same flag.
        adapter.checkedItems.put(c as AddressData, isChecked)
        adapter.select.onNext(isChecked)
      }
      1 -> {
        val binding = b as FragmentMessageBinding
        val res = binding.rootView.resources
        val fragment = c as MessageFragment
        val checked = binding.selectAllText
        if (isChecked) {
          checked.setTextColor(res.getColor(2131099739, null))
          val adapter = fragment.adapter
          val data = adapter.selectedMessages
          data.clear()
          // Select-all replaces the selection with every message, then redraws all rows.
          data.addAll(adapter.messages)
          adapter.notifyDataSetChanged()
        } else {
          checked.setTextColor(res.getColor(2131099734, null))
          val adapter = fragment.adapter
          val data = adapter.selectedMessages
          // Unchecking clears only a full selection. With 5 messages and 5 selected, the list is
          // emptied. With 4 of 5 selected, the partial selection is kept.
          if (data.size == adapter.messages.size) {
            data.clear()
            adapter.notifyDataSetChanged()
          }
        }
      }
      2 -> {
        // isChecked is never read here, so any change applies the same color to the text and the
        // box tint.
        val binding = b as ActivityPromotionUseCheckBinding
        val checkbox = binding.checkBox
        val activity = c as PromotionUseCheckActivity
        checkbox.setTextColor(ResourceUtils.getColor(activity.resources, 2131099739))
        val colorStateList = ColorStateList.valueOf(ResourceUtils.getColor(activity.resources, 2131099739))
        binding.checkBox.buttonTintList = colorStateList
      }
      3 -> {
        // Kinds 3 and 4 do the same thing: they store the checked flag per PaymentItems in the
        // owner's data map, which is cast unchecked to a HashMap.
        val holder = b as MultiTypeAdapter
        val adapter = holder.owner as RegisterHolder
        val item = c as PaymentItems
        (adapter.data as HashMap<PaymentItems, Boolean>).put(item, isChecked)
      }
      4 -> {
        val holder = b as MultiTypeAdapter
        val adapter = holder.owner as RegisterHolder
        val item = c as PaymentItems
        (adapter.data as HashMap<PaymentItems, Boolean>).put(item, isChecked)
      }
      else -> {
        val adapter = b as MessageListAdapter
        val data = c as MyMsgData
        if (isChecked) {
          // Once the selection size reaches the message count, for example the 5th of 5, true is
          // emitted on checkSubject.
          adapter.selectedMessages.add(data)
          if (adapter.selectedMessages.size == adapter.messages.size) {
            adapter.checkSubject.onNext(true)
          }
        } else {
          try {
            // Any exception from the removal or the emit is swallowed, and false is emitted only
            // if remove returns without throwing.
            adapter.selectedMessages.remove(data)
            adapter.checkSubject.onNext(false)
          } catch (e: Exception) {
          }
        }
      }
    }
  }
}
