package requestqueue

typealias ANRequestQueue = com.androidnetworking.internal.ANRequestQueue
