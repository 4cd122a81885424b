/*
 * Answers several unrelated callback interfaces from one class. Only resolveValue uses the integer
 * code fixed at construction: the code decides which flag value it reads, and the companion holds
 * one shared instance for each code from 12 to 21. The other overrides work the same for every
 * code. They open a SQLite helper from a DatabaseConfig, pick an exact or approximate resource id,
 * build a preference summary and point media readers at an AssetFileDescriptor region.
 * getPermissionManager creates one ScreenshotPermissionManager on first use and keeps it in that
 * class's static instance field.
 */
package app.config


import com.google.android.material.shape.ShapePath
import okio.Path

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.text.TextUtils

import androidx.preference.EditTextPreference
import androidx.preference.Preference

import app.cache.disk.DiskCache
import support.SelectionResult
import app.callback.CacheWriter
import app.dispatch10.FlagDefinitions
import app.dispatch10.FlagSource
import app.network.MetadataDecoder
import app.storage.DatabaseConfig
import app.storage.DatabaseFactory
import androidx.sqlite.db.SupportSQLiteOpenHelper
import functional.Mapper
import bytes.ByteBufferSource
import support.VersionPolicy
import support.ModuleVersions
import security.ScreenshotPermissionManager
import com.bumptech.glide.load.Key

import com.google.android.gms.internal.measurement.ConfigFlagsSupplier
import com.google.android.gms.internal.measurement.ConfigFlags
import com.google.android.gms.internal.measurement.BooleanFlagsGHolder
import com.google.android.gms.internal.measurement.BooleanFlagsG
import com.google.android.gms.internal.measurement.BooleanFlagsHHolder
import com.google.android.gms.internal.measurement.BooleanFlagsH
import com.google.android.gms.internal.measurement.ServiceFlagsSupplier
import com.google.android.gms.internal.measurement.ServiceFlags

import java.io.File
import java.io.IOException

class ConfigValueSource(@JvmField val code: Int) :
    DiskCache, ByteBufferSource, MetadataDecoder, Mapper, VersionPolicy, DatabaseFactory, FlagSource, Preference.SummaryProvider<Preference> {

    /**
     * Each branch reads one flag through its b() call and casts the result. Long flags are
     * narrowed with toInt, which keeps only the low 32 bits, so 4294967297 becomes 1. Code 15
     * returns the Long unchanged, 18 returns a nullable String, and 12, 19 and 20 return a
     * Boolean. Any code outside 12 to 20 falls to the else branch, including 21 from SOURCE_21. A
     * flag holding a different type makes the cast throw ClassCastException.
     */
    override fun resolveValue(): Any? {
        when (code) {
            12 -> {
                val flagRef = BooleanFlagsGHolder.b.a.get() as BooleanFlagsG
                return BooleanFlagsG.a.b() as Boolean
            }
            13 -> {
                val definitions = FlagDefinitions.all
                val flag = ConfigFlagsSupplier.b.get()
                return (ConfigFlags.k0.b() as Long).toInt()
            }
            14 -> {
                val definitions = FlagDefinitions.all
                val flag = ConfigFlagsSupplier.b.get()
                return (ConfigFlags.K.b() as Long).toInt()
            }
            15 -> {
                val definitions = FlagDefinitions.all
                val flag = ConfigFlagsSupplier.b.get()
                return ConfigFlags.i.b() as Long
            }
            16 -> {
                val definitions = FlagDefinitions.all
                val flag = ConfigFlagsSupplier.b.get()
                return (ConfigFlags.t.b() as Long).toInt()
            }
            17 -> {
                val definitions = FlagDefinitions.all
                val flag = ConfigFlagsSupplier.b.get()
                return (ConfigFlags.q.b() as Long).toInt()
            }
            18 -> {
                val definitions = FlagDefinitions.all
                val flag = ConfigFlagsSupplier.b.get()
                return ConfigFlags.w0.b() as String?
            }
            19 -> {
                val definitions = FlagDefinitions.all
                val flagRef = BooleanFlagsHHolder.b.a.get() as BooleanFlagsH
                return BooleanFlagsH.b.b() as Boolean
            }
            20 -> {
                val definitions = FlagDefinitions.all
                val flagRef = ServiceFlagsSupplier.b.get()
                return ServiceFlags.f.b() as Boolean
            }
            else -> {
                val definitions = FlagDefinitions.all
                val flag = ConfigFlagsSupplier.b.get()
                return (ConfigFlags.n0.b() as Long).toInt()
            }
        }
    }

    override fun apply(t: Any?): Any {
        val arr = t as Array<*>
        require(arr.size == 9) { "Array of size 9 expected but got " + arr.size }
        val first = arr[0]
        val second = arr[1]
        val third = arr[2]
        val fourth = arr[3]
        val fifth = arr[4]
        val sixth = arr[5]
        val seventh = arr[6]
        val eighth = arr[7]
        val ninth = arr[8]
        throw NullPointerException()
    }

    /**
     * Lookups here always return null and put stores nothing, so callers see a cache that is
     * always empty.
     */
    override fun getFile(key: Key): File? = null

    override fun put(key: Key, writer: CacheWriter): Unit = Unit

    /**
     * Passes the config's context, name, callback, no-backup switch and write-ahead logging switch
     * straight to the framework helper.
     */
    override fun create(configuration: DatabaseConfig): SupportSQLiteOpenHelper =
        androidx.sqlite.db.framework.frameworkOpenHelper(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.useNoBackupDirectory,
            configuration.enableWriteAheadLogging
        )

    /**
     * The exact lookup runs first, and a non-zero id sets order to -1 and skips the approximate
     * lookup. Only an exact id of 0 leads to the approximate lookup with true, and a non-zero
     * result there sets order to 1. When both ids are 0, order is never assigned.
     */
    override fun resolveTypeOf(context: Context, type: String, outValue: ModuleVersions): SelectionResult {
        val result = SelectionResult()
        val resId = outValue.resolveExact(context, type)
        result.exact = resId
        if (resId != 0) {
            result.order = -1
        } else {
            val approxId = outValue.resolveApprox(context, type, true)
            result.approx = approxId
            if (approxId != 0) {
                result.order = 1
            }
        }
        return result
    }

    fun applyTranslation(translationX: Float, translationY: Float, shapePath: ShapePath): Unit =
        shapePath.lineTo(translationX, 0f)

    /**
     * The cast means any preference other than EditTextPreference throws. TextUtils.isEmpty treats
     * null and "" alike, so either one shows the fixed string resource instead of the text.
     */
    override fun provideSummary(preference: Preference): CharSequence? {
        val editTextPreference = preference as EditTextPreference
        return if (TextUtils.isEmpty(editTextPreference.text)) editTextPreference.context.getString(2131952723) else editTextPreference.text
    }

    /**
     * Giving the start offset and length limits reading to the descriptor's region, which matters
     * when the asset lies inside a larger file. A source of any other type fails the cast.
     */
    override fun initializeRetriever(retriever: MediaMetadataRetriever, source: Any?) {
        val descriptor = source as AssetFileDescriptor
        retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    /**
     * Uses the same region-limited setup as initializeRetriever. An IOException from setDataSource
     * is passed on to the caller.
     */
    @Throws(IOException::class)
    override fun initializeExtractor(extractor: MediaExtractor, source: Any?) {
        val descriptor = source as AssetFileDescriptor
        extractor.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    /**
     * Returns the stored manager without locking once one exists. Otherwise it checks the field
     * again inside synchronized(this), then creates the manager from the application context and
     * publishes it to the static field.
     */
    fun getPermissionManager(context: Context): ScreenshotPermissionManager {
        val existing = ScreenshotPermissionManager.instance
        if (existing != null) {
            return existing
        }
        // Double-checked creation of the shared manager.
        return synchronized(this) {
            ScreenshotPermissionManager.instance
                ?: ScreenshotPermissionManager(context.applicationContext).also {
                    ScreenshotPermissionManager.instance = it
                }
        }
    }

    companion object {
        @JvmField
        var instance: ConfigValueSource? = null

        @JvmField
        val SOURCE_12 = ConfigValueSource(12)

        @JvmField
        val SOURCE_13 = ConfigValueSource(13)

        @JvmField
        val SOURCE_14 = ConfigValueSource(14)

        @JvmField
        val SOURCE_15 = ConfigValueSource(15)

        @JvmField
        val SOURCE_16 = ConfigValueSource(16)

        @JvmField
        val SOURCE_17 = ConfigValueSource(17)

        @JvmField
        val SOURCE_18 = ConfigValueSource(18)

        @JvmField
        val SOURCE_19 = ConfigValueSource(19)

        @JvmField
        val SOURCE_20 = ConfigValueSource(20)

        @JvmField
        val SOURCE_21 = ConfigValueSource(21)

        /**
         * The suffix test ignores case, so Foo.CLASS and Foo.class both give false, while Foo.kt
         * gives true.
         */
        @JvmStatic
        fun isNotClassFile(path: Path): Boolean {
            okio.internal.ResourceRoot.e
            return !path.name.endsWith(".class", true)
        }
    }

}
