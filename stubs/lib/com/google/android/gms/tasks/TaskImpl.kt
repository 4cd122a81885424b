// Play services Task under the name its callers use.
package com.google.android.gms.tasks

typealias TaskImpl<T> = com.google.android.gms.tasks.Task<T>
