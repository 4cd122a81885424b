package app.coupon

typealias EventContext = com.google.android.datatransport.runtime.TransportContext
