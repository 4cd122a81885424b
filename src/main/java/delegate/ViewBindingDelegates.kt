package delegate

import android.view.View
import androidx.fragment.app.Fragment
import binder.BinderWrapper

/** `by viewBinding(XBinding::bind)` in a fragment: see BinderWrapper. */
fun <T : Any> Fragment.viewBinding(bind: (View) -> T) = BinderWrapper(bind)

fun <T : Any> Fragment.createBinderWrapper(bind: (View) -> T) = BinderWrapper(bind)
