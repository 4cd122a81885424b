package config

/** Where the app signs in: the host of its OAuth server. */
interface AuthSettingsType {
    val host: String
}
