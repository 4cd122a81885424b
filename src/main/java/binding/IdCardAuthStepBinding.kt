package binding

typealias IdCardAuthStepBinding = app.binding.CameraBinding
