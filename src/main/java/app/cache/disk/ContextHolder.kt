/*
 * Wraps one Context, which may be null.
 */
package app.cache.disk

import android.content.Context

class ContextHolder(@JvmField val context: Context?)
