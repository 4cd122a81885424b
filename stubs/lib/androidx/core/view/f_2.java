// Stand-in for androidx.core's ContentInfoCompat as the shrunk build made it: wraps one platform-backed content info.
package androidx.core.view;

public final class f_2 {
    public final Object a;

    public f_2(Object compat) {
        a = compat;
    }
}
