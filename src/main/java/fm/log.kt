package fm

import android.util.Log

/** Debug log line. */
fun log(message: String) {
    Log.d("log", message)
}
