// Stand-in for the location client's listener notifier interface (obfuscated, not public): hands one event to a listener.
package com.google.android.gms.location;

public interface ListenerNotifier {
    void f(Object listener);
}
