/*
 * An abstract class mixing static helpers with an instance callback contract. The helpers cover a
 * root-detection heuristic, RxJava queue-drain steps, closing a network response body, child view
 * lookup, and rethrowing fatal throwables. drainLoop calls isCancelledOrDone before each pass and
 * after every poll. Subclasses supply onFailure and onResult, and onFailed forwards to onFailure.
 */
package app.event;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

import com.androidnetworking.common.ResponseType;

import app.agreement.EmptyStateView;
import app.dispatch3.MultiTaskHandler;
import app.network.ErrorDeliveryTask;

import gov.alvavo.card.fragment.bill.LedgerTotalFragment;

import io.reactivex.rxjava3.internal.observers.QueueDrainObserver;
import io.reactivex.rxjava3.operators.SimplePlainQueue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Response;

import io.reactivex.rxjava3.core.Observer;

public abstract class SystemUtils {
    public static boolean rootChecked;
    public static Method cachedMethod;

    /**
     * Checks run in order and stop at the first hit: a build tag containing test-keys, then an
     * installed known su or Xposed package, then a settings activity whose name contains
     * superuser, then an su file in any PATH directory, then a fixed list of paths, and last a
     * shell listing of /data/.
     */
    public static boolean isDeviceRooted(Activity activity) {
        String s = Build.TAGS;
        if(s == null || !s.contains("test-keys")) {
            HashSet suPackages = new HashSet(Arrays.asList(new String[]{"com.noshufou.android.su", "com.thirdparty.superuser", "eu.chainfire.supersu", "com.koushikdutta.superuser", "com.zachspong.temprootremovejb", "com.ramdroid.appquarantine", "de.robv.android.xposed.installer"}));
            for(PackageInfo packageInfo: activity.getPackageManager().getInstalledPackages(0)) {
                if(suPackages.contains(packageInfo.packageName)) {
                    return true;
                }
            }
            PackageManager packageManager = activity.getPackageManager();
            try {
                ActivityInfo[] activities = packageManager.getPackageInfo("com.android.settings", PackageManager.GET_ACTIVITIES).activities;
                for(int i = 0; i < activities.length; ++i) {
                    if(activities[i].name.contains("superuser")) {
                        return true;
                    }
                }
            }
            catch(PackageManager.NameNotFoundException unused_ex) {
            }
            for(String dir: System.getenv("PATH").split(":")) {
                if(new File(dir, "su").exists()) {
                    return true;
                }
            }

            String[] paths = new String[]{"/data/local/bin/su", "/data/local/su", "/data/local/xbin/su", "/sbin/su", "/su/bin/su", "/system/app/Superuser.apk", "/system/usr/we-need-root/su-backup", "/system/bin/failsafe/su", "/system/bin/su", "/system/sd/xbin/su", "/system/xbin/su", "/system/xbin/mu"};

            for(int i = 0; i < paths.length; ++i) {
                String path = paths[i];
                if(new File(path).exists()) {
                    return true;
                }
            }

            // A readable listing of /data/ means the shell runs with elevated rights.
            Process process = null;
            BufferedReader bufferedReader = null;
            String line;
            try {
                process = Runtime.getRuntime().exec(new String[]{"sh", "-c", "ls -l /data/"});
                bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                line = bufferedReader.readLine();
            }
            catch(Throwable e) {
                // Any failure while starting the shell or reading from it counts as not rooted,
                // after the reader is closed and the process destroyed.
                ResourceUtils.closeQuietly(bufferedReader);
                if(process != null) {
                    process.destroy();
                }
                return false;
            }
            // Only the first output line is read, and any line at all counts as rooted. The
            // process is destroyed on every exit path.
            if(line != null) {
                ResourceUtils.closeQuietly(bufferedReader);
                process.destroy();
                return true;
            }
            ResourceUtils.closeQuietly(bufferedReader);
            process.destroy();
            return false;
        }
        return true;
    }

    /**
     * Returns true when draining must stop. Cancellation clears the queue and disposes no matter
     * what done is. Done alone is not enough: onError or onComplete is sent only once the queue is
     * also empty, so queued values are delivered first.
     */
    public static boolean isCancelledOrDone(boolean done, boolean empty, Observer observer, SimplePlainQueue queue, io.reactivex.rxjava3.disposables.Disposable disposable, QueueDrainObserver drainObserver) {
        if(drainObserver.cancelled()) {
            queue.clear();
            disposable.dispose();
            return true;
        }
        if(done) {
            if(empty) {
                if(disposable != null) {
                    disposable.dispose();
                }
                Throwable error = drainObserver.error();
                if(error != null) {
                    observer.onError(error);
                }
                else {
                    observer.onComplete();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * When the task asked for the raw OkHttp response, the body is left open. Otherwise its source
     * is closed, and errors from close are ignored.
     */
    public static void closeResponseBody(Response response, ErrorDeliveryTask errorDeliveryTask) {
        if(errorDeliveryTask.responseType == ResponseType.OK_HTTP_RESPONSE) {
            return;
        }
        if(response != null && response.body() != null && response.body().source() != null) {
            try {
                response.body().source().close();
            }
            catch(Exception unused_ex) {
            }
        }
    }

    /**
     * Uses the queue-drain missed counter. missed starts at 1, and when the queue runs dry,
     * leave(-missed) subtracts the work handled so far. A result of 0 ends the loop; any other
     * value starts another pass. If one more signal arrived during the drain, leave returns 1 and
     * the queue is drained again.
     */
    public static void drainLoop(io.reactivex.rxjava3.operators.SpscLinkedArrayQueue queue, Observer observer, io.reactivex.rxjava3.disposables.Disposable disposable, QueueDrainObserver drainObserver) {
        int missed = 1;
        while(true) {
            if(isCancelledOrDone(drainObserver.done(), queue.isEmpty(), observer, queue, disposable, drainObserver)) {
                return;
            }
            while(true) {
                // done is read before poll, so completion counts only if it was set before the
                // queue was seen empty, and a value queued just before completion is not lost.
                boolean done = drainObserver.done();
                Object value = queue.poll();
                boolean empty = value == null;
                if(isCancelledOrDone(done, empty, observer, queue, disposable, drainObserver)) {
                    return;
                }
                if(empty) {
                    missed = drainObserver.leave(-missed);
                    if(missed == 0) {
                        return;
                    }
                    break;
                }
                drainObserver.accept(observer, value);
            }
        }
    }

    @SuppressWarnings("unchecked") public static <T extends View> T findChildViewById(View view, int viewId) { return (T) findViewByIdRecursive(view, viewId); }

    /**
     * Does not recurse itself: it calls findViewById on each direct child in order and returns the
     * first match. The view passed in is never matched itself, and a non-ViewGroup gives null.
     */
    @SuppressWarnings("unchecked") public static <T extends View> T findViewByIdRecursive(View view, int viewId) {
        if(!(view instanceof ViewGroup)) {
            return null;
        }
        for(int i = 0; i < ((ViewGroup)view).getChildCount(); ++i) {
            View child = ((ViewGroup)view).getChildAt(i).findViewById(viewId);
            if(child != null) {
                return (T) child;
            }
        }
        return null;
    }

    /**
     * Reads the view's vertical translation, the same property that c() returns.
     */
    public float b(View view) {
        return view.getTranslationY();
    }

    public Property c() {
        return View.TRANSLATION_Y;
    }

    /**
     * Subclasses handle errors here, and onFailed forwards to it.
     */
    public abstract void onFailure(Throwable error);

    public abstract void onResult(MultiTaskHandler handler);

    /**
     * Non-fatal throwables return quietly. The listed kinds are rethrown: Errors as they are, and
     * InterruptedException, the only listed type that is not an Error, wrapped in a
     * RuntimeException.
     */
    public static void rethrowFatal(Throwable throwable) {
        if(!(throwable instanceof VirtualMachineError || throwable instanceof ThreadDeath || throwable instanceof InterruptedException || throwable instanceof ClassCircularityError || throwable instanceof ClassFormatError || throwable instanceof IncompatibleClassChangeError || throwable instanceof BootstrapMethodError || throwable instanceof VerifyError)) {
            return;
        }
        if(throwable instanceof Error) {
            throw (Error)throwable;
        }
        if(throwable instanceof RuntimeException) {
            throw (RuntimeException)throwable;
        }
        throw new RuntimeException(throwable);
    }

    /**
     * Casts to LedgerTotalFragment, so any other EmptyStateView throws ClassCastException. The
     * third argument is always false.
     */
    public static void showLedgerList(EmptyStateView emptyStateView, ArrayList list, int index) {
        ((LedgerTotalFragment)emptyStateView).showBills(list, index, false);
    }
    public static View findChildView(View view, int viewId) { return findViewByIdRecursive(view, viewId); }
    /**
     * Forwards straight to onFailure, unchanged.
     */
    public void onFailed(Throwable error) { onFailure(error); }
}
