// Lottie's LottieCompositionFactory stream parsers under the names their callers use.
package compositions

import android.content.Context
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import java.io.InputStream
import java.util.zip.ZipInputStream

object CompositionLoader {
    @JvmStatic
    fun fromJsonStream(stream: InputStream, cacheKey: String?): LottieResult<LottieComposition> =
        LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey)

    @JvmStatic
    fun fromZipStream(context: Context?, stream: ZipInputStream, cacheKey: String?): LottieResult<LottieComposition> =
        LottieCompositionFactory.fromZipStreamSync(context, stream, cacheKey)
}
