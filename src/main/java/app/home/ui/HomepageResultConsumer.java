/*
 * Receives values for HomepageFragment, and type fixes how each value is read: type 0 expects a
 * Boolean, and any other type expects a TriggerEvent. For type 0, true hides the floating button
 * and false shows it. Other types open TPSWebViewActivity with a configured url extra and pass two
 * fixed values to overridePendingTransition.
 */
package app.home.ui;

import android.content.Intent;
import android.os.Bundle;

import gov.alvavo.card.activity.TPSWebViewActivity;
import gov.alvavo.card.fragment.HomepageFragment;

import functional.ResultConsumer;

import kotlin.reflect.KProperty;

import event.TriggerEvent;

public final class HomepageResultConsumer implements ResultConsumer {
    public final HomepageFragment fragment;
    public final int type;

    public HomepageResultConsumer(HomepageFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        switch (this.type) {
            case 0: {
                // Unboxing throws NullPointerException for a null value and ClassCastException for
                // a value that is not a Boolean.
                boolean isActive = (Boolean)value;
                HomepageFragment host = this.fragment;
                if (isActive) {
                    KProperty[] properties = HomepageFragment.delegatedProperties;
                    // The isShown checks keep repeated values from calling hide or show on a
                    // button that is already in that state.
                    if (host.getBinding2().floatingButton.isShown()) {
                        host.getBinding2().floatingButton.hide();
                    }
                } else {
                    KProperty[] properties = HomepageFragment.delegatedProperties;
                    if (!host.getBinding2().floatingButton.isShown()) {
                        host.getBinding2().floatingButton.show();
                    }
                }
                return;
            }
            default: {
                TriggerEvent event = (TriggerEvent)value;
                HomepageFragment host = this.fragment;
                Bundle bundle = new Bundle();

                // The url comes from ConfigStrings.decode with a fixed key and is stored under the
                // extra name url.
                bundle.putString("url", app.strings.ConfigStrings.decode(1283493102724661549L));
                KProperty[] properties = HomepageFragment.delegatedProperties;
                Intent intent = new Intent(host.getHostActivity(), TPSWebViewActivity.class);
                intent.putExtras(bundle);
                host.launchIntent(intent);
                host.getHostActivity().overridePendingTransition(2130772031, 2130772032);
            }
        }

    }


    /**
     * Takes the fragment from a HomepagePresenter, so the presenter's fragment field must already
     * be set when this constructor runs.
     */
    public HomepageResultConsumer(gov.alvavo.card.mvp.presenter.HomepagePresenter presenter, int type) {
        this(presenter.fragment, type);
    }
}
