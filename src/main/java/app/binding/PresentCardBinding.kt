package app.binding

typealias PresentCardBinding = gov.alvavo.card.databinding.FragmentPresentCardQrCodeBinding
