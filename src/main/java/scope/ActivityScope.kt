/*
 * Returns the error handler that ErrorHandlers.forView gives for the view.
 */
package scope

import errors.ErrorHandlers

object ActivityScope {
    @JvmStatic
    fun from(view: Any?): (Throwable) -> Unit = ErrorHandlers.forView(view)
}
