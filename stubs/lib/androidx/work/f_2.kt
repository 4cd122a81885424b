// Stand-in for WorkManager's Data under its shrunk name (f_2): the key-value map a work item carries.
package androidx.work

class f_2(@JvmField val a: Map<String, Any?>)
