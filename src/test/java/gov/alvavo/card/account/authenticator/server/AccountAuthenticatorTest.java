/*
 * Binds AccountAuthenticatorService through Robolectric and turns its binder into the
 * IAccountAuthenticator interface by reflection. It calls that interface with a Proxy response
 * object that records each on... callback in replies. One test adds an account through the login
 * screen and then has an invalidated token renewed. The other shows that a second add is refused
 * with an error and no intent.
 */
package gov.alvavo.card.account.authenticator.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.activity.AccountLoginActivity;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account framework binds the authenticator service and asks it to add an account or give a token. */
@RunWith(RobolectricTestRunner.class)
public class AccountAuthenticatorTest {
    @Rule public CityServerRule city = new CityServerRule();
    /**
     * Each entry is {callback name, last argument, first argument}; call pops the newest, and the
     * add test reads one left by the login screen.
     */
    private final List<Object[]> replies = new ArrayList<>();
    /**
     * Held as Object because the authenticator interfaces are reached only through Class.forName
     * and reflection.
     */
    private Object binder;
    private Object response;

    @Before
    public void bind() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCOUNT_MANAGER");
        IBinder b = Robolectric.buildService(AccountAuthenticatorService.class).create().get().onBind(new Intent("android.accounts.AccountAuthenticator"));
        // asInterface on an in-process binder returns the local implementation, so these calls run
        // directly in the service.
        binder = Class.forName("android.accounts.IAccountAuthenticator$Stub").getMethod("asInterface", IBinder.class).invoke(null, b);
        Class<?> type = Class.forName("android.accounts.IAccountAuthenticatorResponse");
        response = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, m, args) -> {
            // Only callbacks named on... are kept. For onResult(Bundle) the first and last
            // argument are the same bundle, and a call without arguments stores two nulls.
            if (m.getName().startsWith("on")) replies.add(new Object[] {m.getName(), args == null ? null : args[args.length - 1], args == null ? null : args[0]});
            return null;
        });
    }

    /**
     * Invokes every binder method with the given name, with the response object put first, then
     * removes and returns the newest reply. With no reply recorded, remove(-1) throws
     * IndexOutOfBoundsException.
     */
    private Object[] call(String name, Object... args) throws Exception {
        for (Method m : binder.getClass().getMethods()) if (m.getName().equals(name)) {
            Object[] all = new Object[args.length + 1];
            all[0] = response;
            System.arraycopy(args, 0, all, 1, args.length);
            m.invoke(binder, all);
        }
        return replies.remove(replies.size() - 1);
    }

    @Test
    public void addAccountSignsInOnTheLoginScreenThenTokensAreRenewed() throws Exception {
        String type = RuntimeEnvironment.getApplication().getString(R.string.account_type);
        // The add reply's bundle carries the login screen's intent under "intent", so the account
        // is only made once the user signs in there.
        Intent toLogin = ((Bundle) call("addAccount", type, "full_access", null, new Bundle())[1]).getParcelable("intent");
        assertEquals(AccountLoginActivity.class.getName(), toLogin.getComponent().getClassName());
        AccountLoginActivity login = AccountLoginActivityTest.signIn(toLogin, "citizen01", "Taipei#2024");
        AccountLoginActivityTest.declineBiometricOffer(login);
        // The final result comes only after the login screen finishes, so it is read from replies
        // rather than from what call returned.
        Object[] result = replies.get(replies.size() - 1);
        assertEquals("onResult", result[0]);
        assertEquals("citizen01", ((Bundle) result[1]).getString("authAccount"));

        AccountManager am = AccountManager.get(login);
        Account account = am.getAccountsByType(type)[0];
        String old = am.peekAuthToken(account, "full_access");
        // Invalidating the stored token lets the next call show that getAuthToken issues a
        // different one and not the old value.
        am.invalidateAuthToken(type, old);
        Bundle token = (Bundle) call("getAuthToken", account, "full_access", new Bundle())[1];
        assertNotEquals(old, token.getString("authtoken"));
        // peekAuthToken only reads what AccountManager has stored, so equality shows the new token
        // was saved for the account.
        assertEquals(token.getString("authtoken"), am.peekAuthToken(account, "full_access"));
    }

    @Test
    public void secondAccountIsRefused() throws Exception {
        // Signing in first leaves one account on the device before addAccount is asked for
        // another.
        AccountLoginActivityTest.signIn("citizen01", "Taipei#2024");
        String type = RuntimeEnvironment.getApplication().getString(R.string.account_type);
        Object[] reply = call("addAccount", type, "full_access", null, new Bundle());
        assertEquals("onResult", reply[0]);
        // The refusal comes back through onResult as an error code in the bundle, not through
        // onError, and carries no login intent.
        assertEquals(40001, ((Bundle) reply[1]).getInt("errorCode"));
        assertEquals(null, ((Bundle) reply[1]).getParcelable("intent"));
    }
}
