/*
 * Exposes the shared file-to-Base64 helper as a static method for Java callers.
 */
package app.presenter

import java.io.File

object IdCardAuthStep2Presenter {
    @JvmStatic
    fun encodeFileToBase64(file: File): String = encodeFile(file)
}
