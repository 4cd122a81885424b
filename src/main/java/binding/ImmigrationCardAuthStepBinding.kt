package binding

typealias ImmigrationCardAuthStepBinding = app.binding.CameraBinding2
