// Stand-in for a library config listener entry (shrunk): one registered entry.
package app.config;

public interface ConfigEntry {
}
