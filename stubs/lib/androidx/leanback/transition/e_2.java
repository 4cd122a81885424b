// Stand-in for a leanback transition internal (leanback is not served): the edge-slide calculator that SystemUtils implements.
package androidx.leanback.transition;

public interface e_2 {
    float b(android.view.View view);
    android.util.Property c();
}
