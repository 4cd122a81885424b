// Stand-in for the Queue-it Android SDK's exception (com.queue-it.androidsdk, not served).
package com.queue_it.androidsdk;

public class QueueITException extends Exception {
    public QueueITException(String message) {
        super(message);
    }
}
