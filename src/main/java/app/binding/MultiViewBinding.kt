package app.binding

/** The small frame binding under its other name (see ImageFrameBinding). */
typealias MultiViewBinding = ImageFrameBinding
