package mapcallbacks

typealias MapCallback = app.map.PermissionListener
