package util

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat

object ResourceUtils {
    @JvmStatic
    fun getColorCompat(resources: Resources, id: Int): Int = ResourcesCompat.getColor(resources, id, null)
}
