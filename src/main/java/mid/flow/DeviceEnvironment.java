/*
 * Gathers device and SIM facts into public mutable fields: a device id, the first non-loopback
 * IPv4 address, the SIM operator split into MCC and MNC, and the MCC-MNC code of each active
 * subscription. collectSubscriptions should run before fetchCurrentSim, because fetchCurrentSim
 * reads multiSim and only collectSubscriptions sets it; otherwise multiSim is still false.
 * safeMccList decides both whether the subscription list is re-sorted and whether the SIM operator
 * is kept. Failures in fetchCurrentSim record a cause with ErrorCode.setLastError and return the
 * combined error code.
 */
package mid.flow;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.log.Logger2;
import com.twca.mid.core.ErrorCode;

public final class DeviceEnvironment {
    public String deviceName;
    public String deviceId;
    public String mcc;
    public String mnc;
    public String localIp;
    public boolean enabled = true;

    /**
     * Five-character operator codes compared against both the SIM operator string and the first
     * formatted subscription code.
     */
    public final List safeMccList = Arrays.asList("46693", "46697", "46699");
    /**
     * Fixed at construction as "BRAND,DEVICE"; TokenFetcher appends it to the OS version to build
     * APPTYPE.
     */
    public final String brandDevice = Build.BRAND + "," + Build.DEVICE;
    public final String osVersion = Build.VERSION.RELEASE;

    public boolean simReady = false;
    public boolean multiSim = false;

    /**
     * Filled by collectSubscriptions, which appends on every call and never clears it here.
     */
    public final ArrayList<String> mccMncList = new ArrayList<>();

    public boolean supportsSim = false;

    public boolean simPresent;
    public boolean simAvailable;

    public boolean fetchDone = false;

    public DeviceEnvironment() {
        this.simPresent = false;
        this.simAvailable = false;

        this.mcc = "";
        this.mnc = "";

        this.enabled = true;
    }

    /**
     * Walks interfaces and their addresses in enumeration order and returns the first non-loopback
     * address without a colon, that is, the first IPv4 one; returns an empty string when none is
     * found or enumeration throws SocketException.
     */
    public static String fetchDeviceIp() {
        try {
            List networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            Iterator networkInterface = networkInterfaces.iterator();

            while(networkInterface.hasNext()) {
                for (InetAddress address : Collections.list(((NetworkInterface)networkInterface.next()).getInetAddresses())) {
                    if (!address.isLoopbackAddress()) {
                        String ip = address.getHostAddress();

                        // Skip IPv6 addresses
                        if (ip.indexOf(':') < 0) {
                            return ip;
                        }
                    }
                }
            }
        } catch (SocketException exp) {
            Logger2.errorTagged("b", "fetchDeviceIp error" + exp.toString());
        }
        return "";
    }

    public final ErrorCode fetchCurrentSim(Activity activity) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);

            if (telephonyManager == null) {
                Logger2.errorTagged("b", "TelephonyManager is null");
                ErrorCode.setLastError(ErrorCode.ENV_UNSUPPORTED_SIM_ERR);
                return ErrorCode.SDK_COMBINED_ERRNO;
            }

            // ANDROID_ID is read on Q and later, the hardware serial on earlier versions; an empty
            // or null result becomes "unKnown" below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                this.deviceId = Build.getSerial();
            }

            if (TextUtils.isEmpty(this.deviceId)) {
                this.deviceId = "unKnown";
            }

            this.localIp = DeviceEnvironment.fetchDeviceIp();

            String networkOperator = telephonyManager.getSimOperator();

            // The operator code is kept unless it is in safeMccList and multiSim is true. Example:
            // "12345" gives mcc "123" and mnc "45"; a listed code with multiSim true gives empty
            // mcc and mnc. A string under three characters throws and takes the error path.
            if (!TextUtils.isEmpty(networkOperator) && (!this.safeMccList.contains(networkOperator) || !this.multiSim)) {
                this.mcc = networkOperator.substring(0, 3);
                this.mnc = networkOperator.substring(3);
            } else {
                this.mcc = "";
                this.mnc = "";
            }
        } catch (Exception e) {
            Logger2.errorTagged("b", "fetchCurrentSim: " + e);
            ErrorCode.setLastError(ErrorCode.ENV_UNSUPPORTED_SIM_ERR);
            return ErrorCode.SDK_COMBINED_ERRNO;
        }

        return ErrorCode.SUCCESS;
    }

    /**
     * Records whether more than one subscription is active and the formatted code of each; a null
     * manager or list leaves multiSim and mccMncList unchanged.
     */
    public final void collectSubscriptions(Activity activity) {
        SubscriptionManager subscriptionManager = (SubscriptionManager) activity.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);

        if (subscriptionManager != null) {
            List<SubscriptionInfo> subscriptionInfos = subscriptionManager.getActiveSubscriptionInfoList();

            if (subscriptionInfos != null) {
                this.multiSim = (subscriptionInfos.size()>1);

                for (SubscriptionInfo si : subscriptionInfos) {
                    // MCC is zero-padded to three digits and MNC to two, e.g. getMcc 1 and getMnc
                    // 3 give "00103"; a three-digit MNC stays three digits.
                    this.mccMncList.add(String.format("%03d%02d", si.getMcc(), si.getMnc()));
                }

                if (multiSim) {
                    String sortKey = this.mccMncList.get(0);

                    // Only when the first code is in safeMccList is the list sorted in descending
                    // string order, e.g. ["46693","50501"] becomes ["50501","46693"].
                    if (this.safeMccList.contains(sortKey)) {
                        Collections.sort(this.mccMncList, Collections.reverseOrder());
                    }
                }
            }
        }
    }
    /**
     * Field initializers run in textual order before the constructor body: buildModel copies the
     * already-set brand/device string, and dualSimList refers to the same list object as
     * mccMncList, so it sees later additions.
     */
    public final String buildModel = brandDevice;
    public final ArrayList dualSimList = mccMncList;
    public String appId;
    public boolean checkRoot = true;
    public boolean isRooted;
    public boolean isRoaming;
    public boolean isTelecom = true;
    public boolean isWifi;
    public boolean isOwnerAuth;
}
