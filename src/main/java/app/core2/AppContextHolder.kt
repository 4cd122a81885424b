package app.core2

import android.content.Context
import androidx.lifecycle.MutableLiveData

/** A value kept for the screens of the app context. */
class AppContextHolder(val context: Context) : MutableLiveData<Any?>()
