/*
 * Calls LoggerHolder's logger, then returns the result it was given.
 */
package callback

import logging.LoggerHolder

class TaskCallback(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        LoggerHolder.logger.i()
        return result
    }
}
