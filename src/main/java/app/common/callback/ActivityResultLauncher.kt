package app.common.callback

typealias ActivityResultLauncher = androidx.activity.result.ActivityResultLauncher<Any?>
