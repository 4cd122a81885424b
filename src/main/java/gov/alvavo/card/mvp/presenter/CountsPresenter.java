/*
 * Presenter base that keeps two counts for a tab view: couponCount and orderCount. CountsObserver
 * fills them from two LiveData sources merged into countsMerger. observeData, which takes effect
 * once per instance, subscribes to four count event types on the shared PublishSubject bus. It
 * also observes the device cache, the account store and countsMerger, with the view as lifecycle
 * owner, each through a PointsUpdateFunction with its own mode. The bus subscriptions go into the
 * inherited disposables container.
 */
package gov.alvavo.card.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LifecycleOwner;

import app.signup.ActionCallback;
import app.biometric.ApiService;
import base.CombinedLiveData;
import app.agreement.ObserverWrapper;
import app.agreement.ResultMapper;
import app.agreement.ServicePresenter;
import bus.EventBus2;
import app.dispatch6.CallbackDispatcher;
import app.home.ui.BaseActivityFragment;
import app.agreement.TabsView;
import app.rx.ResultDispatcher;
import app.event.MyCouponCountEvent;
import event.MyOrderCountEvent;
import app.event.MyPassCountEvent;
import app.event.MyPromotionCountEvent;
import app.webview.ActionHandler;
import app.dispatch7.SwitchingCallback;
import app.core.AppDependencies;
import app.core.LoginCache;
import app.core.DeviceCache;
import app.core.PaymentCache;

public abstract class CountsPresenter extends ServicePresenter {
    // 實體屬性
    public final TabsView view2;

    public final ApiService repository5;

    public final AppDependencies viewModel3;

    /**
     * getBonusPoint exposes orderCount, which comes from the ticket source; getBasePoint exposes
     * couponCount, which comes from the coupon source.
     */
    public int orderCount;
    public int couponCount;

    public final CombinedLiveData countsMerger;

    public boolean observing;

    public CountsPresenter(TabsView view2, Context context, ApiService repository5,
                           AppDependencies viewModel3, SharedPreferences sharedPreferences) {
        super(view2, context, repository5, viewModel3, sharedPreferences);
        this.view2 = view2;
        this.repository5 = repository5;
        this.viewModel3 = viewModel3;

        // 將各數量的 LiveData 合併並觀察
        // 建立 CombinedLiveData
        CombinedLiveData combinedLiveData = new CombinedLiveData();
        // 合併 CouponsCountViewModel 的 LiveData

        LoginCache couponLiveData = viewModel3.loginCache.getValue();
        // Mode 0 makes this the first-source observer, which sets firstReady and couponCount; mode
        // 1 below sets secondReady and orderCount.
        CountsObserver couponLiveDatab = new CountsObserver(combinedLiveData, this, 0);
        ObserverWrapper wraperA = new ObserverWrapper(15, couponLiveDatab);
        // The sources are added here, but the combiner is only observed later, in observeData,
        // with the view as owner.
        combinedLiveData.addSource(couponLiveData, wraperA);

        // 合併 TicketsCountViewModel 的 LiveData
        PaymentCache ticketLiveData = viewModel3.paymentCache.getValue();
        CountsObserver ticketLiveDatab = new CountsObserver(combinedLiveData, this, 1);
        ObserverWrapper wrapperB = new ObserverWrapper(15, ticketLiveDatab);
        combinedLiveData.addSource(ticketLiveData, wrapperB);


        // 將合併的 LiveData 存儲在成員變數中
        countsMerger = combinedLiveData;

    }

    @Override
    public void observeData(LifecycleOwner lifecycleOwner) {
        // The observing flag stops repeated calls from subscribing to the bus and the LiveData
        // sources a second time.
        if (!observing) {

            SwitchingCallback switchingCallback = SwitchingCallback.bus;

            // Each count event type gets its own subscription, filtered with ofType. All four go
            // into disposables, so they are disposed together with the presenter's other
            // subscriptions.
            io.reactivex.rxjava3.disposables.Disposable disposable = ((io.reactivex.rxjava3.subjects.PublishSubject) switchingCallback.target)
                    .ofType(MyPromotionCountEvent.class)
                    .subscribe(new ResultDispatcher(13, this));

            io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable = disposables;

            compositeDisposable.add(disposable);

            io.reactivex.rxjava3.core.Observable observable = (io.reactivex.rxjava3.subjects.PublishSubject) switchingCallback.target;

            compositeDisposable.add(observable
                    .ofType(MyCouponCountEvent.class)
                    .subscribe(new ActionCallback(6, this)));

            compositeDisposable.add(observable
                    .ofType(MyPassCountEvent.class)
                    .subscribe(new ActionHandler(13, this)));

            compositeDisposable.add(observable
                    .ofType(MyOrderCountEvent.class)
                    .subscribe(new CallbackDispatcher(13, this)));

            AppDependencies viewModelr = viewModel3;

            androidx.lifecycle.LiveData registry = viewModelr.deviceCache.getValue();
            // view2 must be a BaseActivityFragment, because it serves as the LifecycleOwner for
            // every observe call below.
            BaseActivityFragment view = (BaseActivityFragment) this.view2;

            PointsUpdateFunction function = new PointsUpdateFunction(this, 0);

            ObserverWrapper wrapper = new ObserverWrapper(15, function);
            registry.observe(view, wrapper);

            // When getP() on the account store is false, a ResultMapper source with a null first
            // argument is added to the store before it is observed.
            if (!viewModelr.getAccountStore().getP()) {
                viewModelr.getAccountStore().addSource(
                        null, new ResultMapper(11));
            }

            androidx.lifecycle.LiveData accountStore = viewModelr.getAccountStore();

            // PointsUpdateFunction mode 1 handles the account store and mode 2 the merged counts;
            // mode 0 above handles the device cache.
            accountStore.observe(view,
                    new ObserverWrapper(
                            15, new PointsUpdateFunction(this, 1) )
            );

            // 觀察 合併的 LiveData
            countsMerger.observe(
                    view,
                    new ObserverWrapper(
                            15,
                            new PointsUpdateFunction(this, 2)
                    )
            );

            // The flag is set only after every subscription is in place.
            observing = true;
        }
    }

    @Override
    public TabsView getView() {
        return view2;
    }

    /**
     * Returns couponCount, the sum of coupons and stimulus vouchers from the first source.
     */
    public final int getBasePoint() {
        return couponCount;
    }

    /**
     * Returns orderCount, the ticket order count from the second source.
     */
    public final int getBonusPoint() {
        return orderCount;
    }
}
