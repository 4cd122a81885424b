// Stand-in for WorkManager's Data log tag under its shrunk name (g_2).
package androidx.work

object g_2 {
    @JvmField val a = "WM-Data"
}
