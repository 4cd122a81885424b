/*
 * A Disposable whose onDispose cleanup runs at most once. The first dispose call wins an atomic
 * flag. If that call is on the main looper, onDispose runs directly; otherwise a DispatchRunnable
 * wrapping this is scheduled on the main-thread scheduler.
 */
package app.rx.disposable;

import app.task.DispatchRunnable;

import android.os.Looper;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MainThreadDisposable implements Disposable {
  public final AtomicBoolean disposed = new AtomicBoolean();

  public abstract void onDispose();

  @Override
  public final void dispose() {
    // compareAndSet turns every dispose call after the first, concurrent ones included, into a
    // no-op.
    if (disposed.compareAndSet(false, true)) {
      if (Looper.myLooper() == Looper.getMainLooper()) {
        onDispose();
      } else {
        io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new DispatchRunnable(4, this));
      }
    }
  }

  @Override
  public final boolean isDisposed() {
    return disposed.get();
  }
}
