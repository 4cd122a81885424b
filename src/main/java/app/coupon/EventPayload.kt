package app.coupon

typealias EventPayload = com.google.android.datatransport.runtime.EventInternal
