package gov.alvavo.card.account.authenticator.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Bound service that hands the system a new AccountAuthenticator's binder on each onBind call,
 * connecting AccountManager to this app's authenticator.
 */
public class AccountAuthenticatorService extends Service {
    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return new AccountAuthenticator(this).getIBinder();
    }
}
