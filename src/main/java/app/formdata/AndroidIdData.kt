/*
 * Wraps one Android ID string, with equality by content.
 */
package app.formdata

data class AndroidIdData(val androidId: String) {

}
