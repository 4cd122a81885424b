package app.coupon

interface Callback {
    val host: Any?
}
