/*
 * Holds per-session data: request sequence, Base64 session key ciphertext, server URL and CA
 * certificates. It decrypts the session key on demand. decryptSessionKey gets an AES key from
 * TWCANamingMembers.doC2 over a fixed hex constant, uses those bytes as both key and IV, and
 * stores the plaintext in sessionKey. AuthReporter.wrapPayload calls it before every encryption
 * and MAC.
 */
package mid.flow;

import app.allatia.MessageFormatter;

import android.util.Base64;
import android.util.Log;

import com.twca.TWCANamingMembers;
import com.twca.mid.core.ErrorCode;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.callbacks.MultiTaskHandler;
import app.log.Logger2;

import org.spongycastle.util.encoders.Hex;

public final class SessionInfo {
    /**
     * Passed to HttpRequest.setCertificates on every request.
     */
    public String[] caCert;
    public byte[] iv;
    /**
     * Null until decryptSessionKey first succeeds; a later failure leaves the earlier value in
     * place.
     */
    public byte[] sessionKey;
    /**
     * Starts as an immutable empty map.
     */
    public Map aaaInfo;
    public String apId;
    public String midUrl;
    public int debug;
    public int interventionType;
    public final String profile;
    public final String reqSeq;
    /**
     * Base64 text of the encrypted session key.
     */
    public final String rawSessKey;

    public SessionInfo(String profile, String reqSeq, String rawSession) {
        this.aaaInfo = Collections.emptyMap();
        this.profile = profile;
        this.reqSeq = reqSeq;
        this.rawSessKey = rawSession;
    }

    public final ErrorCode decryptSessionKey() {
        MultiTaskHandler handler = new MultiTaskHandler(19);
        TWCANamingMembers members = (TWCANamingMembers) handler.target;
        byte[] encodedKey = Hex.decode("7b94cbfe04e2f7d12bb3428d9cec735fb619f2e4e5d6a8200923bd91d2c33611");
        byte[] key = members.doC2(encodedKey);
        // The IV holds the same bytes as the key; AES-CBC needs a 16-byte IV, so a derived key of
        // another length makes init throw and the method return AAA_PARSE_PROFILE_ERR.
        this.iv = new byte[key.length];
        System.arraycopy(key, 0, this.iv, 0, key.length);
        byte[] ivBytes = this.iv;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(2, new SecretKeySpec(ivBytes, "AES"), new IvParameterSpec(ivBytes));
            // Mode 2 is DECRYPT_MODE; Base64 flag 0 is DEFAULT decoding.
            this.sessionKey = cipher.doFinal(Base64.decode(this.rawSessKey, 0));
            return ErrorCode.SUCCESS;
        } catch (Exception e) {
            // Logged at error level, then reported as a profile error so wrapPayload abandons the
            // request.
            String message = MessageFormatter.appendThrowable(e, new StringBuilder("decrypt session key failed: "));
            // 6 is the error log level
            if (6 >= Logger2.minLevel) {
                if (Logger2.debugEnabled) {
                    Log.e("b", message);
                }
                Logger2.record("[WTF]", message);
            }
            return ErrorCode.AAA_PARSE_PROFILE_ERR;
        }
    }

    /**
     * Lists the descriptive fields but leaves out iv, sessionKey and state.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SessionInfo{");
        sb.append("aaaInfo=").append(this.aaaInfo);
        sb.append(", apId='").append(this.apId).append('\'');
        sb.append(", caCert=").append(Arrays.toString(this.caCert));
        sb.append(", debug=").append(this.debug);
        sb.append(", interventionType=").append(this.interventionType);
        sb.append(", midUrl='").append(this.midUrl).append('\'');
        sb.append(", reqSeq='").append(this.reqSeq).append('\'');
        sb.append(", rawSessKey='").append(this.rawSessKey).append('\'');
        sb.append(", profile='").append(this.profile).append('\'');
        sb.append('}');

        return sb.toString();
    }
    public int state;
}
