// Stand-in for the Queue-it SDK's enqueue result posted to the main thread (the SDK is not served).
package app.ui.router;

public final class QueueItSuccessTask implements Runnable {
    public final Object source;
    public final String queueUrl;
    public final String queueId;
    public final int ttlMinutes;
    public final String targetUrl;
    public final String token;

    public QueueItSuccessTask(Object source, String queueUrl, String queueId, int ttlMinutes, String targetUrl, String token) {
        this.source = source;
        this.queueUrl = queueUrl;
        this.queueId = queueId;
        this.ttlMinutes = ttlMinutes;
        this.targetUrl = targetUrl;
        this.token = token;
    }

    @Override
    public void run() {
        android.util.Log.i("QueueIt", "queue " + queueId + " at " + queueUrl);
    }
}
