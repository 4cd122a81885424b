/*
 * Combines a date-field converter base with static helpers. The instance part reads three field
 * values of a LocalDate at the current system time. The companion keeps two cached statics,
 * appContext and creator. initRenderer and getMapsContext fill them on first use and return them
 * on later calls, and createCreator loads the maps creator class from the module context and wraps
 * its binder. The other helpers probe an image stream or buffer with a list of parsers in turn,
 * validate arguments by throwing, and test integer values.
 */
package app.maps

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import androidx.concurrent.futures.FutureAdapterAccess
import androidx.lifecycle.MutableLiveData
import androidx.room.SerialTransactionExecutor
import androidx.work.OperationStates
import app.binder.ParcelHelper
import availability.AvailabilityChecker
import callbacks.Block
import app.common.Checks
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.RuntimeRemoteException
import converters.FieldValueProvider
import dynamite.DynamiteLoader
import org.joda.time.format.DateTimeFormatter
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.Date
import operations.FutureWorker
import org.joda.time.LocalDate
import org.joda.time.chrono.BaseChronology
import org.joda.time.chrono.ISOChronology
import org.jsoup.helper.ValidationException
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import remote.RendererDelegate
import org.joda.time.Chronology
import ui.theme2.CreatorStub
import wrapping.BinderWrapper

/**
 * Subclasses supply supportedType. kind is fixed at 4, so toString always takes the Converter
 * branch.
 */
abstract class MapsLoader : FieldValueProvider {
    @JvmField
    val kind: Int = 4

    /**
     * Reads field types 0, 1 and 2 of now. Each one is evaluated against the chronology at the
     * instant from getNowMillis, which here ignores its arguments and uses the system clock. base
     * must be a BaseChronology or null, or the cast throws.
     */
    open fun computeFieldValues(now: LocalDate?, nowMillis: Date?, base: Chronology?): IntArray {
        val g = getNowMillis(nowMillis, base)
        val chronology = base as BaseChronology?
        val array = IntArray(3)
        for (i in 0 until 3) {
            // The !! throws NullPointerException on the first iteration when now is null.
            array[i] = now!!.getFieldType(i).getField(chronology).get(g)
        }
        return array
    }

    /**
     * The input is ignored, and the ISO chronology is always returned.
     */
    open fun getChronology(input: Date?): Chronology {
        return ISOChronology.getInstance()
    }

    /**
     * fieldSet is not used, so the result equals computeFieldValues for the same first three
     * arguments.
     */
    open fun getFieldValues(now: LocalDate?, nowMillis: Date?, base: Chronology?, fieldSet: DateTimeFormatter?): IntArray {
        return computeFieldValues(now, nowMillis, base)
    }

    open fun getNowMillis(input: Date?, chronology: Chronology?): Long {
        return System.currentTimeMillis()
    }

    override fun toString(): String {
        return when (kind) {
            // supportedType is called twice. A null result prints as Converter[null].
            4 -> "Converter[" + (if (supportedType() == null) "null" else supportedType()!!.name) + "]"
            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        var appContext: Context? = null

        @JvmField
        var creator: CreatorStub? = null

        @JvmStatic
        fun createCreator(context: Context, renderer: MapsInitializer.Renderer?): CreatorStub {
            Log.i("i", "Making Creator dynamically")
            // When appContext is already cached, getMapsContext returns it and renderer has no
            // effect.
            val classLoader: ClassLoader = getMapsContext(context, renderer).classLoader
            val instance: Any? = try {
                Checks.checkNotNull(classLoader)
                val i: Class<*> = classLoader.loadClass("com.google.android.gms.maps.internal.CreatorImpl")
                try {
                    i.newInstance()
                } catch (e: InstantiationException) {
                    throw IllegalStateException("Unable to instantiate the dynamic class " + i.name, e)
                } catch (e2: IllegalAccessException) {
                    throw IllegalStateException("Unable to call the default constructor of " + i.name, e2)
                }
            } catch (e3: ClassNotFoundException) {
                throw IllegalStateException("Unable to find dynamic class com.google.android.gms.maps.internal.CreatorImpl", e3)
            }
            val iBinder = instance as IBinder?
            if (iBinder == null) {
                throw RuntimeException("Unable to load maps module, IBinder for com.google.android.gms.maps.internal.CreatorImpl is null")
            }
            val iInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.internal.ICreator")
            return if (iInterface is CreatorStub) {
                iInterface
            } else {
                CreatorStub(iBinder,
                    "com.google.android.gms.maps.internal.ICreator", 3)
            }
        }

        @JvmStatic
        fun checkNoNullElements(i: Int, requireNonNull: Array<Any?>) {
            for (i2 in 0 until i) {
                if (requireNonNull[i2] == null) {
                    throw NullPointerException("at index " + i2)
                }
            }
        }

        @JvmStatic
        fun checkComponentReturnNotNull(componentMethodName: Any?) {
            if (componentMethodName == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable component method")
            }
        }

        @JvmStatic
        fun checkProvidesReturnNotNull(providerName: Any?) {
            if (providerName == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        fun getOrientation(list: ArrayList<ImageHeaderParser>,
                           inputStream: InputStream?, wrapper: ArrayPool?): Int {
            var orientation = -1
            if (inputStream == null) {
                return -1
            }
            var stream: InputStream = inputStream
            if (!stream.markSupported()) {
                // A stream without mark support is wrapped so that mark and reset work. wrapper
                // must then be non-null, or the !! throws.
                stream = RecyclableBufferedInputStream(stream, wrapper!!)
            }
            stream.mark(5242880)
            val size = list.size
            for (i2 in 0 until size) {
                val imageHeaderParser = list[i2]
                val c = try {
                    imageHeaderParser.getOrientation(stream, wrapper)
                } finally {
                    stream.reset()
                }
                if (c != -1) {
                    orientation = c
                    break
                }
            }
            return orientation
        }

        @JvmStatic
        fun getRequiredBundle(str: String?, bundle: Bundle): Bundle {
            return bundle.getBundle(str)
                    ?: throw IllegalArgumentException("No valid saved state was found for the key '" + str + "'. It may be missing, null, or not of the expected type. " + "This can occur if the value was saved with a different type or if the saved state was modified unexpectedly.")
        }

        @JvmStatic
        fun getImageType(list: ArrayList<ImageHeaderParser>,
                         inputStream: InputStream?,
                         wrapper: ArrayPool?): ImageHeaderParser.ImageType {
            if (inputStream == null) {
                return ImageHeaderParser.ImageType.UNKNOWN
            }
            var stream: InputStream = inputStream
            if (!stream.markSupported()) {
                stream = RecyclableBufferedInputStream(stream, wrapper!!)
            }
            stream.mark(5242880)
            val size = list.size
            for (i in 0 until size) {
                val imageHeaderParser = list[i]
                val imageType = try {
                    imageHeaderParser.getType(stream)
                } finally {
                    stream.reset()
                }
                if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                    return imageType
                }
            }
            return ImageHeaderParser.ImageType.UNKNOWN
        }

        @JvmStatic
        fun getImageTypeFromBuffer(list: ArrayList<ImageHeaderParser>, byteBuffer: ByteBuffer?): ImageHeaderParser.ImageType {
            if (byteBuffer == null) {
                return ImageHeaderParser.ImageType.UNKNOWN
            }
            val size = list.size
            for (i in 0 until size) {
                val imageHeaderParser = list[i]
                val imageType = try {
                    imageHeaderParser.getType(byteBuffer)
                } finally {
                    byteBuffer.position(0)
                }
                if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                    return imageType
                }
            }
            return ImageHeaderParser.ImageType.UNKNOWN
        }

        @JvmStatic
        fun isFlagSet(i: Int): Boolean {
            // Tests one bit. For example, 0x8001 gives true and 0x7FFF gives false.
            return (i and 0x8000) != 0
        }

        @JvmStatic
        fun isPlatformCompatible(i: Int): Boolean {
            val z: Boolean
            z = when (i) {
                0 -> true
                15 -> true
                255 -> true
                32768 -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    false
                } else {
                    true
                }
                32783 -> if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    false
                } else {
                    true
                }
                33023 -> true
                else -> false
            }
            return z
        }

        @JvmStatic
        fun validateState(expression: String, condition: Boolean) {
            if (!condition) {
                throw ValidationException(expression)
            }
        }

        @JvmStatic
        fun checkTrue(condition: Boolean) {
            if (!condition) {
                throw ValidationException("Must be true")
            }
        }

        @JvmStatic
        fun enqueueFuture(tracer: OperationStates,
                          label: String,
                          executor: SerialTransactionExecutor,
                          block: Block?): OperationStates {
            val liveData = MutableLiveData(OperationStates.c)
            // The returned OperationStates holds liveData and the future that the worker completes.
            val future = FutureAdapterAccess.e(FutureWorker(executor, tracer, label, block, liveData))
            return OperationStates(liveData, future)
        }

        @JvmStatic
        fun checkNotEmpty(string: String?) {
            if (string == null || string.length == 0) {
                throw ValidationException("String must not be empty")
            }
        }

        @JvmStatic
        fun checkNotEmptyWithMessage(string: String?, errorMessage: String?) {
            if (string == null || string.length == 0) {
                // A null errorMessage turns into the text null in the exception message.
                throw ValidationException(errorMessage.toString())
            }
        }

        @JvmStatic
        fun checkNotEmptyNamed(string: String?, paramName: String?) {
            if (string == null || string.length == 0) {
                // A null paramName appears as null inside the message.
                throw ValidationException("The '$paramName' parameter must not be empty.")
            }
        }

        @JvmStatic
        fun checkNotNull(`object`: Any?) {
            if (`object` == null) {
                throw ValidationException("Object must not be null")
            }
        }

        @JvmStatic
        fun checkNotNullNamed(`object`: Any?, paramName: String?) {
            if (`object` == null) {
                throw ValidationException("The parameter '$paramName' must not be null.")
            }
        }

        @JvmStatic
        fun setDrawableTint(drawable: Drawable, i: Int) {
            drawable.setTint(i)
        }

        @JvmStatic
        fun resolveAttrResourceId(context: Context, i: Int): Int {
            val typedArrayObtainStyledAttributes = context.obtainStyledAttributes(android.R.style.Animation_Activity,
                intArrayOf(i))
            val resourceId = typedArrayObtainStyledAttributes.getResourceId(0, -1)
            typedArrayObtainStyledAttributes.recycle()
            return resourceId
        }

        // Loads the creator once, optionally preloads its native code, then hands it the module resources.
        @JvmStatic
        @Throws(GooglePlayServicesNotAvailableException::class)
        fun initRenderer(context: Context): CreatorStub? {
            Checks.checkNotNull(context)
            Log.d("i", "preferredRenderer: null")
            // Later calls return the cached creator and skip the availability check and setup.
            val current = creator
            if (current == null) {
                // A non-zero availability code throws before anything is cached.
                val b = AvailabilityChecker.checkAvailability(context, 13400000)
                if (b != 0) {
                    throw GooglePlayServicesNotAvailableException(b)
                }
                val iCreator = createCreator(context, null)
                // creator is cached before the remote calls. If one of them throws, the next call
                // returns this creator and skips the setup below.
                creator = iCreator
                val i = try {
                    // The int read from the reply decides whether native code is loaded early. The
                    // parcel is recycled once it is read.
                    val fM = iCreator.transactForReply(iCreator.obtainRequest(), 9)
                    val i2 = fM.readInt()
                    fM.recycle()
                    i2
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                val packageName = context.packageName
                // Early loading runs only when that int is 2 and the app's package is not the one
                // excluded here.
                if (i == 2 && packageName != "com.google.android.apps.photos") {
                    Log.d("i", "early loading native code")
                    try {
                        val iCreator2: RendererDelegate = creator!!
                        val mapsContext = getMapsContext(context, null)
                        val contextWrapper = BinderWrapper(mapsContext)
                        val request = iCreator2.obtainRequest()
                        ParcelHelper.writeBinder(request, contextWrapper)
                        // Sends the module context wrapped as a binder and does not wait for a
                        // reply.
                        iCreator2.transactNoReply(request, 11)
                    } catch (e3: UnsatisfiedLinkError) {
                        Log.w("i", "Caught UnsatisfiedLinkError attempting to load the LATEST renderer's native library. Attempting to use the LEGACY renderer instead.")
                        // Clearing appContext makes createCreator load the legacy module context
                        // instead of reusing the cached core one.
                        appContext = null
                        creator = createCreator(context, MapsInitializer.Renderer.LEGACY)
                    } catch (e2: RemoteException) {
                        throw RuntimeRemoteException(e2)
                    }
                } else {
                    Log.d("i", "not early loading native code")
                }
                try {
                    // This is the legacy creator if the fallback above ran, otherwise the one
                    // cached earlier.
                    val iCreator3: RendererDelegate = creator!!
                    // With a null renderer this returns whatever context is cached, including the
                    // legacy one set during the fallback.
                    val resources = getMapsContext(context, null).resources
                    val resourcesWrapper = BinderWrapper(resources)
                    val request2 = iCreator3.obtainRequest()
                    ParcelHelper.writeBinder(request2, resourcesWrapper)
                    request2.writeInt(19020000)
                    iCreator3.transactNoReply(request2, 6)
                } catch (e4: RemoteException) {
                    throw RuntimeRemoteException(e4)
                }
                return creator
            }
            return current
        }

        // Falls back to the maps_dynamite module, then to the Play services package context.
        @JvmStatic
        fun getMapsContext(context: Context, renderer: MapsInitializer.Renderer?): Context {
            val current = appContext
            if (current == null) {
                // Only LEGACY selects the legacy module. Null and any other renderer load the core
                // module.
                val moduleId: String = if (renderer == MapsInitializer.Renderer.LEGACY) {
                    "com.google.android.gms.maps_legacy_dynamite"
                } else {
                    "com.google.android.gms.maps_core_dynamite"
                }
                val a: Context? = try {
                    DynamiteLoader.load(context, DynamiteLoader.policy,
                        moduleId).moduleContext
                } catch (e: Exception) {
                    if (moduleId != "com.google.android.gms.maps_dynamite") {
                        try {
                            Log.d("i", "Attempting to load maps_dynamite again.")
                            DynamiteLoader.load(context, DynamiteLoader.policy,
                                "com.google.android.gms.maps_dynamite").moduleContext
                        } catch (e2: Exception) {
                            Log.e("i", "Failed to load maps module, use pre-Chimera", e2)
                            try {
                                context.createPackageContext("com.google.android.gms",
                                    3)
                            } catch (e3: PackageManager.NameNotFoundException) {
                                // A missing package yields null here.
                                null
                            }
                        }
                    } else {
                        Log.e("i", "Failed to load maps module, use pre-Chimera", e)
                        try {
                            context.createPackageContext("com.google.android.gms",
                                3)
                        } catch (e3: PackageManager.NameNotFoundException) {
                            null
                        }
                    }
                }
                // A null result leaves appContext null, so after the exception below the next call
                // tries loading again.
                appContext = a
                if (a == null) {
                    throw RuntimeException("Unable to load maps module, maps container context is null")
                }
                return a
            }
            return current
        }

        @JvmStatic
        fun <T> requireProvided(value: T?): T = checks.ProvisionChecks.requireProvided(value)
    }
}
