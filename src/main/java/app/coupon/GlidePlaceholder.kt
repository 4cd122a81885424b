package app.coupon

import com.bumptech.glide.RequestBuilder

/** Placeholder shown while the image loads. */
internal fun <T> RequestBuilder<T>.i(resId: Int): RequestBuilder<T> = placeholder(resId)
