package databinding

typealias CouponsTypeBinding = gov.alvavo.card.databinding.FragmentCouponsTypeBinding
