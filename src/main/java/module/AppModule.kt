package module

/**
 * The app-wide module handed to the app graph at start-up.
 */
class AppModule {
    val context: android.content.Context get() = appcontext.AppContextHolder.context
}
