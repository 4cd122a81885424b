/*
 * Loads records starting from a cutoff 28 days back. p fixes startDate to midnight of that day,
 * observes user data from LiveDataManager for the view's lifecycle, listens for MyCodeRefreshEvent
 * on RxBus and then calls loadRecords. loadRecords builds a Single whose body is
 * RecordsCallback(this, 2), runs it on the IO scheduler and hands the result to
 * RecordsCallback(this, 1) on the main thread. openRecordDetail packs one MyCodeDataInfo into a
 * Bundle for the view.
 */
package gov.alvavo.card.mvp.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import gov.alvavo.card.database.dao.MyCodeDataInfo;
import gov.alvavo.card.database.dao.MyCodeDataInfoDao;
import gov.alvavo.card.mvp.presenter.base.BasePresenter;
import gov.alvavo.card.service.livedata.LiveDataManager;

import io.reactivex.rxjava3.internal.operators.single.SingleCreate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import observer.UserDataObserver;

import events.MyCodeRefreshEvent;

import checks.Preconditions;

import contracts.EpidemicPreventionRecordsPresenterContract;
import contracts.EpidemicPreventionRecordsView;

import actions.RecordsCallback;

import background.IoSchedulers;
import bus.RxBus;
import mi.RxDefaults;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import ii.Schedulers;

public final class EpidemicPreventionRecordsPresenter extends BasePresenter implements EpidemicPreventionRecordsPresenterContract {
    public final EpidemicPreventionRecordsView view;
    public final LiveDataManager liveDataManager;
    public final MyCodeDataInfoDao myCodeDataInfoDao;
    /**
     * A day-only pattern; the format-then-parse round trip in p uses it to drop the time of day.
     */
    public final SimpleDateFormat dayFormat;
    /**
     * Set by p to midnight, 28 days before the current time.
     */
    public Date startDate;

    public EpidemicPreventionRecordsPresenter(
            EpidemicPreventionRecordsView view,
            LiveDataManager liveDataManager,
            MyCodeDataInfoDao myCodeDataInfoDao) {
        Preconditions.checkNotNullParameter(view, "view");
        this.view = view;
        this.liveDataManager = liveDataManager;
        this.myCodeDataInfoDao = myCodeDataInfoDao;
        this.dayFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN);
    }

    @Override
    public void p(LifecycleOwner owner) {
        Preconditions.checkNotNullParameter(owner, "owner");
        view.showLoading();
        Calendar calendar = Calendar.getInstance(Locale.TAIWAN);
        // Example: at 15:42, this moves the calendar 28 days back, still at 15:42; formatting as
        // yyyy/MM/dd and parsing again gives 00:00 of that day.
        calendar.add(Calendar.DAY_OF_MONTH, -28);
        Date checkStartDate;
        try {
            checkStartDate = this.dayFormat.parse(this.dayFormat.format(calendar.getTime()));
        } catch (ParseException e) {
            // The text being parsed was just produced by the same format, and any ParseException
            // is rethrown unchecked.
            throw sneakyThrow(e);
        }
        Preconditions.checkNotNullExpressionValue(checkStartDate, "dayFormat.parse(dayFormat.format(calendar.time))");
        startDate = checkStartDate;
        // Bound to the view's own lifecycle owner, not to the owner passed to p, which is only
        // null-checked.
        liveDataManager.getUserDataLiveData().observe(
                view.getViewLifecycleOwner(),
                new UserDataObserver(this));
        // No subscribeOn or observeOn is applied in this chain, unlike loadRecords.
        disposables.add(RxBus.Holder.INSTANCE.toObservable(MyCodeRefreshEvent.class)
                .subscribe(new RecordsCallback(this, 0),
                        RxDefaults.errorConsumer, RxDefaults.emptyAction, RxDefaults.emptyConsumer));
        // The first load starts only after startDate has been set above.
        loadRecords();
    }

    @Override
    public void openRecordDetail(MyCodeDataInfo myCodeDataInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("myCodeResponseData", myCodeDataInfo.toMyCodeResponseData());
        // Fixed flags for a record opened from this list.
        bundle.putBoolean("closeBtn", false);
        bundle.putBoolean("recordData", true);
        // True only when leftTime is non-empty; TextUtils treats null as empty.
        bundle.putBoolean("leftData",
                !TextUtils.isEmpty(myCodeDataInfo.leftTime));
        view.showRecordDetail(bundle);
    }

    public final void loadRecords() {
        // onAssembly applies any registered RxJava assembly hook to the SingleCreate. Each call
        // adds a new subscription to disposables, with errors sent to RxDefaults.errorConsumer.
        disposables.add(RxJavaPlugins.onAssembly(new SingleCreate<>(new RecordsCallback(this, 2)))
                .subscribeOn(IoSchedulers.IO)
                .observeOn(Schedulers.mainThread())
                .subscribe(new RecordsCallback(this, 1),
                        RxDefaults.errorConsumer));
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception propagates
        // unchanged; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
