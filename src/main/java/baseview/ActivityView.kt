/*
 * A view contract with one call to dismiss its loading indicator.
 */
package baseview

interface ActivityView {
    fun dismissLoading()
}
