// Stand-in for the Queue-it SDK's failure report posted to the main thread (the SDK is not served).
package app.queueit;

public final class QueueItErrorTask implements Runnable {
    public final Object source;
    public final String message;
    public final int kind;

    public QueueItErrorTask(Object source, String message, int kind) {
        this.source = source;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        android.util.Log.w("QueueIt", message == null ? "" : message);
    }
}
