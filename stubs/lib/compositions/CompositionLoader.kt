// Lottie's LottieCompositionFactory stream parsers under the names their callers use.
package compositions

import android.content.Context
import com.airbnb.lottie.LottieCompositionFactory
import java.io.InputStream
import java.util.zip.ZipInputStream

object CompositionLoader {
    @JvmStatic
    fun fromJsonStream(stream: InputStream, cacheKey: String?): CompositionResult =
        LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey)

    @JvmStatic
    fun fromZipStream(context: Context?, stream: ZipInputStream, cacheKey: String?): CompositionResult =
        LottieCompositionFactory.fromZipStreamSync(context, stream, cacheKey)
}
