// Stand-in for play-services' obfuscated SMS retriever result stub: a binder that passes the remote result to the callback.
package sms;

import android.os.Binder;

import app.common.callback.ResultCallback;

public class SmsRetrieverCallback extends Binder {
    public final ResultCallback resultCallback;

    public SmsRetrieverCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }
}
