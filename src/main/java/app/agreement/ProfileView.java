/*
 * Contract for a profile and card screen: the implementer supplies primitive display methods for
 * text fields, images, loading flags and dialogs, and the many default methods route card-specific
 * calls onto those primitives. For example, setSerialNo and showEasyCardNumber both end in
 * showSubtitle, and setCardName ends in showDescription. Changing one primitive therefore changes
 * every default routed to it. Several defaults start activities from getContext(), so that context
 * has to be able to start activities.
 */
package app.agreement;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.listeners.HostView;

import gov.alvavo.card.api.entity.my.User;
import gov.alvavo.card.api.entity.service.ServiceAgreementData;
import gov.alvavo.card.database.dao.ExtraTaipeiCardInfo;

public interface ProfileView extends HostView {

    void showCardInfo(ExtraTaipeiCardInfo info);

    void hideLoading2();

    void setLoading(boolean loading);

    void showName(String name);

    void showPhone(String phone);

    void showEmpty();

    void showContent();

    void showTitle(String title);

    void clearData();

    void showUser(User user);

    void updateCardInfo(ExtraTaipeiCardInfo info);

    void showCode(int code, String message);

    void showProgress();

    void showSubtitle(String subtitle);

    void showDescription(String description);

    void showAddress(String address);

    void showDate(String date);

    Context getContext();

    void dismissDialog();

    void showImage(Bitmap bitmap);

    ConstraintLayout getRootLayout();

    void showDialog();

    void showAgreement(ServiceAgreementData agreement);

    void showLink(String url);

    void setEnabled(boolean enabled);

    void applyExtras(Bundle savedInstanceState);

    void showWarning(String message);

    /**
     * Defaults to the root layout, so images go there unless an implementer overrides this.
     */
    default ConstraintLayout getImageContainer() {
        return getRootLayout();
    }

    default void showExtraData(String extraData) {
        showAddress(extraData);
    }

    default void setSerialNo(String serialNo) {
        showSubtitle(serialNo);
    }

    default void setCardName(String name) {
        showDescription(name);
    }

    default void setCardFace(String imageUrl) {
        showLink(imageUrl);
    }

    default void setCardBackground(Bitmap bitmap) {
        showImage(bitmap);
    }

    default void setToolbarTitle(String title) {
        showTitle(title);
    }

    /**
     * The date text goes through showName, not showDate; onCardExpired reaches the screen by this
     * same path.
     */
    default void showExpiryDate(String date) {
        showName(date);
    }

    /**
     * Passes the flag to setEnabled unchanged: true enables and false disables.
     */
    default void showExpiredNotice(boolean shown) {
        setEnabled(shown);
    }

    default void showServiceButton() {
        showProgress();
    }

    /**
     * The icon resource id travels as the int code of showCode, and the name as its message.
     */
    default void showCardHeader(int iconRes, String name) {
        showCode(iconRes, name);
    }

    /**
     * Starts TPSWebViewActivity with the given bundle's entries copied in as intent extras.
     */
    default void openWebPage(Bundle bundle) {
        getContext().startActivity(new android.content.Intent(getContext(), gov.alvavo.card.activity.TPSWebViewActivity.class).putExtras(bundle));
    }
    /**
     * Calls a two-argument showMessage from the HostView hierarchy, passing an empty string before
     * the message.
     */
    default void showMessage(String message) {
        showMessage("", message);
    }
    default void showTaipeiCard() {
        showContent();
    }
    default void showEasyCardNumber(String serialNo) {
        showSubtitle(serialNo);
    }
    /**
     * Extra cards and linked cards both go to updateCardInfo, so the implementer receives them the
     * same way.
     */
    default void addExtraCard(ExtraTaipeiCardInfo info) {
        updateCardInfo(info);
    }
    default void addLinkedCard(ExtraTaipeiCardInfo info) {
        updateCardInfo(info);
    }
    default void showHideButton() {
        clearData();
    }
    default void openCardInfo() {
        getContext().startActivity(new android.content.Intent(getContext(), gov.alvavo.card.activity.card.CardInfoActivity.class));
    }
    /**
     * Sends the parsed URL to whatever activity handles ACTION_VIEW; startActivity throws
     * ActivityNotFoundException when none matches.
     */
    default void openUrl(String url) {
        getContext().startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)));
    }
    /**
     * Looks up the expired label through getString from the HostView hierarchy and passes it to
     * showExpiryDate, which ends in showName.
     */
    default void onCardExpired() {
        showExpiryDate(getString(gov.alvavo.card.R.string.expired));
    }
    /**
     * Only User instances are shown; any other value, null included, is ignored because instanceof
     * fails.
     */
    default void setAccountData(Object account) {
        if (account instanceof User) showUser((User) account);
    }
    /**
     * Only true has an effect, and it goes through showServiceButton to showProgress; false leaves
     * the view as it is.
     */
    default void setCitizenMode(boolean citizen) {
        if (citizen) showServiceButton();
    }
    /**
     * Shows a generic failure using the error-title and unknown-message string resources.
     */
    default void showPassError() {
        showMessage(getString(gov.alvavo.card.R.string.alert_title_error), getString(gov.alvavo.card.R.string.common_error_unKnownMessage));
    }
}
