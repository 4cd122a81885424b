// Play services' public ConnectionResult under the name its callers use.
package connection

typealias ConnectionStatus = com.google.android.gms.common.ConnectionResult
