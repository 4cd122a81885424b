package app.binding

typealias ScanTaxBarcodeBinding = gov.alvavo.card.databinding.ActivityScanTaxBarcodeBinding
