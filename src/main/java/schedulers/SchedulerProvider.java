/*
 * Gives static access to two schedulers: the field and io() return the io pool, and every other
 * method returns the Android main thread.
 */
package schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Schedulers of the app: requests run on io, results are handled on the main thread. */
public final class SchedulerProvider {
    public static final Scheduler io = Schedulers.io();

    /**
     * The constructor is private so the class is never instantiated; all members are static.
     */
    private SchedulerProvider() {
    }

    public static Scheduler io() { return Schedulers.io(); }
    /**
     * These six methods are interchangeable; each returns AndroidSchedulers.mainThread().
     */
    public static Scheduler scheduler() { return AndroidSchedulers.mainThread(); }
    public static Scheduler get() { return AndroidSchedulers.mainThread(); }
    public static Scheduler defaultScheduler() { return AndroidSchedulers.mainThread(); }
    public static Scheduler mainThread() { return AndroidSchedulers.mainThread(); }
    public static Scheduler main() { return AndroidSchedulers.mainThread(); }
    public static Scheduler ui() { return AndroidSchedulers.mainThread(); }
}
