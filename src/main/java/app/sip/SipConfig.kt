/*
 * Keeps the SIP config file as in-memory text, read once when the companion is first used, and
 * lets callers look up or replace values by key.
 */
package app.sip

import com.sinet.sinetsip.SinetsipService
import java.nio.charset.StandardCharsets

abstract class SipConfig {

    companion object {
        val configPath: String = SinetsipService.filesPath + "/config"
        var configText: String

        init {
            val bytes: ByteArray = SipUtils.fileContents(configPath)!!
            // ISO-8859-1 maps each byte to one character, so any file content loads without
            // decoding errors.
            configText = String(bytes, StandardCharsets.ISO_8859_1)
        }

        @JvmStatic
        fun getValues(key: String): ArrayList<String> {
            val result: ArrayList<String> = ArrayList()
            for (line in configText.split("\n")) {
                if (line.startsWith(key)) {
                    val value = line.substring(key.length)
                    // The rest of the line is trimmed and cut at the first '#', space or tab, so
                    // for key "key" the line "key value # note" gives "value".
                    result.add(value.trim().split(Regex("[# \t]")).get(0))
                }
            }
            return result
        }

        @JvmStatic
        fun setValue(key: String, value: String) {
            // Only configText changes: old lines for the key are dropped and the new line is
            // appended at the end, and nothing here writes configPath.
            configText = SipUtils.removeLinesStartingWith(configText, "${key} ")
            configText += "${key} ${value}\n"
        }
    }
}
