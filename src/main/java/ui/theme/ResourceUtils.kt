/*
 * Unrelated helpers gathered in one object. The color and drawable readers share one rule: if the
 * attribute holds a resource id, load it through a helper, and otherwise (or if that load returns
 * null) fall back to the TypedArray's own value. getMapStateParcelable and putMapStateParcelable
 * share a nested "map_state" bundle and set this class's loader on both levels before access.
 * copyMapOptions moves entries between bundles through that pair. The rest compare nullable
 * values, build work ids, stream jsoup nodes and write nullable parcelables.
 */
package ui.theme

import app.common.Checks
import app.compat.PermissionChecker
import app.core.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import app.drawable.DrawableLoader
import org.jsoup.nodes.NodeIterator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import java.util.Spliterator
import java.util.Spliterators
import java.util.stream.Stream
import java.util.stream.StreamSupport

object ResourceUtils {

    @JvmField
    var label: String? = null

    /**
     * The reference check comes first, so two nulls compare equal; null sorts below any value:
     * (null, 5) gives -1 and (3, null) gives 1.
     */
    fun <T : Comparable<T>> compareNullable(a: T?, b: T?): Int =
        if (b === a) 0
        else if (a == null) -1
        else if (b == null) 1
        else a.compareTo(b)

    /**
     * Keeps only the id and generation of the spec.
     */
    fun toCompat(
        workSpecState: WorkSpec
    ): WorkGenerationalId = WorkGenerationalId(workSpecState.id, workSpecState.generation)

    /**
     * A missing attribute or resource id 0 (for example an inline color) skips the lookup and
     * reads the TypedArray value directly.
     */
    fun getColorStateList2(
        context: Context,
        a: TypedArray,
        index: Int
    ): ColorStateList? {
        if (a.hasValue(index)) {
            val resourceId = a.getResourceId(index, 0)
            if (resourceId != 0) {
                val value = PermissionChecker.getColorStateList(context, resourceId)
                if (value != null) {
                    return value
                }
            }
        }
        return a.getColorStateList(index)
    }

    fun getColorStateListFromWrapper(
        context: Context,
        t : androidx.appcompat.widget.TintTypedArray,
        index: Int
    ): ColorStateList? {
        // Checks use the wrapped TypedArray, but every fallback reads through the TintTypedArray
        // wrapper t.
        val a = t.wrappedTypeArray.run {
            if (hasValue(index)) {
                getResourceId(index, 0).let { resId ->
                    if (resId != 0)
                        PermissionChecker.getColorStateList(context, resId) ?: t.getColorStateList(index)
                    else t.getColorStateList(index)
                }
            }
            else t.getColorStateList(index)
        }
        return a
    }

    /**
     * Plain ColorDrawable gives a single-color list; ColorStateListDrawable exists only from API
     * 29, hence the version check. Other drawables give null.
     */
    fun getColorStateListFromDrawable(
        drawable: Drawable
    ): ColorStateList? {
        if (drawable is ColorDrawable) {
            return ColorStateList.valueOf(drawable.color)
        }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && drawable is ColorStateListDrawable) {
            drawable.colorStateList
        } else null
    }

    /**
     * Same resolution order as getColorStateList2, loading through DrawableLoader.
     */
    fun getDrawableFromAttr(
        context: Context,
        a: TypedArray,
        index: Int
    ): Drawable? {
        if (a.hasValue(index)) {
            val resourceId = a.getResourceId(index, 0)
            if (resourceId != 0) {
                val value = DrawableLoader.getDrawable(context, resourceId)
                if (value != null) {
                    return value
                }
            }
        }
        return a.getDrawable(index)
    }

    fun isLargeFontScale(
        context: Context
    ): Boolean {
        // Inclusive threshold: a scale of 1.3 returns true, 1.15 returns false.
        return context.resources.configuration.fontScale >= 1.3f
    }

    /**
     * Wraps NodeIterator, filtered by type, in a sequential stream whose size is unknown and which
     * is ordered, distinct and non-null.
     */
    fun <T : org.jsoup.nodes.Node> org.jsoup.nodes.Node.streamOf(type: Class<T>): Stream<*> {
        return StreamSupport.stream(Spliterators.spliteratorUnknownSize(NodeIterator(this, type), Spliterator.DISTINCT
                or Spliterator.NONNULL or Spliterator.ORDERED), false)
    }

    /**
     * Writes a 1 before the body or a lone 0; readers must consume that int first, as
     * ActivityResult.writeToParcel's layout does.
     */
    fun Parcel.writeNullableParcelable(parcelable: Parcelable?) {
        if (parcelable != null) {
            writeInt(1)
            parcelable.writeToParcel(this, 0)
        } else {
            writeInt(0)
        }
    }

    /**
     * Class loaders are set on both bundles before unparcelling so app Parcelable classes resolve;
     * a missing "map_state" yields null.
     */
    fun getMapStateParcelable(path: String, bundle: Bundle): Parcelable? {
        val classLoader = ResourceUtils::class.java.classLoader
        Checks.checkNotNull(classLoader)
        bundle.classLoader = classLoader
        val mapState = bundle.getBundle("map_state") ?: return null
        mapState.classLoader = classLoader
        return mapState.getParcelable(path)
    }

    /**
     * A no-op if either bundle is null. Keys absent from source are skipped, so target keeps its
     * existing values for them.
     */
    fun copyMapOptions(source: Bundle?, target: Bundle?) {
        if (source == null || target == null) {
            return
        }
        val parcelable = getMapStateParcelable("MapOptions", source)
        if (parcelable != null) {
            putMapStateParcelable(target, "MapOptions", parcelable)
        }

        val streetView = getMapStateParcelable("StreetViewPanoramaOptions", source)
        if (streetView != null) {
            putMapStateParcelable(target, "StreetViewPanoramaOptions", streetView)
        }
        val camera = getMapStateParcelable("camera", source)
        if (camera != null) {
            putMapStateParcelable(target, "camera", camera)
        }
        if (source.containsKey("position")) {
            target.putString("position", source.getString("position"))
        }
        if (source.containsKey("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT")) {
            target.putBoolean("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT",
                source.getBoolean("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT", false))
        }
    }

    /**
     * Creates "map_state" when absent and always re-puts it, so a new inner bundle is attached and
     * earlier keys survive.
     */
    fun putMapStateParcelable(bundle: Bundle, key: String, parcelable: Parcelable) {
        val classLoader = ResourceUtils::class.java.classLoader
        Checks.checkNotNull(classLoader)
        bundle.classLoader = classLoader
        var mapState = bundle.getBundle("map_state")
        if (mapState == null) {
            mapState = Bundle()
        }
        mapState.classLoader = classLoader
        mapState.putParcelable(key, parcelable)
        bundle.putBundle("map_state", mapState)
    }


    /**
     * Throws NullPointerException when no color state list resolves, so callers must ensure the
     * attribute is set.
     */
    fun getColorStateList(context: Context, a: TypedArray, index: Int): ColorStateList = getColorStateList2(context, a, index)!!
}
