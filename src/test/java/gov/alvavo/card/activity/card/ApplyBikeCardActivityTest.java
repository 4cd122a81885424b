/*
 * Signs in, accepts the bike terms and builds the apply screen from the intent that the terms
 * screen started. It then taps the caption and waits for the "Bike rental" dialog. Finally it
 * checks both the dialog's text and the server's shortlist.
 */
package gov.alvavo.card.activity.card;

import static org.junit.Assert.assertTrue;

import android.view.View;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.MainActivityTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Applying for the bike card (the screen the accepted bike terms open) adds it on the server and offers its first action. */
@RunWith(RobolectricTestRunner.class)
public class ApplyBikeCardActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void applyingAddsTheBikeCardAndOffersItsAction() {
        AddCardServiceAgreementActivity terms = AddCardServiceActivityTest.acceptBikeTerms(MainActivityTest.signIn());
        // The intent comes from the terms screen returned by the line above, so this screen opens
        // as the accepted terms would open it.
        ApplyBikeCardActivity bike = Robolectric.buildActivity(ApplyBikeCardActivity.class,
                gov.alvavo.card.fragment.HomepageFragmentTest.started(terms, ApplyBikeCardActivity.class)).setup().get();
        gov.alvavo.card.Finger.tap(((View) bike.binding.getCaption()));
        // Waits for the dialog before reading it; reading it earlier could give null, because the
        // server answers asynchronously.
        SignedIn.await(() -> gov.alvavo.card.ViewTexts.dialog("Bike rental") != null);
        String shown = gov.alvavo.card.ViewTexts.of(gov.alvavo.card.ViewTexts.dialog("Bike rental"));
        assertTrue(shown, shown.contains(bike.getString(R.string.added_success)) && shown.contains("Bike rental"));
        // (?s) lets .* cross line breaks, and [^}]* keeps the match inside the object that names
        // tpeBicycle, so the status 1 must belong to the bike card.
        assertTrue(AddCardServiceActivityTest.shortlist().matches("(?s).*tpeBicycle[^}]*\"userHoldingStatus\":1.*"));
    }
}
