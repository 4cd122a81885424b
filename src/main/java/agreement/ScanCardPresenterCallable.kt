package agreement

import com.google.gson.Gson
import gov.alvavo.card.service.data.QrcodeResult
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.Callable

/** Fetches the scanned verification link and reads its body as a QrcodeResult, as the signed-data reply is read (an empty body gives an empty result). */
class ScanCardPresenterCallable(val code: String, val kind: Int) : Callable<Any?> {
    override fun call(): Any? {
        OkHttpClient().newCall(Request.Builder().url(code).build()).execute().use { response ->
            if (!response.isSuccessful) throw RuntimeException(response.code.toString())
            val text = response.body?.string()
            return if (text.isNullOrEmpty()) QrcodeResult() else Gson().fromJson(text, QrcodeResult::class.java)
        }
    }
}
