/*
 * A view that can show a pass status given as text.
 */
package couponview

interface PassStatusView {
    fun showPassStatus(status: String)
}
