package gov.alvavo.card;

import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowLooper;

/** Polling for tests of signed-in screens (sign in through AccountLoginActivityTest.signIn). */
public final class SignedIn {
    public static void await(BooleanSupplier done) {
        await(10_000, done);
    }

    /** Idles the main looper until done holds or millis pass (Rx io work finishes in between). */
    public static void await(long millis, BooleanSupplier done) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        ShadowLooper.idleMainLooper();
    }
}
