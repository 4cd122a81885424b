// Stand-in: the journal part of the disk LRU cache (a shrunk copy of the common DiskLruCache) that the coupon category cache opens.
package app.disklrucache

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.Writer

class DiskLruCache(val directory: File) {
    val journalFile = File(directory, "journal")
    private val journalFileTmp = File(directory, "journal.tmp")
    private val journalFileBackup = File(directory, "journal.bkp")
    val entryKeys = LinkedHashSet<String>()
    var journalWriter: Writer? = null

    fun readJournal() {
        BufferedReader(InputStreamReader(FileInputStream(journalFile), Util.US_ASCII)).use { reader ->
            val magic = reader.readLine()
            val version = reader.readLine()
            // The app-version and value-count lines are read but not checked, while the library
            // cache throws when either differs.
            reader.readLine()
            reader.readLine()
            val blank = reader.readLine()
            if (magic != MAGIC || version != VERSION || blank != "") {
                throw IOException("unexpected journal header: [$magic, $version, $blank]")
            }
            while (true) {
                val line = reader.readLine() ?: break
                val parts = line.split(" ")
                if (parts.size < 2) throw IOException("unexpected journal line: $line")
                // Every line but REMOVE, including DIRTY and READ, keeps its key, while the
                // library drops keys left DIRTY.
                if (parts[0] == "REMOVE") entryKeys.remove(parts[1]) else entryKeys.add(parts[1])
            }
        }
    }

    fun processJournal() {
        journalFileTmp.delete()
    }

    fun rebuildJournal() {
        journalWriter?.close()
        BufferedWriter(OutputStreamWriter(FileOutputStream(journalFileTmp), Util.US_ASCII)).use { writer ->
            writer.write("$MAGIC\n$VERSION\n1\n1\n\n")
            for (key in entryKeys) writer.write("CLEAN $key\n")
        }
        if (journalFile.exists()) renameTo(journalFile, journalFileBackup, true)
        renameTo(journalFileTmp, journalFile, false)
        journalFileBackup.delete()
        journalWriter = BufferedWriter(OutputStreamWriter(FileOutputStream(journalFile, true), Util.US_ASCII))
    }

    fun close() {
        journalWriter?.close()
        journalWriter = null
    }

    companion object {
        const val MAGIC = "libcore.io.DiskLruCache"
        const val VERSION = "1"

        @JvmStatic
        fun renameTo(from: File, to: File, deleteDestination: Boolean) {
            if (deleteDestination && to.exists() && !to.delete()) throw IOException("cannot delete $to")
            if (!from.renameTo(to)) throw IOException("cannot rename $from to $to")
        }
    }
}
