package app.sip

import java.io.File

/** Checks and parts of SIP and tel addresses, and the SIP config file's text. */
object SipUtils {
    private val USER = Regex("[A-Za-z0-9\\-_.!~*'()&=+$,;?/%]+")
    private val HOST = Regex("([A-Za-z0-9\\-.]+|\\[[0-9A-Fa-f:.]+\\])(:[0-9]{1,5})?")

    /** A tel: URI such as "tel:0912-345 678". */
    @JvmStatic
    fun isTelUri(uri: String): Boolean = uri.startsWith("tel:") && uri.length > 4

    /** The domain of an address of record: "sip:alice@example.org;transport=tcp" gives "example.org". */
    @JvmStatic
    fun aorDomain(aor: String): String = aor.substringAfter("@", aor.removePrefix("sip:")).substringBefore(";")

    /** A SIP URI's user part. */
    @JvmStatic
    fun isValidUser(user: String): Boolean = USER.matches(user)

    /** A host with an optional port, and optional ;parameters. */
    @JvmStatic
    fun isValidHost(host: String): Boolean = HOST.matches(host.substringBefore(";"))

    /** The value of [name] in "a=1;b=2", or "" when it is absent. */
    @JvmStatic
    fun paramValue(params: String, name: String): String =
        params.split(";").firstOrNull { it.substringBefore("=") == name }?.substringAfter("=", "") ?: ""

    @JvmStatic
    fun fileContents(path: String): ByteArray? = File(path).takeIf { it.exists() }?.readBytes()

    @JvmStatic
    fun removeLinesStartingWith(text: String, prefix: String): String =
        text.lines().filter { it.isNotEmpty() && !it.startsWith(prefix) }.joinToString("") { it + "\n" }
}
