// Stand-in for MaterialDatePicker's private header-toggle state in material: confirm button, toggle, input mode, selection, picker restart.
package com.google.android.material.datepicker

import android.view.View
import com.google.android.material.R
import com.google.android.material.internal.CheckableImageButton

class HeaderToggleState(@JvmField val j3: View, @JvmField val h3_3: CheckableImageButton, private val selection: Selection, private val restart: Runnable) {
    fun interface Selection {
        fun i(): Boolean
    }

    @JvmField var W2 = 0

    fun q1(): Selection = selection

    fun x1(toggle: CheckableImageButton) {
        toggle.contentDescription = toggle.context.getString(
            if (toggle.isChecked) R.string.mtrl_picker_toggle_to_calendar_input_mode else R.string.mtrl_picker_toggle_to_text_input_mode
        )
    }

    fun v1() = restart.run()
}
