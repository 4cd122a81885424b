// Stand-in for play-services-measurement's internal flag table (shrunk): each flag answers its default value.
package measurement;

public final class MeasurementFlags {
    public static final Flag classifyTriggerErrors = new Flag(Boolean.TRUE);
    public static final Flag maxTriggerRetryDelay = new Flag(8);

    private MeasurementFlags() {}

    public static final class Flag {
        private final Object defaultValue;

        Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Object get(String appId) {
            return defaultValue;
        }
    }
}
