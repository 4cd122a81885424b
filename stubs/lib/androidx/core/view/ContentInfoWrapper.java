// Stand-in for androidx.core's ContentInfoCompat as the shrunk build made it: wraps one platform-backed content info.
package androidx.core.view;

public final class ContentInfoWrapper {
    public final Object a;

    public ContentInfoWrapper(Object compat) {
        a = compat;
    }
}
