package analytics

import app.analytics.AnalyticsHolder

/** Entry point to the store of objects handed from one screen to the next. */
object Analytics {
    @JvmField val analytics = AnalyticsHolder.instance
}
