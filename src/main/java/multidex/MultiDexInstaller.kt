package multidex

import android.content.Context
import java.io.File

/**
 * The multidex check run at start-up. A VM whose version is 2.1 or higher (ART, or the JVM that
 * hosts the tests) loads every dex file itself; only an older Dalvik would need patching, which
 * this build does not carry.
 */
object MultiDexInstaller {

    @JvmStatic
    val isVmMultidexCapable: Boolean = isVmMultidexCapable(System.getProperty("java.vm.version"))

    @JvmStatic
    fun isVmMultidexCapable(versionString: String?): Boolean {
        val match = versionString?.let { Regex("^(\\d+)\\.(\\d+)").find(it) } ?: return false
        val major = match.groupValues[1].toInt()
        val minor = match.groupValues[2].toInt()
        return major > 2 || (major == 2 && minor >= 1)
    }

    @JvmStatic
    fun install(context: Context, sourceApk: File, dataDir: File) {
        throw IllegalStateException("This VM (" + System.getProperty("java.vm.version") + ") needs secondary dex patching, which is not supported")
    }
}
