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
import gov.alvavo.card.activity.AccountLoginActivityTest;
import gov.alvavo.card.fragment.bill.PaymentInstrumentFragment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** B9: the payment-instrument tab, and accepting the EasyPay terms from it. */
@RunWith(RobolectricTestRunner.class)
public class ApplyEasyPayAgreementActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void noAccountYetThenTermsMustBeTickedAndAreAcceptedOnServer() throws Exception {
        gov.alvavo.card.activity.MainActivityTest.signIn(); // signed in; the main screen is not opened
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), BindingBillSettingActivity.class).putExtra("tab", "instrument");
        BindingBillSettingActivity settings = Robolectric.buildActivity(BindingBillSettingActivity.class, tab).setup().get();
        PaymentInstrumentFragment instrument = null;
        for (androidx.fragment.app.Fragment f : settings.getSupportFragmentManager().getFragments())
            if (f instanceof PaymentInstrumentFragment) instrument = (PaymentInstrumentFragment) f;
        PaymentInstrumentFragment shown = instrument;
        SignedIn.await(() -> shown.getViewBinding6().noAccountLayout.getVisibility() == View.VISIBLE);
        assertEquals("the device has no payment account on the server", View.VISIBLE, shown.getViewBinding6().noAccountLayout.getVisibility());
        SignedIn.await(500, () -> false);
        assertEquals("no loading dialog is left up", 0, org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().filter(android.app.Dialog::isShowing).count());
        gov.alvavo.card.Finger.tap(shown.getViewBinding6().paymentSwitch);
        Intent next = shadowOf(settings).getNextStartedActivity();

        ApplyEasyPayAgreementActivity terms = Robolectric.buildActivity(ApplyEasyPayAgreementActivity.class, next).setup().get();
        gov.alvavo.card.Finger.tap(terms.getViewBinding().iconView);
        assertTrue("unticked terms: a message, nothing sent", gov.alvavo.card.ViewTexts.dialog(terms.getString(gov.alvavo.card.R.string.easy_pay_is_not_check_agreement)).isShowing());
        assertNull(shadowOf(terms).getNextStartedActivity());
        ((CheckBox) terms.getViewBinding().contentView).setChecked(true);
        gov.alvavo.card.Finger.tap(terms.getViewBinding().iconView);
        SignedIn.await(terms::isFinishing);
        Intent easyPay = shadowOf(terms).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, easyPay.getAction());
        assertTrue(easyPay.getDataString(), easyPay.getDataString().contains("/_stub/easypay?account=citizen01"));

        // On the EasyPay side (outside the app) the account is set up for this device; the tab's next step opens the payment-account page, and when it closes the tab shows the account.
        String device = String.valueOf(android.provider.Settings.Secure.getString(settings.getContentResolver(), "android_id"));
        gov.alvavo.card.activity.coupon.CouponJobsTest.call(city, "POST", "bill/payment/account/update?deviceId=" + device + "&accountName=Citizen+EasyPay");
        shown.getViewBinding6().paymentAgree.setChecked(true);
        gov.alvavo.card.Finger.tap(shown.getViewBinding6().paymentNext);
        Intent page = shadowOf(settings).getNextStartedActivity();
        gov.alvavo.card.activity.TPSWebViewActivity web = Robolectric.buildActivity(gov.alvavo.card.activity.TPSWebViewActivity.class, page).setup().get();
        web.finish();
        SignedIn.await(() -> shown.getViewBinding6().accountLayout.getVisibility() == View.VISIBLE);
        assertEquals("Citizen EasyPay", shown.getViewBinding6().accountNameText.getText().toString());
        assertEquals(View.VISIBLE, shown.getViewBinding6().statusLayout.getVisibility());
    }
}
