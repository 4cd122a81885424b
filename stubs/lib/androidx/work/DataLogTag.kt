// Stand-in for WorkManager's Data log tag under its shrunk name (DataLogTag).
package androidx.work

object DataLogTag {
    @JvmField val a = "WM-Data"
}
