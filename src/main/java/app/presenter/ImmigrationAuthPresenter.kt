/*
 * Exposes encodeFile's Base64 result as a static method for Java callers.
 */
package app.presenter

import java.io.File

object ImmigrationAuthPresenter {
    @JvmStatic
    fun encodeToBase64(file: File): String = encodeFile(file)
}
