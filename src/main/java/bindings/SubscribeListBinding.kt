package bindings

typealias SubscribeListBinding = app.binding.CardListBinding
