package gov.alvavo.card.activity.user;

import java.util.function.Supplier;
import org.robolectric.shadows.ShadowLooper;

/** Lets the main looper and Rx io threads finish: polls until the value shows, for up to 5 s. */
final class Wait {
    static <T> T forValue(Supplier<T> s) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            ShadowLooper.idleMainLooper();
            T v = s.get();
            if ((v != null && !Boolean.FALSE.equals(v)) || System.currentTimeMillis() > end) return v;
            try { Thread.sleep(20); } catch (InterruptedException e) { return v; }
        }
    }
}
