package tasks

typealias CompletedTask<T> = com.google.android.gms.tasks.Task<T>
