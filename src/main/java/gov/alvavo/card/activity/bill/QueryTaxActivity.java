/*
 * Builds a screen whose toolbar and title come from a lazily created view binding, then turns
 * three view clicks and one event-bus stream into RxJava subscriptions handled by dispatcher
 * objects that are given this activity. All subscriptions share one CompositeDisposable, which
 * onDestroy clears before dismissing any dialog that is showing. A permission-request launcher is
 * registered as a field, so it exists before the activity starts.
 */
package gov.alvavo.card.activity.bill;

import app.binding.ButtonImageTextBinding;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import kotlin.Lazy;

import app.webview.ActionHandler;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.listeners.BaseAppBarActivity;

import bus.EventBus2;

import app.dispatch6.CallbackDispatcher;

import androidx.activity.result.contract.ActivityResultContracts;
import app.permission.CameraGrantCallback;

import app.signup.ActionCallback;
import app.webview.ActivityBindingFactory;
import app.webview.ViewTask;

import app.rx.ResultDispatcher;

import app.event.GeneralUtils;

import gov.alvavo.card.R;

import androidx.activity.result.ActivityResultLauncher;

import java.util.concurrent.TimeUnit;

public final class QueryTaxActivity extends BaseAppBarActivity {

    /**
     * Holds every subscription made in onCreate; clearing it in onDestroy disposes them, so no
     * handler runs against a destroyed activity.
     */
    public final CompositeDisposable disposables10 = new CompositeDisposable();
    /**
     * Kotlin Lazy: the binding is built on the first getValue call in onCreate, and every later
     * getValue returns that same instance.
     */
    public final Object binding = kotlin.LazyKt.lazy(new ActivityBindingFactory(this, 23));
    /**
     * Registered during field initialization because registerForActivityResult must be called
     * before the activity reaches the started state.
     */
    public final ActivityResultLauncher resultLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.RequestPermission(), new CameraGrantCallback(7, this));

    /**
     * May stay null; onDestroy checks for null and for isShowing before dismissing.
     */
    public Dialog dialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(((ButtonImageTextBinding) ((Lazy) binding).getValue()).rootView);
        setSupportActionBar((Toolbar) ((ButtonImageTextBinding) ((Lazy) binding).getValue()).header.header);
        setupAppBar(((ButtonImageTextBinding) ((Lazy) binding).getValue()).header);

        setTitle(getString(R.string.navigation_card_query_tax));
        ((ButtonImageTextBinding) ((Lazy) binding).getValue()).header.getToolbarTitle().setText(R.string.navigation_card_query_tax);

        ButtonImageTextBinding value = (ButtonImageTextBinding) ((Lazy) binding).getValue();

        // Repeated taps within one second are ignored.
        disposables10.add(com.jakewharton.rxbinding4.view.RxView.clicks(value.iconView)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new ResultDispatcher(23, this)));

        disposables10.add(com.jakewharton.rxbinding4.view.RxView.clicks(value.titleText)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new ActionCallback(18, this)));

        disposables10.add(com.jakewharton.rxbinding4.view.RxView.clicks(value.actionButton)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new ActionHandler(25, this)));

        // Only bus events of type GeneralUtils reach the dispatcher, and the subscription stays
        // active until onDestroy clears it.
        disposables10.add(((io.reactivex.rxjava3.subjects.PublishSubject) EventBus2.INSTANCE.subject)
                .ofType(GeneralUtils.class)
                .subscribe(new CallbackDispatcher(24, this)));

        View etResultBarcode = value.bodyText;
        // post queues the task on the view's message queue, so it runs after onCreate returns
        // rather than during setup.
        etResultBarcode.post(new ViewTask(0, etResultBarcode));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        disposables10.clear();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
