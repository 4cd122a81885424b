/*
 * Tests the add-card-service flow against the local server. terms(main, position) opens
 * AddCardServiceActivity, waits for its four server-listed rows and the loaded user data, taps one
 * row and returns the intent for the terms screen. The tests build AddCardServiceAgreementActivity
 * from that intent, tick the agreement box, tap the apply button and check what follows for each
 * service: row 0 library, 1 village, 2 bike, 3 senior transit. shortlist() reads the server's
 * current shortlist JSON, so holding status can be asserted by regex, and village() builds the
 * village entry from it for a direct intent.
 */
package gov.alvavo.card.activity.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.AccountLoginActivity;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.MainActivityTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The card services the user may add are listed from the server; choosing one opens its terms (a service's own title, the terms text that fits any service). */
@RunWith(RobolectricTestRunner.class)
public class AddCardServiceActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void choosingAServiceOpensItsTerms() {
        // Row 1 is the village service, so the extra must carry propName tpeVillage.
        Intent terms = terms(MainActivityTest.openMain(MainActivityTest.signIn()), 1);
        assertEquals(AddCardServiceAgreementActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("tpeVillage", ((gov.alvavo.card.api.entity.card.ApplyCardServiceData) terms.getParcelableExtra("applyCardServiceData")).getPropName());
        AddCardServiceAgreementActivity shown = Robolectric.buildActivity(AddCardServiceAgreementActivity.class, terms).setup().get();
        // The title is a fixed prefix followed by the chosen service's own name.
        assertEquals("\u65b0\u589eResident discount", shown.getTitle().toString());
        // The heading and both buttons use the generic wording shared by every service.
        assertEquals("Please read the terms of this card service before you add it.", shown.binding.titleView.getText().toString());
        assertEquals(shown.getString(gov.alvavo.card.R.string.card_service_apply), shown.binding.iconView.getText().toString());
        assertEquals(shown.getString(gov.alvavo.card.R.string.card_service_agree), shown.binding.getAgreementCheckBox().getText().toString());
    }

    /** Agency validation: the senior transit service's terms, accepted, are validated and added (the server holds it); the dialog closes the terms. */
    @Test
    public void acceptedAgencyValidationTermsAddTheService() {
        AddCardServiceAgreementActivity terms = Robolectric.buildActivity(AddCardServiceAgreementActivity.class,
                terms(MainActivityTest.openMain(MainActivityTest.signIn()), 3)).setup().get();
        assertEquals("\u65b0\u589eSenior transit card", terms.getTitle().toString());
        // The box is ticked before apply is tapped, so the agreement check passes and the service
        // is validated.
        gov.alvavo.card.Finger.tap(terms.binding.getAgreementCheckBox());
        gov.alvavo.card.Finger.tap(terms.binding.iconView);
        String added = terms.getString(gov.alvavo.card.R.string.added_success);
        SignedIn.await(() -> gov.alvavo.card.ViewTexts.dialog(added) != null);
        // (?s) lets the dot cross line breaks, and [^}]* keeps the match inside one JSON object,
        // so agency-validation and userHoldingStatus 1 must belong to the same entry.
        assertTrue(shortlist().matches("(?s).*agency-validation[^}]*\"userHoldingStatus\":1.*"));
        // The terms stay open until the success dialog's OK is tapped.
        assertTrue(!terms.isFinishing());
        gov.alvavo.card.activity.user.Dialogs.tap("OK");
        assertTrue(terms.isFinishing());
    }

    /** Library, a citizen with no library card: the library row's accepted terms check its status and open the library form's address check. */
    @Test
    public void libraryTermsWithoutALibraryCardOpenTheLibraryForm() {
        AddCardServiceAgreementActivity terms = Robolectric.buildActivity(AddCardServiceAgreementActivity.class,
                terms(MainActivityTest.openMain(MainActivityTest.signIn()), 0)).setup().get();
        assertEquals(terms.getString(gov.alvavo.card.R.string.text_addcard_sp_tpelibrary), terms.getTitle().toString());
        gov.alvavo.card.Finger.tap(terms.binding.getAgreementCheckBox());
        gov.alvavo.card.Finger.tap(terms.binding.iconView);
        // The status check answers from the server, so the test waits until some activity has been
        // started.
        SignedIn.await(() -> shadowOf(terms).peekNextStartedActivity() != null);
        // Consumes that intent to build the address check screen.
        CheckResidentAddressActivity check = Robolectric.buildActivity(CheckResidentAddressActivity.class, shadowOf(terms).getNextStartedActivity()).setup().get();
        android.widget.TextView address = check.getBindingLazy().getValue().getResidentAddress();
        // The address arrives from the server after setup, so the test waits for non-empty text.
        SignedIn.await(() -> address.getText().length() > 0);
        assertEquals("臺北市信義區西村里信義路五段7號", address.getText().toString());
    }

    /** Library, a card the library issued a day after its form was sent: the accepted terms sync it in and "Added" shows. */
    @Test
    public void libraryTermsWithAnIssuedLibraryCardAddIt() throws Exception {
        // First sends a library application to the server, then moves the server clock ahead by
        // 86,400 seconds (one day), so the card counts as issued.
        gov.alvavo.card.activity.coupon.CouponJobsTest.call(city, "POST", "tpcard/my/apply/tpe-library?education=1&occupation=1&city=1&town=1&street=1&mobile=0912345678");
        MainActivityTest.stub("clock?advance=" + 86_400);
        AddCardServiceAgreementActivity terms = Robolectric.buildActivity(AddCardServiceAgreementActivity.class,
                terms(MainActivityTest.openMain(MainActivityTest.signIn()), 0)).setup().get();
        gov.alvavo.card.Finger.tap(terms.binding.getAgreementCheckBox());
        gov.alvavo.card.Finger.tap(terms.binding.iconView);
        String added = terms.getString(gov.alvavo.card.R.string.added_success);
        SignedIn.await(() -> gov.alvavo.card.ViewTexts.dialog(added) != null);
        // Same single-entry regex, here for tpeLibrary now held.
        assertTrue(shortlist().matches("(?s).*tpeLibrary[^}]*\"userHoldingStatus\":1.*"));
        gov.alvavo.card.activity.user.Dialogs.tap("OK");
        assertTrue(terms.isFinishing());
    }

    /** Bike: with the main screen open, the bike service's terms, accepted, open the bike card form. */
    @Test
    public void acceptedBikeTermsOpenTheBikeCardForm() {
        AddCardServiceAgreementActivity terms = acceptBikeTerms(MainActivityTest.signIn());
        Intent next = shadowOf(terms).getNextStartedActivity();
        ApplyBikeCardActivity bike = Robolectric.buildActivity(ApplyBikeCardActivity.class, next).setup().get();
        // The bike form is opened with cardId cs-bike.
        assertEquals("cs-bike", next.getStringExtra("cardId"));
        assertEquals(bike.getString(gov.alvavo.card.R.string.apply_bike_card_text_view), bike.getTitle().toString());
        // The terms screen finishes once it has handed over to the form.
        assertTrue(terms.isFinishing());
    }

    /** Bike, an account with no phone: the accepted terms ask for a phone first; the dialog's button opens the phone editor. */
    @Test
    public void bikeTermsWithoutAPhoneOpenThePhoneEditor() {
        // A separate account with no phone; once the biometric offer is declined, the login's next
        // started intent is the main screen that acceptBikeTerms opens.
        AccountLoginActivity login = AccountLoginActivityTest.signIn("nophone04", "Nophone#2024");
        AccountLoginActivityTest.declineBiometricOffer(login);
        AddCardServiceAgreementActivity terms = acceptBikeTerms(shadowOf(login).getNextStartedActivity());
        android.app.Dialog ask = gov.alvavo.card.ViewTexts.dialog(terms.getString(gov.alvavo.card.R.string.dialog_apply_bike_confirm_title));
        assertTrue(gov.alvavo.card.ViewTexts.of(ask).contains(terms.getString(gov.alvavo.card.R.string.dialog_apply_bike_confirm_content)));
        // Taps the dialog's bind-phone button, which opens the contact editor.
        gov.alvavo.card.activity.user.Dialogs.tap(terms.getString(gov.alvavo.card.R.string.dialog_bind_phone_confirm));
        gov.alvavo.card.activity.user.EditMyContactInfoActivity phone = Robolectric.buildActivity(gov.alvavo.card.activity.user.EditMyContactInfoActivity.class,
                shadowOf(terms).getNextStartedActivity()).setup().get();
        // The editor must be opened for the PHONE contact type.
        assertEquals(gov.alvavo.card.account.authenticator.ContactType.PHONE, phone.getIntent().getSerializableExtra("type"));
        assertTrue(gov.alvavo.card.ViewTexts.of(phone.getWindow().getDecorView()).startsWith(phone.getString(gov.alvavo.card.R.string.edit_phone_title)));
    }

    /** The signed-in user's bike service terms from the add-service screen, ticked and applied. */
    public static AddCardServiceAgreementActivity acceptBikeTerms(Intent signedIn) {
        AddCardServiceAgreementActivity terms = Robolectric.buildActivity(AddCardServiceAgreementActivity.class, terms(MainActivityTest.openMain(signedIn), 2)).setup().get();
        assertEquals(terms.getString(gov.alvavo.card.R.string.text_addcard_sp_tpebicycle), terms.getTitle().toString());
        gov.alvavo.card.Finger.tap(terms.binding.getAgreementCheckBox());
        gov.alvavo.card.Finger.tap(terms.binding.iconView);
        return terms;
    }

    /** The add-service screen, as the signed-in user opens it, with its row at position tapped: the terms screen's intent. */
    static Intent terms(MainActivity main, int position) {
        // The list is built from an intent whose context is the already open main screen.
        AddCardServiceActivity services = Robolectric.buildActivity(AddCardServiceActivity.class, new Intent(main, AddCardServiceActivity.class)).setup().get();
        gov.alvavo.card.service.livedata.UserDataLiveData user = ((gov.alvavo.card.TaipeiCardApplication) main.getApplication()).getAppDependencies().getLifeDataManagerProvider().get().getUserDataLiveData();
        // Both the four rows and the user data come from the server; the row is tapped only once
        // both are present.
        SignedIn.await(() -> services.getAdapter().getItems().size() == 4 && user.getValue() != null);
        assertEquals(4, services.getAdapter().getItems().size());
        RecyclerView list = (RecyclerView) services.binding.label;
        // Drains earlier started activities, so the intent returned is the one the row tap
        // started, or null if the tap started none.
        while (shadowOf(services).getNextStartedActivity() != null) { }
        gov.alvavo.card.Finger.tap(list.findViewHolderForAdapterPosition(position).itemView);
        return shadowOf(services).getNextStartedActivity();
    }

    /** Apply: the terms of the village service, accepted, add it to the card (the server holds it, "Added" shows); without the tick only a notice shows. */
    @Test
    public void acceptingTheTermsAppliesForTheService() {
        MainActivity main = MainActivityTest.openMain(MainActivityTest.signIn());
        gov.alvavo.card.service.livedata.UserDataLiveData user = ((gov.alvavo.card.TaipeiCardApplication) main.getApplication()).getAppDependencies().getLifeDataManagerProvider().get().getUserDataLiveData();
        SignedIn.await(() -> user.getValue() != null);
        // Skips the list and builds the terms intent directly from the shortlist's village entry.
        Intent intent = new Intent(main, AddCardServiceAgreementActivity.class).putExtra("applyCardServiceData", village());
        AddCardServiceAgreementActivity terms = Robolectric.buildActivity(AddCardServiceAgreementActivity.class, intent).setup().get();
        // Tapping apply without the tick only raises the required notice, and the server still
        // shows status 0.
        gov.alvavo.card.Finger.tap(terms.binding.iconView);
        String required = terms.getString(gov.alvavo.card.R.string.dialog_card_agreement_required_title);
        SignedIn.await(() -> gov.alvavo.card.ViewTexts.dialog(required) != null);
        assertTrue(gov.alvavo.card.ViewTexts.dialog(required) != null);
        assertTrue(shortlist().matches("(?s).*tpeVillage[^}]*\"userHoldingStatus\":0.*"));
        gov.alvavo.card.Finger.tap(terms.binding.getAgreementCheckBox());
        // Waits just over a second before the second tap on the same button.
        SignedIn.await(1100, () -> false);
        gov.alvavo.card.Finger.tap(terms.binding.iconView);
        // The holding status changes on the server after the tap, so the test waits for it before
        // asserting.
        SignedIn.await(() -> shortlist().matches("(?s).*tpeVillage[^}]*\"userHoldingStatus\":1.*"));
        assertTrue(shortlist().matches("(?s).*tpeVillage[^}]*\"userHoldingStatus\":1.*"));
        SignedIn.await(() -> gov.alvavo.card.ViewTexts.dialog(terms.getString(gov.alvavo.card.R.string.added_success)) != null);
        assertTrue(gov.alvavo.card.ViewTexts.dialog(terms.getString(gov.alvavo.card.R.string.added_success)) != null);
    }

    /** The village service as the shortlist gives it. */
    static gov.alvavo.card.api.entity.card.ApplyCardServiceData village() {
        com.google.gson.JsonObject reply = com.google.gson.JsonParser.parseString(shortlist()).getAsJsonObject();
        // Returns the first entry whose propName is tpeVillage, parsed into the entity with Gson;
        // it throws AssertionError if no entry matches.
        for (com.google.gson.JsonElement e : reply.getAsJsonArray("data"))
            if (e.getAsJsonObject().get("propName").getAsString().equals("tpeVillage"))
                return new com.google.gson.Gson().fromJson(e, gov.alvavo.card.api.entity.card.ApplyCardServiceData.class);
        throw new AssertionError("no village service");
    }

    /** The card-service shortlist as the server now gives it to the signed-in user. */
    static String shortlist() {
        android.accounts.AccountManager am = android.accounts.AccountManager.get(org.robolectric.RuntimeEnvironment.getApplication());
        // Uses the first account of any type, which is the signed-in user in these tests.
        android.accounts.Account account = am.getAccounts()[0];
        try {
            // The API path is appended directly to the base URL property, so that value has to end
            // with a slash.
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("taipeicard.base.url") + "api/v1.0.9/tpcard/my/apply/shortlist").openConnection();
            c.setRequestProperty("Authorization", "Bearer " + am.peekAuthToken(account, "full_access"));
            try (java.io.InputStream in = c.getInputStream()) { return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8); }
        } catch (java.io.IOException e) {
            // The IOException is wrapped so that callers, including the lambdas passed to
            // SignedIn.await, need no checked exception.
            throw new RuntimeException(e);
        }
    }
}
