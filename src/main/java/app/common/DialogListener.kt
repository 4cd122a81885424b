package app.common

typealias DialogListener = android.content.DialogInterface.OnClickListener
