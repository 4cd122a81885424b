package app.notification

typealias NotificationData2 = app.parcel2.NotificationData2
