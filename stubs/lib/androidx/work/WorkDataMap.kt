// Stand-in for WorkManager's Data under its shrunk name (WorkDataMap): the key-value map a work item carries.
package androidx.work

class WorkDataMap(@JvmField val a: Map<String, Any?>)
