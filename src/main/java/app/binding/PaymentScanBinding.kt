package app.binding

typealias PaymentScanBinding = gov.alvavo.card.databinding.FragmentPaymentScanBinding
