/*
 * View contract a presenter drives: showing and hiding loading, messages and dialogs, clearing
 * focus and finishing. It also gives access to the intent, arguments, strings and analytics, and
 * receives service-agreement callbacks.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import app.agreement.ServiceAgreementListener;

import com.google.firebase.analytics.FirebaseAnalytics;

public interface HostView extends ServiceAgreementListener {
    void clearFocus();

    void finish();

    Bundle getArguments();

    FirebaseAnalytics getAnalytics();

    Intent getIntent();

    String getString(int resId);

    void hideLoading();

    void setPresenter(DialogConfig textViewHolder);

    void showDialog(String title, String message, int resId, DialogInterface.OnClickListener onClickListener);

    void showLoading();

    void showMessage(String title, String message);
}
