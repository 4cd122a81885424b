/*
 * Wraps a Context together with its default SharedPreferences, which are looked up once at
 * construction.
 */
package data

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

class PreferenceStore(val context: Context) {
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
}
