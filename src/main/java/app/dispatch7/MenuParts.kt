package app.dispatch7

import androidx.fragment.app.Fragment

internal fun p.k_2?.k(): p.k_2 = this!!.rootMenu

internal fun Fragment.I0(requestCode: Int, resultCode: Int, data: android.content.Intent?) = onActivityResult(requestCode, resultCode, data)
