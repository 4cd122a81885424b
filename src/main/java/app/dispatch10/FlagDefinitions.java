package app.dispatch10;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the analytics library's table of flags that the copied analytics code reads; each flag answers its default. */
public final class FlagDefinitions {
    public static final class Flag {
        private final Object value;

        Flag(Object value) {
            this.value = value;
            flags.add(this);
        }

        /** The given value where there is one, else the flag's default. */
        public Object get(Object given) {
            return given != null ? given : value;
        }
    }

    public static final List<Flag> flags = new ArrayList<>();
    public static final List<Flag> entries = flags;
    public static final List<Flag> all = flags;
    public static final Flag batchSizeFlag = new Flag(false);
    public static final Flag maxBatchSize = new Flag(65536);
    public static final Flag maxBatchEvents = new Flag(1000);
    public static final Flag reconnectDelay = new Flag(15000L);

    private FlagDefinitions() {
    }
}
