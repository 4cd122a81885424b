/*
 * Holds only a Context and declares no other members.
 */
package lottiecache

import android.content.Context

class CacheDirProvider(val context: Context)
