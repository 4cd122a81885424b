package inquire

import android.widget.RadioGroup
import app.kinds.Kind
import gov.alvavo.card.databinding.FragmentHtCaseInquireBinding

/** Tab switch of the case inquiry screen: the checked tab's position picks the pager page. */
class InquireTabListener(kind: Int, target: Any?) : Kind(kind, target, null, null), RadioGroup.OnCheckedChangeListener {
    override fun call(value: Any?): Any? = forward(value)
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val binding = target as? FragmentHtCaseInquireBinding ?: return
        val index = group?.indexOfChild(group.findViewById(checkedId)) ?: -1
        if (index >= 0) binding.viewPager.currentItem = index
    }
}
