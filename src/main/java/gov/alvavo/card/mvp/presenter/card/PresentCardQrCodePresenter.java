/*
 * Shows a QR code built from signed user data. p copies any saved barcode result into resultBundle
 * and starts observing the user-data LiveData with an observer that holds this presenter and the
 * saved scan state. generateQrCode reads the phone and ID numbers from the userData field and
 * signs them with a fresh timestamp through the signer on the IO scheduler. It then encodes the
 * result as a 500 by 500 code and hands it to QrCodeCallback handlers on the main thread. userData
 * must be set before generateQrCode runs. Every subscription, including the countdown, is held in
 * the inherited disposables container.
 */
package gov.alvavo.card.mvp.presenter.card;

import android.content.Context;
import android.os.Bundle;

import handlers.SignSingleSource;

import io.reactivex.rxjava3.core.Single;

import gov.alvavo.card.mvp.presenter.vaccine.VaccineCertPresenter;
import gov.alvavo.card.service.livedata.LiveDataManager;
import gov.alvavo.card.service.livedata.UserDataLiveData;

import io.reactivex.rxjava3.internal.operators.single.SingleCreate;

import java.util.Objects;

import services.QrCodeEncoder;
import app.biometric.TaipeiCardManager;
import app.cachekey.TaipeiCardServiceApi;

import app.formdata.BarcodeData;
import model.UserDataHolder;

import checks.Preconditions;

import contracts.PresentCardQrCodeContract;
import contract.PresentCardQrCodeView;

import cardcallbacks.QrCodeCallback;
import observer.UserDataObserver;

import ii.Schedulers;
import rx.DisposableBag;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import background.IoSchedulers;

import androidx.lifecycle.LifecycleOwner;

public final class PresentCardQrCodePresenter extends VaccineCertPresenter implements PresentCardQrCodeContract {
    public final PresentCardQrCodeView qrCodeView;

    public final TaipeiCardServiceApi service;

    public final TaipeiCardManager signer;

    public final UserDataLiveData userDataLiveData;

    /**
     * Handed to the view on every resume; it stays empty unless p finds a saved barcode.
     */
    public final Bundle resultBundle;

    /**
     * Read by generateQrCode, which throws an uninitialized-property exception while it is still
     * null; no code in this class assigns it.
     */
    public UserDataHolder userData;

    /** The shown code's countdown: a new code's countdown takes its place (set disposes the one before). */
    public final io.reactivex.rxjava3.disposables.SerialDisposable countdown = new io.reactivex.rxjava3.disposables.SerialDisposable();

    /**
     * Delegates by casting service to TaipeiCardServiceApi and dependencies to LiveDataManager, so
     * a runtime type that does not match throws ClassCastException; language and preferences are
     * ignored.
     */
    public PresentCardQrCodePresenter(final Context context, final String language, final PresentCardQrCodeView view, final app.biometric.ApiService service, final TaipeiCardManager signer, final UserDataLiveData userDataLiveData, final app.core.AppDependencies dependencies, final android.content.SharedPreferences preferences) {
        this(context, view, (TaipeiCardServiceApi) service, signer, userDataLiveData, (LiveDataManager) dependencies);
    }

    public PresentCardQrCodePresenter(final Context context, final PresentCardQrCodeView view, final TaipeiCardServiceApi service, final TaipeiCardManager signer, final UserDataLiveData userDataLiveData, final LiveDataManager liveDataManager) {
        super(context, view, service, liveDataManager);
        Preconditions.checkNotNullParameter(view, "view");
        qrCodeView = view;
        this.service = service;
        this.signer = signer;
        this.userDataLiveData = userDataLiveData;
        resultBundle = new Bundle();
        // Adding the countdown to the shared container means disposing the presenter's
        // subscriptions also cancels any running countdown.
        disposables.add(countdown);
    }

    /**
     * 把結果放回view
     */
    @Override
    public void onResumeView() {
        qrCodeView.showResult(resultBundle);
    }

    /**
     * 用signer簽署資料後生成qrCode
     */
    public final void generateQrCode() {
        qrCodeView.showLoading();
        final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = this.disposables;
        final TaipeiCardManager signer = this.signer;
        // Epoch milliseconds as a decimal string, taken fresh on each call and signed together
        // with the phone and ID numbers.
        final String timestamp = String.valueOf(System.currentTimeMillis());
        final UserDataHolder userData = this.userData;
        // The field is read twice below, and each read is null-checked on its own before use.
        if (userData == null) {
            Preconditions.throwUninitializedPropertyAccessException("userData");
            throw null;
        } else {
            final String phoneNo = userData.info.getPhoneNo();
            final UserDataHolder userData1 = this.userData;
            if (userData1 == null) {
                Preconditions.throwUninitializedPropertyAccessException("userData");
                throw null;
            } else {
                final String idNo = userData1.info.getIdNo();
                Objects.requireNonNull(signer);
                Preconditions.checkNotNullParameter(timestamp, "timestamp");
                Preconditions.checkNotNullParameter(phoneNo, "phoneNo");
                Preconditions.checkNotNullParameter(idNo, "idNo");
                // SingleCreate delays the signing until subscription, so subscribeOn below moves
                // the signer's work onto the IO scheduler.
                Single apiSingle = RxJavaPlugins.onAssembly(new SingleCreate<>(new SignSingleSource(signer, timestamp, phoneNo, idNo)));
                Preconditions.checkNotNullExpressionValue(apiSingle, "create { singleEmitter: \u2026ata.toString())\n        }");
                // QrCodeEncoder maps the signed data to a code image with both dimensions set to
                // 500.
                Single map = apiSingle.subscribeOn(IoSchedulers.IO).map(new QrCodeEncoder(500, 500));
                Preconditions.checkNotNullExpressionValue(map, "signData(timestamp, phon\u2026 codeHeight, codeWidth) }");
                // QrCodeCallback modes differ by role: mode 0 runs on success before mode 1
                // receives the value, and mode 2 receives any error, all on the main thread; the
                // subscription lives in disposables with the presenter's other work.
                disposables.add(map
                        .observeOn(Schedulers.mainThread())
                        .doOnSuccess(new QrCodeCallback(this, 0))
                        .subscribe(new QrCodeCallback(this, 1), new QrCodeCallback(this, 2))
                );
                return;
            }
        }
    }

    @Override
    public void p(final LifecycleOwner lifecycleOwner) {
        Preconditions.checkNotNullParameter(lifecycleOwner, "owner");
        super.p(lifecycleOwner);
        // With no saved state, barcodeData is null and hasScan is false, so nothing is restored.
        final Bundle savedState = this.qrCodeView.getSavedState();
        final BarcodeData barcodeData = (savedState == null) ? null : ((BarcodeData) savedState.getParcelable("barcodeData"));
        final boolean hasScan = savedState != null && savedState.getBoolean("hasScan", false);
        // hasScan is kept only together with a saved barcode, so a saved hasScan without
        // barcodeData is dropped from resultBundle but still passed to the observer.
        if (barcodeData != null) {
            this.resultBundle.putParcelable("barcodeData", barcodeData);
            this.resultBundle.putBoolean("hasScan", hasScan);
        }
        // 帶著保存的掃描狀態觀察使用者資料
        this.userDataLiveData.observe(this.qrCodeView.getLifecycleOwner(), new UserDataObserver(this, barcodeData, hasScan));
    }
    /**
     * Repeats the whole sign-and-encode path, producing a new code with a new timestamp.
     */
    public void onFinished() { generateQrCode(); }
    /**
     * Casts the view to the activity type, which throws ClassCastException if the view is some
     * other implementation.
     */
    public gov.alvavo.card.activity.card.PresentCardQrCodeActivity getFragment() { return (gov.alvavo.card.activity.card.PresentCardQrCodeActivity) qrCodeView; }
}
