package L9

typealias FragmentAllaTiaBinding = app.binding.FragmentAllaTiaBinding
