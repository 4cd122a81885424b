/*
 * Each factory builds a new fragment and sets the given bundle, which may be null, as its
 * arguments unchanged.
 */
package gov.alvavo.card.fragment.bill

import android.os.Bundle

/**
 * ParameterFragment's factory is named newInstance; the other three are named create.
 */
fun ParameterFragment.Companion.newInstance(args: Bundle?): ParameterFragment = ParameterFragment().apply { arguments = args }

fun PaymentNumberFragment.Companion.create(args: Bundle?): PaymentNumberFragment = PaymentNumberFragment().apply { arguments = args }

fun ScanTaxBarcodeFragment.Companion.create(args: Bundle?): ScanTaxBarcodeFragment = ScanTaxBarcodeFragment().apply { arguments = args }

fun PaymentScanFragment.Companion.create(args: Bundle?): PaymentScanFragment = PaymentScanFragment().apply { arguments = args }
