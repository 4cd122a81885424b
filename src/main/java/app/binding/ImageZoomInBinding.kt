package app.binding

typealias ImageZoomInBinding = binding.ActivityImageZoomInBinding
