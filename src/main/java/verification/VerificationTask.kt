/*
 * Describes a verification step: its screen, whether a payment was found, and what that screen
 * must offer.
 */
package verification

interface VerificationTask {
    val activity: Screen
    val isPaymentFound: Boolean

    interface Screen {
        fun hideLoading()
        fun getString(resId: Int): String
        fun showMessageDialog(title: String, message: String, icon: Int)
        fun updateView()
    }
}
