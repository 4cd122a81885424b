/*
 * Adapts a call carrying a default-arguments mask to processNotification. A non-null marker
 * throws, and when bit 2 is set the type is replaced with 0.
 */
package app.notification

import app.parcel.NotificationData2

suspend fun NotificationProcessor.processNotification(
    data: NotificationData2?,
    type: Int,
    mask: Int,
    marker: Any?,
): Any? {
    if (marker != null) {
        throw UnsupportedOperationException(
            "Super calls with default arguments not supported in this target, function: processNotification"
        )
    }
    // mask 的第 2 位元表示未指定 type，此時使用預設值 0。
    return processNotification(data, if ((mask and 2) != 0) 0 else type)
}
