// Play services maps MarkerOptions under the name its callers use.
package i3

typealias MarkerOptions = com.google.android.gms.maps.model.MarkerOptions
