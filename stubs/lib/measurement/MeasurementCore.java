// Stand-in for play-services-measurement's internal core (shrunk): config flags, log channels, identity, stored trigger state.
package measurement;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;

public final class MeasurementCore {
    public final Context context;
    public final Config config = new Config();
    public final Logger logger = new Logger();
    public final Prefs prefs = new Prefs();
    public final Prefs store = prefs;
    public final Context a;
    public final Logger k = logger;
    private final Identity identity;
    private final IdentitySettings identitySettings = new IdentitySettings();

    public MeasurementCore(Context context) {
        this.context = context;
        this.a = context;
        this.identity = new Identity(context.getPackageName());
    }

    public Identity identity() {
        return identity;
    }

    public IdentitySettings identitySettings() {
        return identitySettings;
    }

    public static void requireReady(Object component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }

    /**
     * Only a null check here; the measurement library's own check also throws when the component
     * exists but has not been initialized.
     */
    public static void requireStarted(Object component) {
        requireReady(component);
    }

    public static void requireStore(Object store) {
        requireReady(store);
    }

    public static void requireLogger(Object logger) {
        requireReady(logger);
    }

    public static void l(Object logger) {
        requireReady(logger);
    }

    public static final class Config {
        /**
         * Answers the flag's built-in value whatever appId is, so no per-app setting read from the
         * measurement library's config can switch a flag here.
         */
        public boolean isEnabled(String appId, MeasurementFlags.Flag flag) {
            return Boolean.TRUE.equals(flag.get(appId));
        }

        public boolean w(String appId, app.dispatch10.FlagDefinitions.Flag flag) {
            return Boolean.TRUE.equals(flag.get(null));
        }
    }

    public static final class Logger {
        public final Channel errorChannel = new Channel(Log.ERROR);
        public final Channel warnChannel = new Channel(Log.WARN);
        public final Channel b1 = errorChannel;
        public final Channel q = errorChannel;
    }

    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void a(String message) {
            log(message);
        }

        public void b(Object value, String message) {
            logFormatted(value, message);
        }

        public void logFormatted(Object value, String message) {
            Log.println(priority, "FA", message + ": " + value);
        }

        public void logPair(String message, Object first, Object second) {
            Log.println(priority, "FA", message + ": " + first + ", " + second);
        }

        public void logTriple(String message, Object first, Object second, Object third) {
            Log.println(priority, "FA", message + ": " + first + ", " + second + ", " + third);
        }
    }

    public static final class Identity {
        private final String appId;

        Identity(String appId) {
            this.appId = appId;
        }

        public String getAppId() {
            return appId;
        }
    }

    public static final class IdentitySettings {
        public String storedValue;
        public Bundle settings = new Bundle();

        public void reset() {
            settings = new Bundle();
        }
    }

    public static final class Prefs {
        private final SparseArray<Long> timestamps = new SparseArray<>();
        public final TriggerState triggerState = new TriggerState();

        public SparseArray<Long> triggerTimestamps() {
            return timestamps;
        }

        public SparseArray<Long> loadTimestamps() {
            return timestamps;
        }
    }

    public static final class TriggerState {
        public Bundle saved;

        public void save(Bundle bundle) {
            saved = bundle;
        }
    }

    public final Config d = config;

    public static void requireComponent(Object component) {
        requireReady(component);
    }
}
