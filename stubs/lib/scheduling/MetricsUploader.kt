// Stand-in for datatransport's metrics uploader (internal): holds the event store it clears.
package scheduling

class MetricsUploader(@JvmField val eventStore: Any)
