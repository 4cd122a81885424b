// Stand-in for a shrinker-merged static helper (c_2): f gives the downloadable emoji font config when emoji2 finds a font provider, else null.
package androidx.emoji2.text

import android.content.Context

object DownloadableFontConfig {
    class FontConfig(@JvmField val metadataLoader: font.FontMetadataLoader)

    @JvmStatic
    fun f(context: Context): FontConfig? =
        androidx.emoji2.text.DefaultEmojiCompatConfig.create(context)?.let { FontConfig(font.FontMetadataLoader()) }
}
