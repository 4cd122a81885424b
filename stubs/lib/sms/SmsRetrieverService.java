// Stand-in for play-services' obfuscated ISmsRetrieverApiService proxy: the remote binder calls go through.
package sms;

import android.os.IBinder;

public class SmsRetrieverService {
    public final IBinder binder;

    public SmsRetrieverService(IBinder binder) {
        this.binder = binder;
    }
}
