// Stand-in for RecyclerView's GapWorker.Task (package-private): a immediate, b view velocity, c distance to the item, d the RecyclerView, e the position.
package androidx.recyclerview.widget;

public class GapWorkerTask {
    public boolean a;
    public int b;
    public int c;
    public RecyclerView d;
    public int e;
}
