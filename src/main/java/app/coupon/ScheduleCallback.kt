package app.coupon

typealias ScheduleCallback = com.google.android.datatransport.TransportScheduleCallback
