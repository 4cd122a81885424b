package L9

typealias FragmentMessageBinding = gov.alvavo.card.databinding.FragmentMessageListBinding
