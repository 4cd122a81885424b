package app.binding

typealias ScanCardQrBinding = gov.alvavo.card.databinding.FragmentScanCardCodeBinding
