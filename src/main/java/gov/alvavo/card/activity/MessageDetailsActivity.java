/*
 * Shows one message's title, date and HTML body. onCreate builds a MessageDetailsPresenter from
 * the app's dependency component, hands it this activity as its MessageDetailsView, and registers
 * it as a lifecycle observer. showMessageDetails, showMessageNotFound and navigateToMyMessages are
 * the view callbacks from that interface. If the app has no component, no presenter is created and
 * handleMissingComponent runs instead.
 */
package gov.alvavo.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import gov.alvavo.card.api.entity.message.MessageDetails;
import gov.alvavo.card.mvp.presenter.MessageDetailsPresenter;
import gov.alvavo.pass.R;

import listener.BackClickListener;

import app.cachekey.TaipeiCardServiceApi;

import app.listeners.BaseActivity;

import di.ComponentHolder;
import di.DaggerComponent;

import html.HtmlTagHandler;

import contracts.MessageDetailsPresenterContract;
import contracts.MessageDetailsView;

import java.util.Objects;

public final class MessageDetailsActivity extends BaseActivity implements MessageDetailsView {

    public static final int UNUSED_FLAG = 0;
    public MessageDetailsPresenterContract presenter;

    /**
     * Adds a slide-out transition to every normal close of this screen.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
    }

    @Override
    public void navigateToMyMessages() {
        // Opens the message list, then closes this screen through super.finish. That skips the
        // overridden finish, so no slide transition is applied on this path.
        startActivity(new Intent(this, MyMessageActivity.class));
        super.finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);

        setTitle("");
        ((TextView) findViewById(R.id.toolbarTitle)).setText(getString(R.string.message));
        findViewById(R.id.toolbarLeftBtn).setVisibility(View.VISIBLE);
        findViewById(R.id.toolbarLeftBtn).setOnClickListener(new BackClickListener(this));

        // When the component is missing, presenter stays null and nothing will call back into this
        // view.
        if (null == getApp().component) {
            handleMissingComponent();
        } else {
            ComponentHolder holder = getApp().component;
            Objects.requireNonNull(holder);
            // The holder must really be a DaggerComponent.ComponentImpl, or this cast throws
            // ClassCastException.
            DaggerComponent.ComponentImpl componentImpl = ((DaggerComponent.ComponentImpl) holder).componentImpl;
            TaipeiCardServiceApi serviceApi = componentImpl.taipeiCardServiceApiProvider.get();

            this.presenter = new MessageDetailsPresenter(this, serviceApi);
            // Registering as an observer lets the presenter react to this activity's lifecycle
            // events.
            getLifecycle().addObserver(this.presenter);
        }
    }

    /**
     * Content is parsed as HTML in compact mode, and custom tags go to HtmlTagHandler.
     * LinkMovementMethod makes the resulting links tappable.
     */
    @Override
    public void showMessageDetails(final MessageDetails details, final String dateString) {
        ((TextView) findViewById(R.id.messageTitle)).setText(details.getTitle());
        ((TextView) findViewById(R.id.date)).setText(dateString);
        ((TextView) findViewById(R.id.messageContent)).setText(Html.fromHtml(details.getContent(), Html.FROM_HTML_MODE_COMPACT, new HtmlTagHandler((TextView) findViewById(R.id.messageContent)), null));
        ((TextView) findViewById(R.id.messageContent)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void showMessageNotFound() {
        // Clears the loading indicator before the no-data dialog appears.
        hideLoading();
        showMessage(getString(R.string.message), getString(R.string.error_no_data));
    }
}
