// Stand-in for the Queue-it Android SDK's error kinds (com.queue-it.androidsdk, not served).
package com.queue_it.androidsdk;

public enum Error {
    Queueit_NotAvailable,
    INVALID_RESPONSE
}
