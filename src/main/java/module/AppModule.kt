package module

/**
 * The app-wide module handed to the app graph at start-up.
 */
class AppModule
