/*
 * Resolves a theme attribute to its TypedValue through MaterialAttributes, or throws
 * IllegalArgumentException naming the component and the attribute's resource name when the theme
 * leaves it unset.
 */
package attrs

import android.content.Context
import android.util.TypedValue
import com.google.android.material.resources.MaterialAttributes

object AttrResolver {
    @JvmStatic
    fun resolveTypedValue(attr: Int, context: Context, componentName: String?): TypedValue =
        MaterialAttributes.resolve(context, attr)
            ?: throw IllegalArgumentException("$componentName requires a value for the ${context.resources.getResourceName(attr)} attribute to be set in your app theme.")
}
