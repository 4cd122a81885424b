// Stand-in for emoji2's editable factory (an internal of androidx.emoji2, not served): one shared Editable.Factory.
package emoji

import android.text.Editable

class EmojiFactory : Editable.Factory() {
    companion object {
        @JvmField val LOCK = Any()
        @JvmField @Volatile var instance: Editable.Factory? = null
        @JvmField var watcherClass: Class<*>? = null
    }
}
