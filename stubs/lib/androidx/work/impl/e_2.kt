// Stand-in for WorkManager's Processor bookkeeping under its shrunk name (e_2; the fields are private there): the lock k and the execution listeners j.
package androidx.work.impl

class e_2 {
    @JvmField val k = Any()
    @JvmField val j = ArrayList<b_2>()
}
