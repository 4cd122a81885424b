// Stand-in for the Queue-it SDK's queue screen state (com.queue_it:android-sdk is not served): its web view, engine and event sender.
package app.state;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

public interface QueueItState {
    EventSender getEventSender();

    Engine getEngine();

    WebView getMWebView();

    void reset(WebView webView);

    final class EventSender {
        public final Activity activity;

        public EventSender(Activity activity) {
            this.activity = activity;
        }
    }

    final class Engine {
        public final Uri queueUrl;
        public final Uri targetUrl;
        public final String interceptKey;

        public Engine(Uri queueUrl, Uri targetUrl, String interceptKey) {
            this.queueUrl = queueUrl;
            this.targetUrl = targetUrl;
            this.interceptKey = interceptKey;
        }
    }
}
