/*
 * Carries one integer index and nothing else.
 */
package requestsupport

class IndexedRequest(val index: Int)
