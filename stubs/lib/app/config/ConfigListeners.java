// Stand-in for a library config listener registry (shrunk): the entries registered on a config.
package app.config;

import java.util.ArrayList;
import java.util.List;

public final class ConfigListeners {
    private final List<ConfigEntry> entries = new ArrayList<>();

    public void register(ConfigEntry entry) {
        entries.add(entry);
    }
}
