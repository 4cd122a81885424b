// Stand-in for emoji2's background default loader: the application context the font config is read from.
package emoji

import android.content.Context

class EmojiLoader(context: Context) {
    @JvmField val context: Context = context.applicationContext
}
