package config

/**
 * The configuration module handed to the app graph at start-up; kind tells which configuration
 * it was built for.
 */
class ConfigProvider(val kind: Int)
