/*
 * Picks the font file that best fits a style. For a font-family resource, it loads the closest
 * file through ResourcesCompat. For FontInfo entries, it copies the chosen font's content into a
 * temporary cache file, builds a Typeface from that file, and deletes it. The extension property
 * returns this object as AppUtils.impl.
 */
package app.dispatch5

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import androidx.core.content.res.FontResourcesParserCompat
import androidx.core.content.res.ResourcesCompat
import app.util.sort.FontInfo
import androidx.core.content.res.FontResourcesParserCompat.FamilyResourceEntry
import java.io.File
import kotlin.math.abs

object TypefaceFileImpl : AppUtils() {
    override fun createTypeface(context: Context, family: FamilyResourceEntry, resources: Resources, style: Int): Typeface? {
        val files = (family as? FontResourcesParserCompat.FontFamilyFilesResourceEntry)?.entries ?: return null
        val weight = if ((style and 1) == 0) 400 else 700
        val italic = (style and 2) != 0
        // Weight distance counts double and an italic mismatch adds only 1, so italic decides only
        // between equally close weights: for 700 italic, (700, upright) scores 1 and (400, italic)
        // scores 600.
        val best = files.minByOrNull { abs(it.weight - weight) * 2 + if (it.isItalic == italic) 0 else 1 } ?: return null
        return ResourcesCompat.getFont(context, best.resourceId)
    }

    override fun createFromFontInfo(context: Context, fonts: Array<FontInfo>, style: Int): Typeface? {
        val font = findBestFont(fonts, style) ?: return null
        val file = File.createTempFile("font", ".ttf", context.cacheDir)
        return try {
            // A null input stream returns null, and the finally block still deletes the file.
            context.contentResolver.openInputStream(font.uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return null
            Typeface.createFromFile(file)
        } catch (e: Exception) {
            null
        } finally {
            file.delete()
        }
    }
}

val AppUtils.Companion.impl: AppUtils get() = TypefaceFileImpl
