/*
 * Tries each key of AuthReporter's mccMncList in order until a fetch returns SUCCESS, then stores
 * the fetcher's token holder on AuthReporter. It reports the last code to the fetcher's callback,
 * if one is set. await submits the task and blocks until it finishes.
 */
package mid.flow

import com.twca.mid.core.ErrorCode
import java.util.concurrent.ExecutorService

class TokenTask(private val fetcher: TokenFetcher) : Runnable {
    override fun run() {
        // With an empty list, the loop never runs and the callback receives this code.
        var code = ErrorCode.SDK_COMBINED_ERRNO
        for (key in AuthReporter.deviceInfo.mccMncList) {
            code = fetcher.fetchToken(key)
            if (code == ErrorCode.SUCCESS) {
                AuthReporter.aaaInfo = fetcher.tokenHolder
                break
            }
        }
        fetcher.callback?.report(code)
    }

    companion object {
        @JvmStatic
        fun await(executor: ExecutorService, fetcher: TokenFetcher) {
            executor.submit(TokenTask(fetcher)).get()
        }
    }
}
