// Stand-in for Play services' typed Task (a finished task carrying a T).
package com.google.android.gms.tasks


import com.google.android.gms.tasks.TaskAccess as i_2
class FinishedTask<T>(value: T?, error: Exception?) : i_2(value, error)
