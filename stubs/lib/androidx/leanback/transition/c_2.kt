// Stand-in for a shrinker-merged static helper (c_2): f gives the downloadable emoji font config when emoji2 finds a font provider, else null.
package androidx.leanback.transition

import android.content.Context

object c_2 {
    class FontConfig(@JvmField val metadataLoader: font.FontMetadataLoader)

    @JvmStatic
    fun f(context: Context): FontConfig? =
        androidx.emoji2.text.DefaultEmojiCompatConfig.create(context)?.let { FontConfig(font.FontMetadataLoader()) }
}
