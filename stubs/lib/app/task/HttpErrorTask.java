// Stand-in for the Queue-it SDK's HTTP error report posted to the main thread (the SDK is not served).
package app.task;

public final class HttpErrorTask implements Runnable {
    public final Object source;
    public final String message;
    public final int code;
    public final int kind;
    public final boolean retry;

    public HttpErrorTask(Object source, String message, int code, int kind, boolean retry) {
        this.source = source;
        this.message = message;
        this.code = code;
        this.kind = kind;
        this.retry = retry;
    }

    @Override
    public void run() {
        android.util.Log.w("QueueIt", code + " " + message);
    }
}
