package mapsupport

typealias MapItem = com.google.android.gms.maps.OnMapReadyCallback
