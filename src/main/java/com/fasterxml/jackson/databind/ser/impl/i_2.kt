package com.fasterxml.jackson.databind.ser.impl

import android.app.Activity
import app.binding.NoticeDialogBinding

class i_2(@JvmField val activity: Activity) {
    @JvmField var a = false
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = NoticeDialogBinding.inflate(activity.layoutInflater)
}
