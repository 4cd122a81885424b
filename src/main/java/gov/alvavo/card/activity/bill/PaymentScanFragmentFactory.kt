/*
 * Builds a PaymentScanFragment with the given arguments; the factory can also be reached through
 * the fragment's companion as companionFactory.
 */
package gov.alvavo.card.activity.bill

import android.os.Bundle
import gov.alvavo.card.fragment.bill.PaymentScanFragment

object PaymentScanFragmentFactory {
    fun frag(args: Bundle): PaymentScanFragment = PaymentScanFragment().apply { arguments = args }
}

val PaymentScanFragment.Companion.companionFactory: PaymentScanFragmentFactory get() = PaymentScanFragmentFactory
