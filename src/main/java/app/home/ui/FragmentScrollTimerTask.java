/*
 * Runs one delayed action chosen by type against an untyped target. The target must be of the
 * class that type expects, or the cast throws ClassCastException. Types 0 and 1 emit false on a
 * fragment's subject, which ends the scrolling state that HomepageScrollListener starts with true.
 * Any type other than 0, 1 and 2 asks a PayPresenter's TokenViewModel to fetch a token. Each
 * instance is built by its scheduler with the code that matches the fragment it is given.
 */
package app.home.ui;

import gov.alvavo.card.fragment.HomepageFragment;
import gov.alvavo.card.fragment.coupon.CouponsHomepageFragment;
import gov.alvavo.card.fragment.coupon.CouponsListFragment;
import gov.alvavo.card.mvp.presenter.PayPresenter;

import app.agreement.ResultMapper;
import app.core.TokenViewModel;
import app.coupon.CouponFragmentFactory;

import java.util.TimerTask;

public final class FragmentScrollTimerTask extends TimerTask {
    public final Object target;
    public final int type;

    public FragmentScrollTimerTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                Object target = this.target;
                HomepageFragment that = (HomepageFragment) target;
                that.subscriptionSubject.onNext(false);
                return;
            }
            case 1: {
                Object target = this.target;
                CouponsHomepageFragment that = (CouponsHomepageFragment) target;
                io.reactivex.rxjava3.subjects.PublishSubject subject = that.visibilitySubject;
                // visibilitySubject may be null, in which case nothing is emitted.
                if (subject != null) {
                    subject.onNext(false);
                }
                return;
            }
            case 2: {
                Object target = this.target;
                CouponFragmentFactory companion = CouponsListFragment.companion;
                CouponsListFragment that = (CouponsListFragment) target;
                return;
            }
            default: {
                Object target = this.target;
                PayPresenter that = (PayPresenter) target;
                TokenViewModel viewModel = that.tokenViewModel;
                // When no view model is set, the fetch is skipped without any notice.
                if (viewModel != null) {
                    TokenViewModel.fetchToken(viewModel,new ResultMapper(18), 1);
                }
            }
        }
    }
}
