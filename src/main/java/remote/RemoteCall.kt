/*
 * A single call with no arguments and no result, for implementers to supply.
 */
package remote

interface RemoteCall {
    fun call()
}
