// Stand-in for play-services-measurement's log-value wrapper (shrunk): marks a value for logging.
package measurement;

public final class MeasurementLogger {
    private final Object value;

    private MeasurementLogger(Object value) {
        this.value = value;
    }

    public static MeasurementLogger wrap(Object value) {
        return new MeasurementLogger(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
