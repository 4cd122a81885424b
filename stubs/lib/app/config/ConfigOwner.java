// Stand-in for a library config owner (shrunk): holds the config whose listener registry is made on first use.
package app.config;

public class ConfigOwner {
    public static final class Config {
        public ConfigListeners listeners;
    }

    public final Config config = new Config();
}
