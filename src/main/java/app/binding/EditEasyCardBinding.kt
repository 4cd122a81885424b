package app.binding

typealias EditEasyCardBinding = binding.ActivityEditEasyCardBinding
