package app.binding

typealias FragmentMessageBinding = gov.alvavo.card.databinding.FragmentMessageListBinding
