package global

typealias ArgumentHolder = app.analytics.AnalyticsHolder
