// Stand-in for play-services' obfuscated SMS retriever client: the connected client that hands out its remote service.
package sms;

import com.google.android.gms.common.api.Api;

public interface SmsClientBridge extends Api.Client {
    Object getService();
}
