/*
 * Passes each CorruptionException to the supplied function and returns whatever that function
 * produces, with no handling of its own.
 */
package app.datastore.handler

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.b_2

class CorruptionHandler(private val produceNewData: (CorruptionException) -> Any) :
    b_2 {

    override fun b(ex: CorruptionException): Any {
        return produceNewData.invoke(ex)
    }
}
