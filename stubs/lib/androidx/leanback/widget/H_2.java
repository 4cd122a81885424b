// Stand-in for the location client's listener notifier interface (obfuscated, not public): hands one event to a listener.
package androidx.leanback.widget;

public interface H_2 {
    void f(Object listener);
}
