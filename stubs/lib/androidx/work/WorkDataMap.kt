// Stand-in for WorkManager's Data under its shrunk name (f_2): the key-value map a work item carries.
package androidx.work

class WorkDataMap(@JvmField val a: Map<String, Any?>)
