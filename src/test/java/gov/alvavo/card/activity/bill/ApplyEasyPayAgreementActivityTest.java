/*
 * Walks the payment-settings path. The payments tab's settings row opens
 * `BindingBillSettingActivity`, whose `PaymentInstrumentFragment` must show its no-account layout
 * with no loading dialog left up. The payment switch opens the terms screen: accepting unticked
 * terms shows a message and starts nothing, while ticked terms finish the screen and open an
 * EasyPay view intent. The server is then told the device has an account. The fragment's next step
 * opens a web page, and once that page finishes the fragment shows the account.
 */
package gov.alvavo.card.activity.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.fragment.bill.PaymentInstrumentFragment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The payment-instrument tab (the payments tab's settings row opens it), and accepting the EasyPay terms from it. */
@RunWith(RobolectricTestRunner.class)
public class ApplyEasyPayAgreementActivityTest {
    /**
     * `city` is passed to the server call that sets up the payment account later in the test.
     */
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void noAccountYetThenTermsMustBeTickedAndAreAcceptedOnServer() throws Exception {
        gov.alvavo.card.activity.MainActivity main = BillJobs.paymentsTab();
        androidx.recyclerview.widget.RecyclerView bills = BillJobs.tab(main).getViewBinding3().billRecycler;
        // Waits for both the one ledger item and a laid-out holder at position 3, since the row
        // can only be tapped once its view exists.
        SignedIn.await(() -> BillJobs.tab(main).getLedgerAdapter().items.size() == 1 && bills.findViewHolderForAdapterPosition(3) != null);
        View settingsRow = bills.findViewHolderForAdapterPosition(3).itemView; // the seed user's one bill, then the add row, then this one
        assertEquals("Bill and payment settings", gov.alvavo.card.ViewTexts.of(settingsRow).trim());
        // The count is taken before the tap, so the check below sees only dialogs opened on the
        // way to the settings screen.
        int dialogsBefore = org.robolectric.shadows.ShadowDialog.getShownDialogs().size(); // the main screen's own
        gov.alvavo.card.Finger.tap(settingsRow);
        BindingBillSettingActivity settings = BillJobs.opened(main, BindingBillSettingActivity.class);
        // Keeps the last `PaymentInstrumentFragment` among the settings screen's fragments, then
        // copies it into an effectively final local for the lambdas.
        PaymentInstrumentFragment instrument = null;
        for (androidx.fragment.app.Fragment f : settings.getSupportFragmentManager().getFragments())
            if (f instanceof PaymentInstrumentFragment) instrument = (PaymentInstrumentFragment) f;
        PaymentInstrumentFragment shown = instrument;
        SignedIn.await(() -> shown.getViewBinding6().noAccountLayout.getVisibility() == View.VISIBLE);
        assertEquals("the device has no payment account on the server", View.VISIBLE, shown.getViewBinding6().noAccountLayout.getVisibility());
        // The condition never holds; it only lets time pass so pending loading finishes before
        // dialogs are counted.
        SignedIn.await(500, () -> false);
        java.util.List<android.app.Dialog> dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // Only dialogs added after `dialogsBefore` and still showing are counted; any would be a
        // leftover loading dialog.
        assertEquals("no loading dialog is left up", 0, dialogs.subList(dialogsBefore, dialogs.size()).stream().filter(android.app.Dialog::isShowing).count());
        gov.alvavo.card.Finger.tap(shown.getViewBinding6().paymentSwitch);
        ApplyEasyPayAgreementActivity terms = BillJobs.opened(settings, ApplyEasyPayAgreementActivity.class);
        // Pops every intent queued so far, so the assert after the first accept sees only what
        // that tap started.
        while (shadowOf(terms).getNextStartedActivity() != null) { } // the screens opened before (the tab's intro)
        // `iconView` is the accept control, and `contentView` is the terms checkbox, cast and
        // ticked below.
        gov.alvavo.card.Finger.tap(terms.getViewBinding().iconView);
        assertTrue("unticked terms: a message, nothing sent", gov.alvavo.card.ViewTexts.dialog(terms.getString(gov.alvavo.card.R.string.easy_pay_is_not_check_agreement)).isShowing());
        assertNull(shadowOf(terms).getNextStartedActivity());
        BillJobs.tapInDialog(terms.getString(gov.alvavo.card.R.string.easy_pay_is_not_check_agreement), null);
        gov.alvavo.card.Finger.tap(terms.getViewBinding().contentView);
        assertTrue(((CheckBox) terms.getViewBinding().contentView).isChecked());
        gov.alvavo.card.Finger.tap(terms.getViewBinding().iconView);
        // Accepting ticked terms finishes the screen, which is awaited before its started intent
        // is read.
        SignedIn.await(terms::isFinishing);
        Intent easyPay = shadowOf(terms).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, easyPay.getAction());
        // The view intent's URL names the signed-in account, citizen01.
        assertTrue(easyPay.getDataString(), easyPay.getDataString().contains("/_stub/easypay?account=citizen01"));

        // On the EasyPay side (outside the app) the account is set up for this device; the tab's next step opens the payment-account page, and when it closes the tab shows the account.
        String device = String.valueOf(android.provider.Settings.Secure.getString(settings.getContentResolver(), "android_id"));
        // Registers an account for this device id; the "+" decodes to a space, giving the "Citizen
        // EasyPay" asserted at the end.
        gov.alvavo.card.activity.coupon.CouponJobsTest.call(city, "POST", "bill/payment/account/update?deviceId=" + device + "&accountName=Citizen+EasyPay");
        gov.alvavo.card.Finger.tap(shown.getViewBinding6().paymentAgree);
        BillJobs.fingerSized(shown.getViewBinding6().paymentNext);
        gov.alvavo.card.Finger.tap(shown.getViewBinding6().paymentNext);
        gov.alvavo.card.activity.TPSWebViewActivity web = BillJobs.opened(settings, gov.alvavo.card.activity.TPSWebViewActivity.class);
        // Closing the web page is what the fragment reacts to, so the account layout is awaited
        // after it.
        web.finish();
        SignedIn.await(() -> shown.getViewBinding6().accountLayout.getVisibility() == View.VISIBLE);
        assertEquals("Citizen EasyPay", shown.getViewBinding6().accountNameText.getText().toString());
        assertEquals(View.VISIBLE, shown.getViewBinding6().statusLayout.getVisibility());
    }
}
