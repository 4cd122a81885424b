// Firebase AnalyticsConnector under the name its callers use.
package analytics

typealias AnalyticsBase = com.google.firebase.analytics.connector.AnalyticsConnector
