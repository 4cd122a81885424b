/*
 * Callback pair: onSuccess delivers an SSO token and a redirect URL, and onError2 an error code
 * and message.
 */
package app.biometric;

public interface ResultCallback {
    void onSuccess(String ssoToken, String redirectUrl);

    void onError2(int errorCode, String errorMessage);
}
