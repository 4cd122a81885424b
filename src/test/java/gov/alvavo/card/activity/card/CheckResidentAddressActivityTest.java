package gov.alvavo.card.activity.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.coupon.CouponJobsTest;
import gov.alvavo.card.activity.AccountLoginActivity;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.MainActivityTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The library-card application starts by confirming the user's resident address from the server; the form, sent
 * with education and occupation picked, applies for the card (the server refuses it while they are empty).
 */
@RunWith(RobolectricTestRunner.class)
public class CheckResidentAddressActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void confirmedAddressOpensTheApplicationForm() throws Exception {
        MainActivity main = MainActivityTest.openMain(MainActivityTest.signIn());
        CheckResidentAddressActivity check = Robolectric.buildActivity(CheckResidentAddressActivity.class, new Intent(main, CheckResidentAddressActivity.class)).setup().get();
        TextView address = check.getBindingLazy().getValue().getResidentAddress();
        SignedIn.await(() -> address.getText().length() > 0);
        assertEquals("臺北市信義區西村里信義路五段7號", address.getText().toString());
        while (shadowOf(check).getNextStartedActivity() != null) { }
        gov.alvavo.card.Finger.tap(check.getBindingLazy().getValue().getConfirmBtn());
        Intent form = shadowOf(check).getNextStartedActivity();
        assertEquals(ApplyLibraryCardActivity.class.getName(), form.getComponent().getClassName());
        ApplyLibraryCardActivity apply = Robolectric.buildActivity(ApplyLibraryCardActivity.class, form).setup().get();
        SignedIn.await(() -> apply.getHasAddress());
        gov.alvavo.card.Finger.tap(apply.getApplyCardViews().getSubmitButton());
        SignedIn.await(() -> gov.alvavo.card.ViewTexts.dialog("library form incomplete") != null);
        assertTrue(gov.alvavo.card.ViewTexts.dialog("library form incomplete") != null);
        apply.getEducationPicker().selectIndex(1);
        apply.getOccupationPicker().selectIndex(1);
        gov.alvavo.card.Finger.tap(apply.getApplyCardViews().getSubmitButton());
        SignedIn.await(() -> apply.isFinishing());
        assertTrue(CouponJobsTest.call(city, "POST", "tpcard/my/apply/tpe-library/check").contains("PROCESSING"));
    }

    /**
     * New-address branch: a user with no saved address gets the city list (Taipei preselected for a citizen), picks
     * the city, township and village from the lists the server gives (each wheel says which) and types the street; the
     * address is saved to the profile first, then the card is applied for.
     */
    @Test
    public void typedNewAddressIsSavedBeforeTheApplication() throws Exception {
        CouponJobsTest.call(city, "POST", "user/my/address/remove/1");
        MainActivity main = MainActivityTest.openMain(MainActivityTest.signIn());
        CheckResidentAddressActivity check = Robolectric.buildActivity(CheckResidentAddressActivity.class, new Intent(main, CheckResidentAddressActivity.class)).setup().get();
        ApplyLibraryCardActivity apply = confirmedForm(check);
        app.binding.CleansingPackageView typed = apply.getApplyCardViews().include;
        SignedIn.await(() -> "臺北市".contentEquals(typed.actvCity.getText()));
        assertTrue(!apply.getHasAddress() && !apply.isFinishing());
        pick(apply.cityZoneDataPicker, typed.actvCity, "Choose a city", "臺北市");
        pick(apply.townshipZoneDataPicker, typed.actvTownship, "Choose a district", "信義區");
        pick(apply.villageZoneDataPicker, typed.actvVillage, apply.getString(gov.alvavo.card.R.string.edit_address_info_village_zone_data_picker), "西村里");
        assertEquals("信義區 西村里", typed.actvTownship.getText() + " " + typed.actvVillage.getText());
        typed.etAddress.setText("松仁路100號");
        apply.getEducationPicker().selectIndex(1);
        apply.getOccupationPicker().selectIndex(1);
        gov.alvavo.card.Finger.tap(apply.getApplyCardViews().getSubmitButton());
        SignedIn.await(() -> apply.isFinishing());
        assertTrue(CouponJobsTest.call(city, "POST", "tpcard/my/apply/tpe-library/check").contains("PROCESSING"));
        String addresses = CouponJobsTest.call(city, "GET", "user/my");
        assertTrue(addresses, addresses.contains("松仁路100號") && addresses.contains("西村里"));
    }

    /**
     * A user with no phone on record and a registered address: the library terms lead to the form, where a new
     * address is picked and typed; Submit opens the phone check, its field holding the typed cellphone; its button says
     * the code was sent, which is entered; the checked phone, the typed address (saved first) and the form reach the server.
     */
    @Test
    public void formWithoutAPhoneChecksThePhoneFirst() throws Exception {
        asNophone04("POST", "user/my/address/add?priority=true&city=%E8%87%BA%E5%8C%97%E5%B8%82&town=%E4%BF%A1%E7%BE%A9%E5%8D%80&street=%E4%BF%A1%E7%BE%A9%E8%B7%AF%E4%BA%94%E6%AE%B57%E8%99%9F");
        AccountLoginActivity login = AccountLoginActivityTest.signIn("nophone04", "Nophone#2024");
        AccountLoginActivityTest.declineBiometricOffer(login);
        AddCardServiceAgreementActivity terms = Robolectric.buildActivity(AddCardServiceAgreementActivity.class,
                AddCardServiceActivityTest.terms(MainActivityTest.openMain(shadowOf(login).getNextStartedActivity()), 0)).setup().get();
        gov.alvavo.card.Finger.tap(terms.binding.getAgreementCheckBox());
        gov.alvavo.card.Finger.tap(terms.binding.iconView);
        SignedIn.await(() -> shadowOf(terms).peekNextStartedActivity() != null);
        CheckResidentAddressActivity check = Robolectric.buildActivity(CheckResidentAddressActivity.class, shadowOf(terms).getNextStartedActivity()).setup().get();
        ApplyLibraryCardActivity apply = confirmedForm(check);
        app.binding.CleansingPackageView typed = apply.getApplyCardViews().include;
        pick(apply.cityZoneDataPicker, typed.actvCity, "臺北市");
        pick(apply.townshipZoneDataPicker, typed.actvTownship, "信義區");
        pick(apply.villageZoneDataPicker, typed.actvVillage, "西村里");
        typed.etAddress.setText("松仁路100號");
        apply.getEducationPicker().selectIndex(1);
        apply.getOccupationPicker().selectIndex(1);
        apply.getApplyCardViews().getCellphoneInput().setText("0955123456");
        gov.alvavo.card.Finger.tap(apply.getApplyCardViews().getSubmitButton());
        SignedIn.await(() -> shadowOf(apply).peekNextStartedActivity() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult sent = shadowOf(apply).getNextStartedActivityForResult();
        VerifyMyPhoneDataActivity verify = Robolectric.buildActivity(VerifyMyPhoneDataActivity.class, sent.intent).setup().get();
        assertEquals("0955123456", verify.getBinding().accountInput.getText().toString());
        java.util.ArrayList<android.view.View> close = new java.util.ArrayList<>();
        verify.getWindow().getDecorView().findViewsWithText(close, verify.getString(gov.alvavo.card.R.string.close), android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertTrue(close.size() == 1 && close.get(0).isShown());
        gov.alvavo.card.Finger.tap(verify.getBinding().cancelButton);
        SignedIn.await(() -> gov.alvavo.card.activity.user.Dialogs.codes(city, "0955123456").size() > 0 && gov.alvavo.card.ViewTexts.dialog("code was sent") != null);
        assertTrue(gov.alvavo.card.ViewTexts.dialog("code was sent").isShowing());
        verify.getBinding().passwordInput.setText(gov.alvavo.card.activity.user.Dialogs.codes(city, "0955123456").get(0).getAsString());
        gov.alvavo.card.Finger.tap(verify.getBinding().submitButton);
        SignedIn.await(() -> verify.isFinishing());
        shadowOf(apply).receiveResult(sent.intent, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        SignedIn.await(() -> apply.isFinishing());
        String user = asNophone04("GET", "user/my");
        assertTrue(user, user.contains("\"phoneNo\":\"0955123456\"") && user.contains("松仁路100號"));
        assertTrue(asNophone04("POST", "tpcard/my/apply/tpe-library/check").contains("PROCESSING"));
    }

    /**
     * A second registered address picked on the form: its field shows the pick, and Submit applies with that address
     * whole (the server refuses one without its district); the address, education and occupation wheels say what they
     * are for, and the library card's agreement reads once.
     */
    @Test
    public void pickedRegisteredAddressIsTheOneSent() throws Exception {
        CouponJobsTest.call(city, "POST", "user/my/address/add?city=%E8%87%BA%E5%8C%97%E5%B8%82&town=%E5%A4%A7%E5%AE%89%E5%8D%80&village=%E9%BE%8D%E9%96%80%E9%87%8C&street=%E5%BF%A0%E5%AD%9D%E6%9D%B1%E8%B7%AF%E5%9B%9B%E6%AE%B5101%E8%99%9F5%E6%A8%93");
        MainActivity main = MainActivityTest.openMain(MainActivityTest.signIn());
        CheckResidentAddressActivity check = Robolectric.buildActivity(CheckResidentAddressActivity.class, new Intent(main, CheckResidentAddressActivity.class)).setup().get();
        ApplyLibraryCardActivity apply = confirmedForm(check);
        SignedIn.await(() -> apply.getHasAddress());
        java.util.ArrayList<android.view.View> agreement = new java.util.ArrayList<>();
        apply.getWindow().getDecorView().findViewsWithText(agreement, apply.getString(gov.alvavo.card.R.string.apply_bag_agree), android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, agreement.size());
        pick(apply.getApplyCardViews().getAddressInput(), "Choose an address", "臺北市大安區龍門里忠孝東路四段101號5樓");
        assertEquals("臺北市大安區龍門里忠孝東路四段101號5樓", apply.getApplyCardViews().getAddressInput().getText().toString());
        pickTitled(apply.getApplyCardViews().getEducationInput(), apply.getString(gov.alvavo.card.R.string.apply_library_card_education_title));
        pickTitled(apply.getApplyCardViews().getOccupationInput(), apply.getString(gov.alvavo.card.R.string.apply_library_card_occupation_title));
        gov.alvavo.card.Finger.tap(apply.getApplyCardViews().getSubmitButton());
        SignedIn.await(() -> apply.isFinishing());
        assertTrue(CouponJobsTest.call(city, "POST", "tpcard/my/apply/tpe-library/check").contains("PROCESSING"));
    }

    /** Once the check shows the resident address, taps Confirm by finger: the application form it starts. */
    private static ApplyLibraryCardActivity confirmedForm(CheckResidentAddressActivity check) {
        SignedIn.await(() -> check.getBindingLazy().getValue().getResidentAddress().getText().length() > 0);
        while (shadowOf(check).getNextStartedActivity() != null) { }
        gov.alvavo.card.Finger.tap(check.getBindingLazy().getValue().getConfirmBtn());
        return Robolectric.buildActivity(ApplyLibraryCardActivity.class, shadowOf(check).getNextStartedActivity()).setup().get();
    }

    /** Taps the field; its wheel's title, shown, reads title; the wheel is turned to its second row and the choice tapped. */
    static void pickTitled(TextView field, String title) {
        pick(field, title, null);
    }

    private String asNophone04(String method, String path) throws Exception {
        try (java.io.InputStream in = CouponJobsTest.send(city, "tok-nophone04", method, path).getInputStream()) { return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8); }
    }

    /** Once the picker's list holds the row so labelled, taps the field, turns its dialog's wheel to that row and taps the choice. */
    public static void pick(app.widget.TitledDialogController picker, TextView field, String label) {
        pick(picker, field, null, label);
    }

    static void pick(app.widget.TitledDialogController picker, TextView field, String title, String label) {
        SignedIn.await(() -> picker.getItems() != null && picker.getItems().stream().anyMatch(i -> label.equals(i.getTitle())));
        pick(field, title, label);
    }

    /**
     * Waits as a user does until no "Please wait" shows over the field's screen, taps the field and, once no "Please wait"
     * shows over it, takes the wheel from the dialog showing one; its title, shown, reads title (null: unchecked); turns
     * it to the row so labelled (null: the second row) and taps the choice.
     */
    public static void pick(TextView field, String title, String label) {
        android.content.Context c = field.getContext();
        while (!(c instanceof app.listeners.BaseActivity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        app.listeners.BaseActivity screen = (app.listeners.BaseActivity) c;
        SignedIn.await(() -> !screen.getProgressHud().isShowing());
        gov.alvavo.card.Finger.tap(field);
        android.app.Dialog[] shown = new android.app.Dialog[1];
        SignedIn.await(() -> (shown[0] = wheel()) != null && !screen.getProgressHud().isShowing());
        android.app.Dialog dialog = shown[0];
        assertTrue("a wheel shows, no \"Please wait\" over it", dialog != null && !screen.getProgressHud().isShowing());
        TextView heading = dialog.findViewById(gov.alvavo.card.R.id.message_title2);
        if (title != null) assertEquals(title, heading.isShown() && heading.getHeight() > 0 ? heading.getText().toString() : "(no title shown)");
        android.widget.NumberPicker wheel = dialog.findViewById(gov.alvavo.card.R.id.picker);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, label == null ? 1 : java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(label));
        gov.alvavo.card.Finger.tap(dialog.findViewById(gov.alvavo.card.R.id.message_button_top));
    }

    /** Of the dialogs showing, the newest that holds a wheel; null for none. */
    static android.app.Dialog wheel() {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing() && shown.get(i).findViewById(gov.alvavo.card.R.id.picker) != null) return shown.get(i);
        return null;
    }
}
