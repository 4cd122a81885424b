/*
 * Groups several unrelated integration points behind one class whose behavior is selected by an
 * integer type. Static instances with types 11 to 20 each read one remote configuration flag
 * through getFlag. The no-argument constructor uses type 3 and also performs SDK setup into the
 * static settings field when that field is null. Other methods delegate module-version checks,
 * return wall-clock time, queue a KYC match request on the SDK thread queue, and start SMS
 * retrieval through a raw Binder transaction.
 */
package app.heartbeat;

import gmscommon.Clock;

import functional.Mapper;

import android.content.Context;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.BooleanFlagsFHolder;
import com.google.android.gms.internal.measurement.BooleanFlagsF;
import com.google.android.gms.internal.measurement.ConfigFlagsSupplier;
import com.google.android.gms.internal.measurement.ConfigFlags;
import com.google.android.gms.internal.measurement.BooleanFlagsEHolder;
import com.google.android.gms.internal.measurement.BooleanFlagsE;
import com.google.android.gms.internal.measurement.ServiceFlagsSupplier;
import com.google.android.gms.internal.measurement.ServiceFlags;

import java.util.List;

import app.dispatch10.FlagSource;
import app.dispatch10.FlagDefinitions;

import app.config.CodeWriter;

import app.listeners.BaseActivity;
import app.auth.MidAuthHandler;
import app.log.Logger2;
import app.threading.ThreadQueue;
import mid.base.BaseSdk;
import mid.flow.AuthReporter;
import mid.flow.MidUserInfo;
import mid.flow.DoMidTask;

import gmsapi.RemoteCall;

import app.common.callback.ResultCallback;

import support.ModuleVersions;
import support.DynamiteVersions;

import sms.SmsClientBridge;
import sms.SmsRetrieverCallback;
import sms.SmsRetrieverService;
import sms.SmsRetrieverTokens;

import org.json.JSONObject;

public final class RemoteFlagProvider implements Mapper, ModuleVersions, Clock, FlagSource, RemoteCall {
    /**
     * Each static instance's type picks its branch in getFlag. For example, flagAllowSync has type
     * 20, which falls into the default branch.
     */
    public static final RemoteFlagProvider flagAllowLogging = new RemoteFlagProvider(19);
    public static final RemoteFlagProvider flagAllowSync = new RemoteFlagProvider(20);
    public static final RemoteFlagProvider flagBackoffMillis = new RemoteFlagProvider(14);
    public static final RemoteFlagProvider flagCacheTtl = new RemoteFlagProvider(15);
    public static final RemoteFlagProvider flagDelayMillis = new RemoteFlagProvider(17);
    public static final RemoteFlagProvider flagMaxBatch = new RemoteFlagProvider(16);
    public static final RemoteFlagProvider flagMaxRetries = new RemoteFlagProvider(12);
    public static final RemoteFlagProvider flagRetryEnabled = new RemoteFlagProvider(11);
    public static final RemoteFlagProvider flagTimeoutMillis = new RemoteFlagProvider(13);
    public static final RemoteFlagProvider flagUseNewPath = new RemoteFlagProvider(18);
    /**
     * Shared by all instances. The no-argument constructor fills it only while it is still null,
     * so later instances reuse the first CodeWriter.
     */
    public static CodeWriter settings;
    public final int type;

    public RemoteFlagProvider(int type) {
        this.type = type;
    }

    /**
     * The extra argument is not stored; only type is kept.
     */
    public RemoteFlagProvider(int type, Object extra) {
        this.type = type;
    }

    public RemoteFlagProvider() {
        this.type = 3;
        // Debug logging is switched off on every construction, not only on the first one.
        Logger2.debugEnabled = false;
        if (settings == null) {
            CodeWriter codeWriter = new CodeWriter(4);
            Object lock = ThreadQueue.lock;
            com.twca.mid.core.ErrorCode status = com.twca.mid.core.ErrorCode.SUCCESS;
            // A fresh ThreadQueue is installed on BaseSdk before the options are built, and
            // submitKycMatch later posts its work onto this queue.
            BaseSdk.threadQueue = new ThreadQueue();
            // The options are held statically on CodeWriter: errLimit 5, isDeviceBinding false,
            // isEraseKey true. A failure while adding them is swallowed, which keeps whatever
            // entries were already put.
            JSONObject options = CodeWriter.options = new JSONObject();
            try {
                options.put("errLimit", 5);
                CodeWriter.options.put("isDeviceBinding", false);
                CodeWriter.options.put("isEraseKey", true);
            } catch (Exception ignored) {}
            // Assigned last, so settings stays null until the setup above has finished.
            settings = codeWriter;
        }
    }

    @Override // app.dispatch10.FlagSource
    public Object getFlag() {
        // Each case first touches a holder or supplier object, then reads one flag value and
        // returns it boxed. Types 12 and 16 narrow a Long to int, keeping only the low 32 bits.
        // The other types return the Long or Boolean as read.
        switch (this.type) {
            case 11:
                {
                    ((BooleanFlagsE) BooleanFlagsEHolder.b.a.get()).getClass();
                    boolean booleanValue = (Boolean) BooleanFlagsE.a.b();
                    return new Boolean(booleanValue);
                }
            case 12:
                {
                    List definitions = FlagDefinitions.entries;
                    ConfigFlagsSupplier.b.get().getClass();
                    return (int) ((Long) ConfigFlags.l0.b()).longValue();
                }
            case 13:
                {
                    List definitions = FlagDefinitions.entries;
                    ConfigFlagsSupplier.b.get().getClass();
                    Long value = (Long) ConfigFlags.J.b();
                    // getClass throws NullPointerException if the flag read returned null, so a
                    // missing value fails here rather than in the caller.
                    value.getClass();
                    return value;
                }
            case 14:
                {
                    List definitions = FlagDefinitions.entries;
                    ConfigFlagsSupplier.b.get().getClass();
                    Long value = (Long) ConfigFlags.h0.b();
                    value.getClass();
                    return value;
                }
            case 15:
                {
                    List definitions = FlagDefinitions.entries;
                    ConfigFlagsSupplier.b.get().getClass();
                    Long value = (Long) ConfigFlags.m.b();
                    value.getClass();
                    return value;
                }
            case 16:
                {
                    List definitions = FlagDefinitions.entries;
                    ConfigFlagsSupplier.b.get().getClass();
                    return (int) ((Long) ConfigFlags.s.b()).longValue();
                }
            case 17:
                {
                    List definitions = FlagDefinitions.entries;
                    ConfigFlagsSupplier.b.get().getClass();
                    Long value = (Long) ConfigFlags.j.b();
                    value.getClass();
                    return value;
                }
            case 18:
                {
                    List definitions = FlagDefinitions.entries;
                    ConfigFlagsSupplier.b.get().getClass();
                    Boolean value = (Boolean) ConfigFlags.C.b();
                    value.getClass();
                    return value;
                }
            case 19:
                {
                    List definitions = FlagDefinitions.entries;
                    ((BooleanFlagsF) BooleanFlagsFHolder.b.a.get()).getClass();
                    Boolean value = (Boolean) BooleanFlagsF.a.b();
                    value.getClass();
                    return value;
                }
            // Type 20 and any type not listed above, including 3 from the no-argument constructor,
            // read the service flag here.
            default:
                {
                    List definitions = FlagDefinitions.entries;
                    ServiceFlagsSupplier.b.get().getClass();
                    Boolean value = (Boolean) ServiceFlags.d.b();
                    value.getClass();
                    return value;
                }
        }
    }

    @Override // functional.Mapper
    public Object apply(Object input) {
        Object[] args = (Object[]) input;
        // The input must be an Object array of exactly seven elements; any other length fails with
        // IllegalArgumentException.
        if (args.length != 7) {
            throw new IllegalArgumentException("Array of size 7 expected but got " + args.length);
        }
        Object first = args[0];
        Object second = args[1];
        Object third = args[2];
        Object fourth = args[3];
        Object fifth = args[4];
        Object sixth = args[5];
        Object seventh = args[6];
        throw null;
    }

    @Override
    public int check(Context context, String str) {
        // Delegates to DynamiteVersions, and resolveExact below forwards to this method.
        return DynamiteVersions.check(context, str);
    }

    @Override
    public int checkWithFlag(Context context, String str, boolean flag) {
        return DynamiteVersions.checkWithFlag(context, str, flag);
    }

    @Override
    public long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Synchronized on this instance. It builds an AuthReporter from the user info and the three
     * strings, then attaches the activity, request type and handler.
     */
    public synchronized void submitKycMatch(BaseActivity baseActivity, String first, String second, String third, MidUserInfo deviceInfo2, MidAuthHandler midAuthHandler) {
        AuthReporter authReporter = new AuthReporter(deviceInfo2, second, first, third);
        // A model string of exactly 8 characters selects KYCMatch4B, and any other length uses
        // KYCMatch. For example, a 7-character model gives KYCMatch.
        String reqType = deviceInfo2.model.length() == 8 ? "KYCMatch4B" : "KYCMatch";
        authReporter.activity = baseActivity;
        authReporter.reqType = reqType;
        authReporter.handler = midAuthHandler;
        // Only a call that finds the flag false enqueues the task. Once the flag is set, later
        // calls build and configure a reporter but do not submit it.
        if (!BaseSdk.initialized.getAndSet(true)) {
            BaseSdk.threadQueue.runOnQueue(new DoMidTask(authReporter, 0));
        }
    }

    @Override
    public void startSmsRetriever(com.google.android.gms.common.api.Api.Client client, ResultCallback resultCallback) {
        try {
            // The client must be an SmsClientBridge; any other type fails with ClassCastException,
            // which is rethrown as is.
            SmsRetrieverService smsRetrieverService = (SmsRetrieverService) ((SmsClientBridge) client).getService();
            SmsRetrieverCallback smsRetrieverCallback = new SmsRetrieverCallback(resultCallback);
            Parcel obtain = Parcel.obtain();
            // The request parcel carries the interface token, a null string and then the callback
            // binder that receives the result, in the order the remote side reads them.
            obtain.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
            obtain.writeString(null);
            int token = SmsRetrieverTokens.token;
            obtain.writeStrongBinder(smsRetrieverCallback);
            Parcel obtain2 = Parcel.obtain();
            try {
                // Flags 0 makes the transaction wait for the reply, and readException rethrows any
                // exception the remote side wrote into it.
                smsRetrieverService.binder.transact(2, obtain, obtain2, 0);
                obtain2.readException();
            } finally {
                obtain.recycle();
                obtain2.recycle();
            }
        } catch (Throwable error) {
            // Checked exceptions such as RemoteException escape through this call even though the
            // method declares none.
            throw sneakyThrow(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    @Override
    public int resolveExact(Context context, String type) { return check(context, type); }

    @Override
    public int resolveApprox(Context context, String type, boolean allowRemote) { return checkWithFlag(context, type, allowRemote); }
}
