// Stand-in for Glide's bitmap-pool Poolable (package-private): a key that goes back to its pool when offered.
package bitmappool;

public interface Poolable {
    void offer();
}
