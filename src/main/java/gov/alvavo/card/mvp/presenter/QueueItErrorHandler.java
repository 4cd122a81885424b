package gov.alvavo.card.mvp.presenter;

import app.core.MultiHolder;
import app.util.AppUtils;

/**
 * The String constructor argument is the request the pay flow goes on with when the queue is not available.
 */
public final class QueueItErrorHandler {
    public final MultiHolder callback;
    public final PayPresenter presenter;
    public final String request;

    public QueueItErrorHandler(PayPresenter payPresenter, String str, MultiHolder multiHolder) {
        this.presenter = payPresenter;
        this.callback = multiHolder;
        this.request = str;
    }

    public final void onQueueError(com.queue_it.androidsdk.Error error, String str) {
        PayPresenter payPresenter = this.presenter;
        // Loading is shown before the payment is retried with the same request and callback.
        payPresenter.activity.showLoading();

        app.log.Logger2.i(new Object[0]);

        PayPresenter.retryPayment(payPresenter, this.request, this.callback);
    }
}
