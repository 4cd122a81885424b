// Stand-in for WorkManager's Data log tag under its shrunk name (g_2).
package androidx.work

object DataLogTag {
    @JvmField val a = "WM-Data"
}
