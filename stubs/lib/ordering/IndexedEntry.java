// Stand-in for a library's indexed entry (shrunk, internal): entries are ordered by index.
package ordering;

public class IndexedEntry {
    public final int index;

    public IndexedEntry(int index) {
        this.index = index;
    }
}
