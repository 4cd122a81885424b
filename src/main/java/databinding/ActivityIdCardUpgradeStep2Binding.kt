package databinding

typealias ActivityIdCardUpgradeStep2Binding = app.binding.CameraViewBinding
