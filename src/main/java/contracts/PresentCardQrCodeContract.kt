/*
 * Declares a single callback for the digital-pass view being resumed.
 */
package contracts

interface PresentCardQrCodeContract {
    fun onResumeView()
}
