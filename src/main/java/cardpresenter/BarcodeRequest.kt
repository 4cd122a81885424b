/*
 * Carries only the QR code fragment it was made with.
 */
package cardpresenter

import gov.alvavo.card.fragment.card.PresentCardQrCodeFragment

class BarcodeRequest(@JvmField val fragment: PresentCardQrCodeFragment)
