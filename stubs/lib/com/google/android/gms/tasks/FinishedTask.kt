// Stand-in for Play services' typed Task (a finished task carrying a T).
package com.google.android.gms.tasks


class FinishedTask<T>(value: T?, error: Exception?) : TaskAccess(value, error)
