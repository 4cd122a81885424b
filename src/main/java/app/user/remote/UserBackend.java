/*
 * Contract for fetching, creating and updating an app's user: each method takes a continuation for
 * its result, returns Object, and may throw BackendException or JSONException. updateUser targets
 * a user by onesignalId and carries a change token and property updates.
 */
package app.user.remote;

import com.onesignal.common.exceptions.BackendException;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

public interface UserBackend {
    Object getUser(String appId, String aliasLabel, String aliasId, cb.d_2<? super I7.a_2> continuation) throws BackendException, JSONException;

    Object createUser(String appId, Map<String, String> aliases, List<I7.h_2> identity, Map<String, String> properties, cb.d_2<? super I7.a_2> continuation) throws BackendException, JSONException;

    Object updateUser(String appId, String onesignalId, String changeTokenStr, I7.f_2 propertyUpdates, boolean refreshDeviceCache, I7.e_2 operationRepoExecutionPhase, cb.d_2<? super m6.b_2> continuation) throws BackendException, JSONException;
}
