package app.storage

typealias DatabaseHelper = androidx.sqlite.db.SupportSQLiteOpenHelper
