package app.binding

/** The app bar's frame binding under the name the sign-up screens use (see ImageFrameBinding). */
typealias LoadingBinding = ImageFrameBinding
