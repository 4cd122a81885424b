// Stand-in for Lottie's frame-info holder that a value callback reads (LottieFrameInfo's fields).
package com.airbnb.lottie.value

class FrameInfoFields(val kind: Int) {
    @JvmField var a = 0f
    @JvmField var b = 0f
    @JvmField var c = 0f
    @JvmField var d = 0f
    @JvmField var e = 0f
    @JvmField var f: Any? = null
    @JvmField var g: Any? = null
}
