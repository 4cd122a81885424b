// Stand-in for androidx.leanback's WindowAlignment axis (leanback is not served): the edges its grid reads.
package androidx.leanback.widget;

public final class WindowAlignmentAxis {
    public int i;
    public int j;
    public int k;
}
