// Play services' public ConnectionResult under the name its callers use.
package connection

typealias ConnectionOutcome = com.google.android.gms.common.ConnectionResult
