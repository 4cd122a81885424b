package app.common

import android.view.View
import app.binding.ExtendedFormInputBinding
import gov.alvavo.card.api.entity.OCRIdentifyData
import io.reactivex.rxjava3.functions.Consumer

class MultiTypeHolder(@JvmField val host: Any?, @JvmField val data: Any?, @JvmField val target: Any?, @JvmField val kind: Int) : Consumer<Any?> {

    override fun accept(value: Any?) {
        when (kind) {
            else -> {
                val ocrData = data as OCRIdentifyData
                val binding = target as ExtendedFormInputBinding
                val editing = value as Boolean
                binding.tvName.visibility = if (editing) View.INVISIBLE else View.VISIBLE
                binding.receiveEmailWrapper.visibility = if (editing) View.VISIBLE else View.INVISIBLE
                if (!editing) binding.editIdName.setText(ocrData.fullName)
            }
        }
    }
}
