// Play services measurement's event listener under the shrunk name its caller uses.
package c4

typealias b_2 = com.google.android.gms.measurement.api.AppMeasurementSdk.OnEventListener
