// Stand-in for play-services' obfuscated RemoteCall: runs one call against a connected API client and reports to the callback.
package gmsapi;

import app.common.callback.ResultCallback;
import com.google.android.gms.common.api.Api;

public interface RemoteCall {
    void startSmsRetriever(Api.Client client, ResultCallback resultCallback);
}
