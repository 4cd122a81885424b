package appcontext

import android.content.Context

/**
 * The application context, stored at start-up before the component graph is built.
 */
object AppContextHolder {
    @JvmStatic
    lateinit var context: Context
}
