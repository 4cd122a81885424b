// Stand-in for play-services-measurement's trigger URI record (shrunk): the URI, its source id and time.
package measurement;

public final class TriggerUri {
    public final String uri;
    public final int source;
    public final long timestamp;

    public TriggerUri(String uri, int source, long timestamp) {
        this.uri = uri;
        this.source = source;
        this.timestamp = timestamp;
    }

    public int getId() {
        return source;
    }
}
