/*
 * Runs the mobile-identity check flow and reports each outcome through the shared AuthReporter.
 * Task type 0 checks four permissions, builds a fresh DeviceEnvironment, gathers network, SIM,
 * lock and root state, logs user and device info as JSON, then runs the token fetch on
 * BaseSdk.executor. It then checks the request type against the user fields and the token pair,
 * checks the session state, and either calls doAuth at once or posts an unlock or random-code
 * prompt to the main looper. Any other task type goes straight to doAuth. Most failures report
 * their specific code and reach the caller as SDK_COMBINED_ERRNO with null data.
 */
package mid.flow;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.callback.MultiCallback;
import app.config.CodeWriter;
import app.dispatch.TaggedRunnable;
import app.event.SystemUtils;
import app.log.Logger2;
import mid.base.BaseSdk;
import app.task.DispatchRunnable;
import app.ui.dialog.MidUnlockFragment;
import app.ui.dialog.RandomCodeDialog;

import com.twca.mid.core.ErrorCode;
import com.twca.mid.core.ResultHolder;

import org.json.JSONException;
import org.json.JSONObject;
import android.content.pm.PackageManager;

/**
 * Pairs a task type with the session it acts on; run() branches on the type.
 */
public final class DoMidTask implements Runnable {

    /**
     * Zero selects the full check flow; every other value skips straight to doAuth.
     */
    public final int taskType;
    public final AuthReporter session;

    public DoMidTask(AuthReporter session, int taskType) {
        this.taskType = taskType;
        this.session = session;
    }

    @Override
    public final void run() {
        AuthReporter authReporter = session;
        switch (taskType) {
            case 0: {
                MidUserInfo userInfo = AuthReporter.userInfo;
                String devInfoJson = "";

                Logger2.logs.clear();
                String[] strArr = {"android.permission.READ_PHONE_STATE", "android.permission.ACCESS_WIFI_STATE", "android.permission.ACCESS_NETWORK_STATE", "android.permission.INTERNET"};

                // Stops at the first denied permission; checkPermission is asked with this
                // process's own pid and uid, so it reflects what the app itself holds.
                for (int index = 0; index < 4; index++) {

                    if (authReporter.activity.checkPermission(strArr[index], Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_DENIED) {
                        Logger2.error("no enough permission: " + strArr[index]);
                        // The specific cause is reported, the combined code goes to
                        // reportSdkFailure, and the caller gets the combined code with no data.
                        ErrorCode permError = ErrorCode.ENV_NO_REQ_PERM_ERR;
                        ErrorCode.report(permError);

                        ErrorCode combinedError = ErrorCode.SDK_COMBINED_ERRNO;
                        AuthReporter.reportSdkFailure(combinedError, "MIDSDK.doMid");
                        ErrorCode.report(permError);
                        authReporter.notifyResult(combinedError, null);
                        return;
                    }
                }

                // A new instance replaces any left from an earlier run; collectDeviceInfo fills
                // this static field, so it must be assigned before that call.
                AuthReporter.deviceInfo = new DeviceEnvironment();

                Activity activity = authReporter.activity;
                ErrorCode result = collectDeviceInfo(activity);

                Logger2.debug("doMid : thread -> " + Thread.currentThread().getId());
                StringBuilder userInfoLog = new StringBuilder("userInfo :");
                JSONObject userJson = new JSONObject();
                String userInfoJson = "";
                try {
                    userJson.put("birthday", userInfo.birthday);
                    userJson.put("clauseVer", userInfo.clauseVer);
                    userJson.put("msisdn", userInfo.msisdn);
                    userJson.put("rocid", userInfo.rocid);
                    userInfoJson = userJson.toString();
                } catch (JSONException e) {
                    // the user info is then logged as empty text
                }
                Logger2.debug(userInfoLog.append(userInfoJson).toString());

                StringBuilder devEnvLog = new StringBuilder("devInfo : ");
                DeviceEnvironment devEnv = AuthReporter.deviceInfo;
                JSONObject devJson = new JSONObject();
                try {
                    devJson.put("AppId", devEnv.appId);
                    devJson.put("BuildModel", devEnv.buildModel);
                    devJson.put("OsVersion", devEnv.osVersion);
                    devJson.put("DeviceId", devEnv.deviceId);
                    devJson.put("DualSimList", devEnv.dualSimList);
                    devJson.put("Mno", devEnv.mcc + devEnv.mnc);
                    devJson.put("IP", devEnv.localIp);
                    devJson.put("isDualSim", devEnv.multiSim);
                    devJson.put("isOwnerAuth", devEnv.isOwnerAuth);
                    devJson.put("isWifi", devEnv.isWifi);
                    devJson.put("isTelecom", devEnv.isTelecom);
                    devJson.put("isRooted", devEnv.isRooted);
                    devInfoJson = devJson.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Logger2.debug(devEnvLog.append(devInfoJson).toString());

                // The device check's own message and detail are copied onto the combined code so
                // the caller still sees the underlying cause; they are written again just before
                // notifyResult.
                if (result != ErrorCode.SUCCESS) {
                    String errMessage = result.getMessage();
                    String errDetail = result.getDetail();
                    Logger2.error("DeviceInfo Error : " + result.getMessage() + " " + result.getDetail());
                    result = ErrorCode.SDK_COMBINED_ERRNO;
                    result.message = new String(errMessage);
                    result.detail = new String(errDetail);
                    AuthReporter.reportSdkFailure(result, "MIDSDK.doMid");

                    result.message = new String(errMessage);
                    result.detail = new String(errDetail);
                    authReporter.notifyResult(result, null);
                    return;
                }

                TokenFetcher fetcher = new TokenFetcher(authReporter, authReporter.clientId, authReporter.clientSecret, authReporter.clientKey);
                // Times are formatted to the millisecond; aaaCost first holds the start time and
                // is later turned into the elapsed milliseconds.
                Format formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.TAIWAN);
                authReporter.aaaCost = System.currentTimeMillis();
                authReporter.startAaa = formatter.format(Long.valueOf(authReporter.aaaCost));

                // The holder starts at SUCCESS and is handed to the callback with id 5; it is read
                // only after TokenTask.await returns.
                ResultHolder<ErrorCode> resultHolder = new ResultHolder<>(ErrorCode.SUCCESS);
                int callbackId = 5;
                fetcher.callback = new MultiCallback(callbackId, resultHolder);
                TokenTask.await(BaseSdk.executor, fetcher);

                long currentTime = System.currentTimeMillis();
                authReporter.endAaa = formatter.format(Long.valueOf(currentTime));
                // abs keeps the cost non-negative even if the clock moved back; a start of 1000
                // and an end of 1450 give 450.
                authReporter.aaaCost = Math.abs(currentTime - authReporter.aaaCost);

                // CodeWriter.isSuccess decides from the holder's value; on failure the holder's
                // code is both reported and passed to the caller.
                if (!CodeWriter.isSuccess(resultHolder.value)) {
                    ErrorCode errorEvent = resultHolder.getCode();
                    AuthReporter.reportSdkFailure(errorEvent, "MIDSDK.doMid");
                    authReporter.notifyResult(resultHolder.getCode(), null);
                    return;
                }

                // The four matching types need msisdn and rocid (an empty clauseVer only logs a
                // warning), Authorize needs only msisdn, and any other type is rejected.
                switch (authReporter.reqType) {
                    case "auth":
                    case "KYCMatch":
                    case "KYCMatch4B":
                    case "ExKYCMatch":
                        if (TextUtils.isEmpty(AuthReporter.userInfo.msisdn)) {
                            result = ErrorCode.MID_EMPTY_MSISDN_ERR;
                        } else if (TextUtils.isEmpty(AuthReporter.userInfo.rocid)) {
                            result = ErrorCode.MID_EMPTY_ID_ERR;
                        } else if (TextUtils.isEmpty(AuthReporter.userInfo.clauseVer)) {
                            Logger2.warn("clause version is empty");
                            break;
                        } else {
                            break;
                        }
                        // Reached only when msisdn or rocid is empty; the specific code is
                        // reported and replaced by the combined code.
                        ErrorCode.report(result);
                        result = ErrorCode.SDK_COMBINED_ERRNO;
                        break;
                    case "Authorize":
                        if (!TextUtils.isEmpty(AuthReporter.userInfo.msisdn)) break;
                        result = ErrorCode.MID_EMPTY_MSISDN_ERR;
                        ErrorCode.report(result);
                        result = ErrorCode.SDK_COMBINED_ERRNO;
                        break;
                    default:
                        result = ErrorCode.ENV_REQ_TYPE_ERR;
                        ErrorCode.report(result);
                        result = ErrorCode.SDK_COMBINED_ERRNO;
                        break;
                }

                // the token is only checked when the request itself is valid
                if (result == ErrorCode.SUCCESS) {
                    TokenPair aaaInfo = AuthReporter.aaaInfo;
                    // A null in either half of the token pair fails the request.
                    if (aaaInfo.token == null || aaaInfo.secret == null) {
                        result = ErrorCode.AAA_GET_TOKEN_ERR;
                        ErrorCode.report(result);
                        result = ErrorCode.SDK_COMBINED_ERRNO;
                    }
                }

                if (result != ErrorCode.SUCCESS) {
                    AuthReporter.reportSdkFailure(result, "MIDSDK.doMid");
                    authReporter.notifyResult(result, null);
                    return;
                }

                // A session state of 1 stops the flow with MID_STATE_ERR, sent to the caller
                // without calling reportSdkFailure.
                if (AuthReporter.sessionInfo.state == 1) {
                    result = ErrorCode.MID_STATE_ERR;
                    authReporter.notifyResult(result, null);
                    return;
                }

                // midCost holds the start time of the identity step from here on.
                authReporter.midCost = System.currentTimeMillis();

                // Intervention type 0 needs no user prompt, so authentication starts at once.
                int type = AuthReporter.sessionInfo.interventionType;
                if (type == 0) {
                    authReporter.doAuth();
                    return;
                }

                boolean hasLock = AuthReporter.deviceInfo.isOwnerAuth;
                StringBuilder typeLog = new StringBuilder();
                typeLog.append("invention type: ").append(type);
                typeLog.append(", isOwnerAuth: ").append(hasLock);
                Logger2.debug(typeLog.toString());

                // With a device lock, types 1 and 2 get the unlock fragment; without one, only
                // type 1 gets the random-code dialog.
                Object prompt = null;
                if (hasLock) {
                    if (type == 1 || type == 2) {
                        prompt = new MidUnlockFragment(0);
                    }
                } else {
                    if (type == 1) {
                        RandomCodeDialog randomDialog = new RandomCodeDialog();
                        prompt = randomDialog;
                        randomDialog.confirmed = false;
                    }
                }

                if (prompt != null) {
                    // The prompt is posted to the activity's main looper, and run returns right
                    // after posting.
                    Handler handler = new Handler(authReporter.activity.getMainLooper());
                    handler.post(new PromptRunnable(authReporter, prompt));
                    return;
                }

                // Every other pairing of lock and type ends here, for example type 2 with no
                // device lock, or type 3 with one.
                result = ErrorCode.MID_NO_DEVICE_LOCK;
                ErrorCode.report(result);
                ErrorCode combinedError = ErrorCode.SDK_COMBINED_ERRNO;
                AuthReporter.reportSdkFailure(combinedError, "MIDSDK.doMid");
                ErrorCode.report(result);
                authReporter.notifyResult(combinedError, null);
                return;
            }
            // Every task type other than 0 skips all checks.
            default:
                authReporter.doAuth();
                return;
        }
    }

    /**
     * Fills the static DeviceEnvironment and returns SUCCESS only for an unrooted device on mobile
     * data with no Wi-Fi flag; a failed SIM lookup returns that lookup's code, while the other
     * failing states, and any exception thrown here, report their cause and return
     * SDK_COMBINED_ERRNO.
     */
    private ErrorCode collectDeviceInfo(Activity activity) {
        ErrorCode result;
        try {
            DeviceEnvironment devEnv = AuthReporter.deviceInfo;
            devEnv.appId = activity.getPackageName();
            // Root is probed only when checkRoot is set; otherwise isRooted stays as the fresh
            // instance had it.
            if (devEnv.checkRoot && SystemUtils.isDeviceRooted(activity)) {
                devEnv.isRooted = true;
            }
            ConnectivityManager connMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr == null) {
                // A missing connectivity service goes to the catch below, which gives
                // ENV_GET_DEVICE_INFO_ERR.
                throw new Exception("cannot get NetworkInfo.");
            } else {
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                if (networkInfo != null) {
                    devEnv.isRoaming = networkInfo.isRoaming();
                    // Only the mobile and Wi-Fi types set a flag to true; an ethernet link, for
                    // example, clears isTelecom and later fails as having no mobile network.
                    switch (networkInfo.getType()) {
                        case ConnectivityManager.TYPE_MOBILE:
                            devEnv.isTelecom = true;
                            break;
                        case ConnectivityManager.TYPE_WIFI:
                            devEnv.isWifi = true;
                            break;
                        default:
                            devEnv.isTelecom = false;
                            break;
                    }
                } else {
                    // With no active network, roaming comes from the mobile network's info, and
                    // isTelecom is cleared if that network is not connected.
                    NetworkInfo mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    if (mobileInfo != null) {
                        devEnv.isRoaming = mobileInfo.isRoaming();
                        if (!mobileInfo.isConnected()) {
                            devEnv.isTelecom = false;
                        }
                    }
                }

                // SIM data is gathered only on a mobile connection; a failed SIM lookup returns
                // its code directly, without the combined wrapper.
                if (devEnv.isTelecom) {
                    devEnv.collectSubscriptions(activity);
                    if (devEnv.fetchCurrentSim(activity) != ErrorCode.SUCCESS) {
                        return devEnv.fetchCurrentSim(activity);
                    }
                }

                KeyguardManager kgMgr = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
                if (kgMgr != null) {
                    // isDeviceSecure is true when a PIN, pattern, password or locked SIM is set;
                    // the value later decides which prompt run offers.
                    devEnv.isOwnerAuth = kgMgr.isDeviceSecure();
                } else {
                    devEnv.isOwnerAuth = false;
                }

                // Checks run in order of priority: root beats Wi-Fi, which beats a missing mobile
                // link, so a rooted device on Wi-Fi reports ENV_ROOTED_DEVICE_ERR.
                if (devEnv.isRooted) {
                    result = ErrorCode.ENV_ROOTED_DEVICE_ERR;
                } else if (devEnv.isWifi) {
                    result = ErrorCode.ENV_CONNECT_WIFI_ERR;
                } else if (devEnv.isTelecom) {
                    return ErrorCode.SUCCESS;
                } else {
                    result = ErrorCode.ENV_CONNECT_MOBILE_NETWORK_ERR;
                }

                ErrorCode.report(result);
                return ErrorCode.SDK_COMBINED_ERRNO;
            }
        } catch (Exception ex) {
            StringBuilder fetchLog = new StringBuilder();
            fetchLog.append("fetch Exception: ").append(ex.toString());
            Logger2.errorTagged("b", fetchLog.toString());
            result = ErrorCode.ENV_GET_DEVICE_INFO_ERR;
            ErrorCode.report(result);
            result = ErrorCode.SDK_COMBINED_ERRNO;
        }
        return result;
    }
}
