package app.binding

typealias TaipeiCardInfoBinding = binding.ActivityTaipeiCardInfoBinding
