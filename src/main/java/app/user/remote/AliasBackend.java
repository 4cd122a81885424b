/*
 * Contract for adding and deleting user aliases: each method takes a continuation and returns
 * Object, and both can throw BackendException, setAlias also JSONException.
 */
package app.user.remote;

import com.onesignal.common.exceptions.BackendException;

import java.util.Map;

import org.json.JSONException;

public interface AliasBackend {
    Object setAlias(String appId, String onesignalId, String aliasLabel, Map<String, String> aliases, cb.d_2<? super Map<String, String>> continuation) throws BackendException, JSONException;

    Object deleteAlias(String appId, String onesignalId, String aliasLabel, String aliasName, cb.d_2<? super kotlin.Unit> continuation) throws BackendException;
}
