// Firebase AnalyticsConnector under the names its callers use.
package analytics

typealias Analytics = com.google.firebase.analytics.connector.AnalyticsConnector
typealias AnalyticsBase = com.google.firebase.analytics.connector.AnalyticsConnector
