package binding

typealias TicketsListBinding = app.binding.TicketsListHeaderBinding
