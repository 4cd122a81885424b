package app.permission

typealias PermissionRequestHandler = app.dialog.handlers.FragmentInitObserver
