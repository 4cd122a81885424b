/*
 * Wraps Gson's TypeToken.get so Java callers reach it as a static method.
 */
package app.json

import com.google.gson.reflect.TypeToken

object ApiResponseHandler {
    @JvmStatic
    fun <T> get(type: Class<T>): TypeToken<T> = TypeToken.get(type)
}
