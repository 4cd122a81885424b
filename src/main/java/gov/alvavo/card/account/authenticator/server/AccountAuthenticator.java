/*
 * Serves the system AccountManager for the app's account type and keeps token data in account user
 * data. addAccount admits one account of this type per package and otherwise returns an intent for
 * the login activity. getAuthToken returns the cached token, refreshes it once the stored expiry
 * has passed, or logs in again with the stored password. saveTokenContent records each fresh token
 * set, and isTokenExpires reads the expiry it stored. When none of these yields a token, the
 * caller receives an intent for AccountLoginActivity.
 */
package gov.alvavo.card.account.authenticator.server;

import app.allatia.MessageFormatter;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.auth.AuthClient;
import app.auth.TokenClient;

import gov.alvavo.card.R;
import gov.alvavo.card.account.authenticator.TokenContent;
import gov.alvavo.card.activity.AccountLoginActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Keep
public class AccountAuthenticator extends AbstractAccountAuthenticator {
    /**
     * Sent under errorCode by addAccount, which writes the same value as a literal.
     */
    public static final int ERROR_CODE_ONE_ACCOUNT_ALLOWED = 40001;
    /**
     * User-data key for the absolute expiry in epoch milliseconds; isTokenExpires reads the same
     * key through its literal.
     */
    private static final String EXPIRES_IN = "Expires_in";
    public static final String REFRESH_TOKEN = "refresh_token";
    private static final String SCOPE = "Scope";
    private final Context context;
    private final AccountManager accountManager;
    /**
     * Declared as AuthClient but cast to TokenClient at every use, which relies on the constructor
     * assigning a TokenClient.
     */
    private final AuthClient serverAuthenticate;

    public AccountAuthenticator(Context context) {
        super(context);
        this.context = context;
        this.accountManager = AccountManager.get(context);
        this.serverAuthenticate = new TokenClient(context);
    }

    /**
     * Used when no token is cached and the expiry hasn't passed. With a stored password it logs in
     * again by account name, saves the new set and returns its access token; any failure becomes a
     * NetworkErrorException that keeps the cause. Without a password it returns token unchanged,
     * which here is the empty cached value.
     */
    private String getAuthToken(Account account, String authTokenType, String token) throws NetworkErrorException {
        String password = this.accountManager.getPassword(account);
        if (password != null) {
            try {
                TokenContent login = ((TokenClient) this.serverAuthenticate).login(account.name, this.accountManager.getPassword(account));
                saveTokenContent(account, authTokenType, login);
                return login.getAccessToken();
            } catch (Exception e) {
                throw new NetworkErrorException(e);
            }
        }
        return token;
    }

    /**
     * Turns the lifetime in seconds into an absolute millisecond string, because user data holds
     * only strings. For example, expiresIn 3600 at now 1000000 gives "4600000".
     */
    private String getExpiresIn(TokenContent tokenContent) {
        return String.valueOf((tokenContent.getExpiresIn() * 1000) + System.currentTimeMillis());
    }

    /**
     * A missing or unparsable expiry makes parseLong throw and leaves 0, which counts as not
     * expired, so getAuthToken tries the password login instead of a refresh. A stored 4600000 at
     * now 5000000 returns true.
     */
    private boolean isTokenExpires(Account account) {
        long expiresAt;
        try {
            expiresAt = Long.parseLong(this.accountManager.getUserData(account, "Expires_in"));
        } catch (Throwable e) {
            expiresAt = 0;
        }
        return System.currentTimeMillis() >= expiresAt && 0 < expiresAt;
    }

    /**
     * Both login and refresh go through here, so the refresh token, scope, expiry and cached
     * access token always come from the same response.
     */
    private void saveTokenContent(Account account, String authTokenType, TokenContent tokenContent) {
        this.accountManager.setUserData(account, REFRESH_TOKEN, tokenContent.getRefreshToken());
        this.accountManager.setUserData(account, SCOPE, tokenContent.getScope());
        this.accountManager.setUserData(account, EXPIRES_IN, getExpiresIn(tokenContent));
        this.accountManager.setAuthToken(account, authTokenType, tokenContent.getAccessToken());
    }

    @Override // android.accounts.AbstractAccountAuthenticator
    public Bundle addAccount(AccountAuthenticatorResponse accountAuthenticatorResponse, String accountType, String authTokenType, String[] requiredFeatures, Bundle bundle) {
        Bundle result;
        // Counts accounts of the app's own type for this package, ignoring the accountType
        // argument; any existing account means a second one is refused.
        if (this.accountManager.getAccountsByTypeForPackage(this.context.getString(R.string.account_type), this.context.getPackageName()).length > 0) {
            result = new Bundle();
            // errorCode and errorMessage are the AccountManager error keys, so the caller gets a
            // failure rather than a login screen.
            result.putInt("errorCode", 40001);
            result.putString("errorMessage", this.context.getString(R.string.one_account_allowed));
        } else {
            Intent intent = new Intent(this.context, AccountLoginActivity.class);
            intent.putExtra("accountType", accountType);
            intent.putExtra("authTokenLabelKey", authTokenType);
            // The response travels inside the intent so the login activity can report the new
            // account to the waiting caller. The "intent" key tells AccountManager to launch it.
            intent.putExtra("accountAuthenticatorResponse", accountAuthenticatorResponse);
            result = new Bundle();
            result.putParcelable("intent", intent);
        }
        return result;
    }

    @Override // android.accounts.AbstractAccountAuthenticator
    public Bundle confirmCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, Bundle bundle) {
        return null;
    }

    @Override // android.accounts.AbstractAccountAuthenticator
    public Bundle editProperties(AccountAuthenticatorResponse accountAuthenticatorResponse, String accountType) {
        return null;
    }

    @Override // android.accounts.AbstractAccountAuthenticator
    public Bundle getAccountRemovalAllowed(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account) throws NetworkErrorException {
        // Pinned shortcuts can only be disabled, not deleted. So each one whose id doesn't start
        // with "googlePass" is disabled with a message, and the same ids are then removed as
        // dynamic shortcuts. The base class still makes the removal decision.
        ShortcutManager shortcutManager = this.context.getSystemService(ShortcutManager.class);
        List<ShortcutInfo> pinnedShortcuts = shortcutManager.getPinnedShortcuts();
        ArrayList<String> arrayList = new ArrayList<>();
        for (ShortcutInfo shortcutInfo : pinnedShortcuts) {
            if (!shortcutInfo.getId().startsWith("googlePass")) {
                arrayList.add(shortcutInfo.getId());
                shortcutManager.disableShortcuts(Collections.singletonList(shortcutInfo.getId()), (CharSequence) this.context.getString(R.string.account_remove_accounts));
            }
        }
        shortcutManager.removeDynamicShortcuts(arrayList);
        return super.getAccountRemovalAllowed(accountAuthenticatorResponse, account);
    }

    @Override // android.accounts.AbstractAccountAuthenticator
    public Bundle getAuthToken(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String authTokenType, Bundle bundle) throws NetworkErrorException {
        // Only "full_access" is issued; any other type gets a bundle holding just an error
        // message.
        if (!authTokenType.equals("full_access")) {
            Bundle errorResult = new Bundle();
            errorResult.putString("errorMessage", "invalid authTokenType");
            return errorResult;
        }
        // A non-empty cached token is returned as is; the stored expiry is consulted only when the
        // cache is empty.
        String peekAuthToken = this.accountManager.peekAuthToken(account, authTokenType);
        String token = peekAuthToken;
        if (TextUtils.isEmpty(peekAuthToken)) {
            if (isTokenExpires(account)) {
                try {
                    // On refresh failure a NetworkErrorException is thrown without the cause.
                    TokenContent refreshToken = ((TokenClient) this.serverAuthenticate).refreshToken(this.accountManager.getUserData(account, REFRESH_TOKEN));
                    saveTokenContent(account, authTokenType, refreshToken);
                    token = refreshToken.getAccessToken();
                } catch (Exception e) {
                    throw new NetworkErrorException();
                }
            } else {
                token = getAuthToken(account, authTokenType, peekAuthToken);
            }
        }
        Bundle result;
        // A token that is still empty after refresh or password login means the user must sign in,
        // so the login intent replaces the token.
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(this.context, AccountLoginActivity.class);
            intent.putExtra("accountAuthenticatorResponse", accountAuthenticatorResponse);
            intent.putExtra("accountType", account.type);
            intent.putExtra("authTokenLabelKey", authTokenType);
            result = new Bundle();
            result.putParcelable("intent", intent);
        } else {
            // authAccount, accountType and authtoken are the standard AccountManager result keys.
            result = new Bundle();
            result.putString("authAccount", account.name);
            result.putString("accountType", account.type);
            result.putString("authtoken", token);
        }
        return result;
    }

    @Override // android.accounts.AbstractAccountAuthenticator
    public String getAuthTokenLabel(String authTokenType) {
        // Only "full_access" has a fixed label; other types get one built from their name.
        if ("full_access".equals(authTokenType)) {
            return "full access token to a taipei card account";
        }
        return MessageFormatter.concat(authTokenType, " (Label)");
    }

    @Override // android.accounts.AbstractAccountAuthenticator
    public Bundle hasFeatures(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String[] features) {
        Bundle bundle = new Bundle();
        // Every requested feature is reported as missing.
        bundle.putBoolean("booleanResult", false);
        return bundle;
    }

    @Override // android.accounts.AbstractAccountAuthenticator
    public Bundle updateCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String authTokenType, Bundle bundle) {
        return null;
    }
}
