// Stand-in for androidx core's FontsContractCompat.FontInfo as the shrunk build reads it: one font file of a family.
package app.util.sort

import android.net.Uri

class FontInfo(
    @JvmField val uri: Uri,
    @JvmField val ttcIndex: Int,
    @JvmField val weight: Int,
    @JvmField val italic: Boolean,
    @JvmField val resultCode: Int
)
