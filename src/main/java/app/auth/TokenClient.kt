/*
 * Requests tokens from a remote server and parses the JSON replies with Gson into TokenContent.
 * The constructor builds the refresh URL and the redirect value from decoded constants and the
 * configured host. login sends the user's credentials, a scope list and device details to a
 * separate path on the same host, while refreshToken sends a stored refresh token to the URL built
 * in the constructor. Almost every field name and constant value comes from ConfigStrings.decode,
 * and server errors surface as exceptions whose type depends on the status code.
 */
package app.auth

import android.accounts.AccountManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import app.biometric.TextFormatter
import config.AppConfig
import config.AuthSettingsType
import app.http.HttpRequests
import app.json.ApiResponseHandler
import app.log.Logger2
import app.request.AxisRequest
import app.strings.ConfigStrings
import com.google.gson.Gson
import gov.alvavo.card.account.authenticator.LoginFailedException
import gov.alvavo.card.account.authenticator.TokenContent
import gov.alvavo.card.account.authenticator.data.ParseComError
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader
import okhttp3.Response
import org.json.JSONObject

class TokenClient(context: Context) : AuthClient {
    /**
     * AppConfig serves as the settings object; only its host is read in this class.
     */
    private val settings: AuthSettingsType = AppConfig
    private val context: Context
    /**
     * Set once in init and read by refreshToken and tokenEndpoint; login does not use it.
     */
    private val tokenUrl: String
    private val redirectUri: String

    init {
        val url: String = ConfigStrings.decode(1283502744926241069)
        // The decoded pattern is a format string with two arguments, filled with the host and then
        // a decoded path.
        tokenUrl = String.format(url, settings.host, ConfigStrings.decode(1283502568832581933))
        redirectUri = ConfigStrings.decode(1283492454184599853)
        this.context = context
        AccountManager.get(context)
    }

    @Throws(Exception::class)
    fun refreshToken(refreshToken: String): TokenContent? {
        // Each call decodes the client id and secret anew: first through ConfigStrings, then
        // TextFormatter, and builds a String from the resulting bytes with the platform default
        // charset. login repeats the same steps.
        val requestClientId: String = String(TextFormatter.decode(ConfigStrings.decode(1283491633845846317)))
        val requestSecret: String = String(TextFormatter.decode(ConfigStrings.decode(1283492518609109293)))
        var tokenContent: TokenContent? = null
        try {
            val axisRequest: AxisRequest = HttpRequests.newRequest(tokenUrl)
            axisRequest.setOption(ConfigStrings.decode(1283506739245826349), ConfigStrings.decode(1283507095728111917))
            axisRequest.addField(ConfigStrings.decode(1283507035598569773), ConfigStrings.decode(1283507005533798701))
            axisRequest.addField(ConfigStrings.decode(1283506241029620013), requestClientId)
            axisRequest.addField(ConfigStrings.decode(1283506352698769709), requestSecret)
            axisRequest.addField(ConfigStrings.decode(1283506137950404909), refreshToken)
            val axisResponse = axisRequest.build().execute()
            val response: Response = axisResponse.response
            // All reply handling sits inside use, so the response is closed whether a token is
            // parsed or an error is thrown.
            response.use {
                if (!response.isSuccessful) {
                    // A failed status still has its body parsed as JSON. The thrown message joins
                    // the error and error_description fields with decoded text around them, and
                    // since it is not an IOException it leaves the method instead of yielding
                    // null.
                    val errorResponse = Gson().fromJson<ParseComError>(response.body!!.byteStream().reader(), ApiResponseHandler.get(ParseComError::class.java))
                    throw Exception("${ConfigStrings.decode(1283506129360470317)}${errorResponse.error}${ConfigStrings.decode(1283506563152167213)}${errorResponse.error_description}")
                }
                tokenContent = Gson().fromJson<TokenContent>(response.body!!.byteStream().reader(), ApiResponseHandler.get(TokenContent::class.java))
            }
        } catch (e: IOException) {
            // Only an IOException turns into a null result; parse errors and the error built above
            // reach the caller.
            Logger2.logFailure()
            tokenContent = null
        }
        return tokenContent
    }

    @Throws(Exception::class)
    fun login(username: String, password: String): TokenContent? {
        val requestClientId: String =
            String(TextFormatter.decode(ConfigStrings.decode(1283491633845846317)))
        val requestSecret: String =
            String(TextFormatter.decode(ConfigStrings.decode(1283492518609109293)))
        val redirectUri = redirectUri
        val axisRequest: AxisRequest =
            HttpRequests.newRequest(settings.host + ConfigStrings.decode(1283501748493828397))
        axisRequest.setOption(ConfigStrings.decode(1283501731313959213), 45000.toString())
        val scopes = arrayOf(
            ConfigStrings.decode(1283499820053512493), ConfigStrings.decode(1283499832938414381), ConfigStrings.decode(1283499910247825709), ConfigStrings.decode(1283499875888087341),
            ConfigStrings.decode(1283501344766902573), ConfigStrings.decode(1283501323292066093), ConfigStrings.decode(1283501374831673645), ConfigStrings.decode(1283501215917883693),
            ConfigStrings.decode(1283501288932327725), ConfigStrings.decode(1283501606759907629), ConfigStrings.decode(1283501632529711405), ConfigStrings.decode(1283501593875005741),
            ConfigStrings.decode(1283501469320954157), ConfigStrings.decode(1283501439256183085), ConfigStrings.decode(1283501520860561709), ConfigStrings.decode(1283500846550696237)
        )
        // Joins the sixteen scope values with a decoded separator placed only between items, so
        // for three items a, b, c the text is a, sep, b, sep, c with no trailing separator.
        val scopeBuilder = StringBuilder()
        for (i in scopes.indices) {
            scopeBuilder.append(scopes[i])
            if (i + 1 < scopes.size) {
                scopeBuilder.append(ConfigStrings.decode(1283501795738468653))
            }
        }
        axisRequest.addField(ConfigStrings.decode(1283501804328403245), ConfigStrings.decode(1283502117861015853))
        axisRequest.addField(ConfigStrings.decode(1283502233825132845), redirectUri)
        axisRequest.addField(ConfigStrings.decode(1283502216645263661), requestClientId)
        axisRequest.addField(ConfigStrings.decode(1283501984717029677), requestSecret)
        axisRequest.addField(ConfigStrings.decode(1283502113566048557), scopeBuilder.toString())
        // The device value is read from a secure system setting whose name is decoded at call
        // time.
        axisRequest.addField(
            ConfigStrings.decode(1283502070616375597),
            Settings.Secure.getString(context.getContentResolver(), ConfigStrings.decode(1283503543790158125))
        )
        // Manufacturer and model are joined by a decoded separator into a single field.
        axisRequest.addField(
            ConfigStrings.decode(1283503599624732973),
            Build.MANUFACTURER + ConfigStrings.decode(1283503569559961901) + Build.MODEL
        )
        axisRequest.addField(
            ConfigStrings.decode(1283503578149896493),
            username
        )
        axisRequest.addField(
            ConfigStrings.decode(1283503419236106541),
            password
        )
        val axisResponse = axisRequest.build().execute()
        val response = axisResponse.response
        return if (response.isSuccessful) {
            // bytes() reads the whole body and closes it, so this branch needs no explicit close,
            // and Gson parses the in-memory copy.
            val responseByte = response.body!!.bytes()
            val responseInputStream = ByteArrayInputStream(responseByte)
            Gson().fromJson<TokenContent>(
                InputStreamReader(responseInputStream),
                ApiResponseHandler.get(TokenContent::class.java)
            )
        } else if (400 == response.code || 401 == response.code) {
            // For 400 and 401 the body must be a JSON object, or a JSONException reaches the
            // caller. optString gives an empty string when the key is missing, and string() closes
            // the body.
            val message: String = JSONObject(response.body!!.string()).optString(ConfigStrings.decode(1283503380581400877))
            // A message starting with any of the seven decoded prefixes is raised as
            // LoginFailedException, giving callers a separate type to catch. Every other 400 or
            // 401 message becomes a plain Exception with the same text.
            if (message.startsWith(ConfigStrings.decode(1283503801488195885)) || message.startsWith(ConfigStrings.decode(1283503818668065069)) ||
                message.startsWith(ConfigStrings.decode(1283503767128457517)) || message.startsWith(ConfigStrings.decode(1283503784308326701)) ||
                message.startsWith(ConfigStrings.decode(1283503870207672621)) || message.startsWith(ConfigStrings.decode(1283503887387541805)) ||
                message.startsWith(ConfigStrings.decode(1283503835847934253))
            ) {
                throw LoginFailedException(message)
            } else {
                throw Exception(message)
            }
        } else {
            // Other status codes leave the body unread, so the response is closed here before an
            // Exception with no message is thrown.
            response.close()
            throw Exception()
        }
    }

    /**
     * The companion's initializer runs when TokenClient is first loaded, so these calls happen
     * once, before the first instance is constructed.
     */
    companion object {
        // string constants decoded when the class loads; the results are not kept
        init {
            ConfigStrings.decode(1283508281139085613)
            ConfigStrings.decode(1283508130815230253)
            ConfigStrings.decode(1283508096455491885)
            ConfigStrings.decode(1283507400670789933)
            ConfigStrings.decode(1283507370606018861)
            ConfigStrings.decode(1283507435030528301)
            ConfigStrings.decode(1283507649778893101)
            ConfigStrings.decode(1283507731383271725)
            ConfigStrings.decode(1283507705613467949)
            ConfigStrings.decode(1283507490865103149)
            ConfigStrings.decode(1283507550994645293)
            ConfigStrings.decode(1283508998398624045)
            ConfigStrings.decode(1283509097182871853)
            ConfigStrings.decode(1283509122952675629)
            ConfigStrings.decode(1283509084297969965)
            ConfigStrings.decode(1283508865254637869)
            ConfigStrings.decode(1283508972628820269)
            ConfigStrings.decode(1283509316226203949)
            ConfigStrings.decode(1283509367765811501)
            ConfigStrings.decode(1283509135837577517)
            ConfigStrings.decode(1283508440052875565)
            ConfigStrings.decode(1283508341268627757)
            ConfigStrings.decode(1283508405693137197)
            ConfigStrings.decode(1283508770765357357)
            ConfigStrings.decode(1283508641916338477)
            ConfigStrings.decode(1283508598966665517)
        }
    }

    /**
     * Returns the URL that refreshToken posts to; login builds its own URL from the host instead.
     */
    fun tokenEndpoint(): String = tokenUrl
}
