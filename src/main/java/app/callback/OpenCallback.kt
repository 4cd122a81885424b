package app.callback

typealias OpenCallback = androidx.sqlite.db.SupportSQLiteOpenHelper.Callback
