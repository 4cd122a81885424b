/*
 * Debounces vertical scroll events on three kinds of fragment, and type chooses both the expected
 * target class and the reaction. A move of more than 8 from the previous scrollY emits true where
 * a subject exists. It then cancels any pending FragmentScrollTimerTask held by the fragment and
 * schedules a new one with a delay of 350. For types 0 and 1 that task emits false, so the true
 * state lasts until scrolling pauses for the full delay.
 */
package app.home.ui;

import android.view.View;

import gov.alvavo.card.fragment.HomepageFragment;
import gov.alvavo.card.fragment.coupon.CouponsHomepageFragment;
import gov.alvavo.card.fragment.coupon.CouponsListFragment;

import app.coupon.CouponFragmentFactory;

import kotlin.reflect.KProperty;

import java.util.TimerTask;

public final class HomepageScrollListener implements View.OnScrollChangeListener {
    public final BaseActivityFragment target;
    public final int type;

    public HomepageScrollListener(BaseActivityFragment target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        switch (this.type) {
            case 0: {
                BaseActivityFragment target = this.target;
                KProperty[] properties = HomepageFragment.delegatedProperties;
                // Example: with oldScrollY 100, a scrollY of 108 is inside the band and ignored,
                // while 109 passes and restarts the timer. Horizontal movement is not checked.
                if (scrollY <= oldScrollY + 8 && scrollY >= oldScrollY - 8) {
                    return;
                }
                HomepageFragment fragment = (HomepageFragment) target;
                fragment.subscriptionSubject.onNext(true);
                // Cancelling the old task before storing the new one means only the latest
                // scroll's task can fire, and that is what makes this a debounce.
                TimerTask pending = fragment.homeCallback;
                if (pending != null) {
                    pending.cancel();
                }
                FragmentScrollTimerTask task = new FragmentScrollTimerTask(0, fragment);
                fragment.homeCallback = task;
                fragment.timer.schedule(task, 350L);
                return;
            }
            case 1: {
                BaseActivityFragment target = this.target;
                CouponsHomepageFragment fragment = (CouponsHomepageFragment) target;
                // A paused coupons fragment ignores all scrolls, so no true is emitted and no task
                // is scheduled while it is paused.
                if (fragment.paused || scrollY <= oldScrollY + 8 && scrollY >= oldScrollY - 8) {
                    return;
                }
                io.reactivex.rxjava3.subjects.PublishSubject subject = fragment.visibilitySubject;
                if (subject != null) {
                    subject.onNext(true);
                }
                TimerTask pending = fragment.refreshTask;
                if (pending != null) {
                    pending.cancel();
                }
                // The code passed to the task must match the fragment type used here (0, 1 or 2),
                // because the task casts its target by the same code.
                FragmentScrollTimerTask task = new FragmentScrollTimerTask(1, fragment);
                fragment.refreshTask = task;
                fragment.refreshTimer.schedule(task, 350L);
                return;
            }
            default: {
                BaseActivityFragment target = this.target;
                CouponFragmentFactory companion = CouponsListFragment.companion;
                // Unlike the other branches, this one emits nothing and only reschedules the task.
                if (scrollY <= oldScrollY + 8 && scrollY >= oldScrollY - 8) {
                    return;
                }
                CouponsListFragment fragment = (CouponsListFragment) target;
                TimerTask pending = fragment.pagingListener;
                if (pending != null) {
                    pending.cancel();
                }
                FragmentScrollTimerTask task = new FragmentScrollTimerTask(2, fragment);
                // The pending task is stored in pagingListener, so the next scroll can find it and
                // cancel it.
                fragment.pagingListener = task;
                fragment.timer.schedule(task, 350L);
            }
        }
    }
}
