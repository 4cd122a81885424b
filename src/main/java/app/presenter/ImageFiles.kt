/*
 * Reads the whole file into memory and Base64-encodes it without line breaks.
 */
package app.presenter

import android.util.Base64
import java.io.File

internal fun encodeFile(file: File): String = Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
