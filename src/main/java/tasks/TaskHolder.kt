package tasks

typealias TaskHolder = com.google.android.gms.tasks.Task<Any?>
