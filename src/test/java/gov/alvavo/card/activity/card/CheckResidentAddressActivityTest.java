package gov.alvavo.card.activity.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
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

/**
 * C10: the library-card application starts by confirming the user's resident address from the server; the form, sent
 * with education and occupation picked, applies for the card (the server refuses it while they are empty).
 */
@RunWith(RobolectricTestRunner.class)
public class CheckResidentAddressActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void confirmedAddressOpensTheApplicationForm() {
        MainActivity main = MainActivityTest.openMain(MainActivityTest.signIn());
        CheckResidentAddressActivity check = Robolectric.buildActivity(CheckResidentAddressActivity.class, new Intent(main, CheckResidentAddressActivity.class)).setup().get();
        TextView address = check.getBindingLazy().getValue().getResidentAddress();
        SignedIn.await(() -> address.getText().length() > 0);
        assertEquals("臺北市信義區西村里信義路五段7號", address.getText().toString());
        while (shadowOf(check).getNextStartedActivity() != null) { }
        check.getBindingLazy().getValue().getConfirmBtn().performClick();
        Intent form = shadowOf(check).getNextStartedActivity();
        assertEquals(ApplyLibraryCardActivity.class.getName(), form.getComponent().getClassName());
        ApplyLibraryCardActivity apply = Robolectric.buildActivity(ApplyLibraryCardActivity.class, form).setup().get();
        SignedIn.await(() -> apply.getHasAddress());
        apply.getApplyCardViews().getSubmitButton().performClick();
        SignedIn.await(() -> gov.alvavo.card.ViewTexts.dialog("library form incomplete") != null);
        assertTrue(gov.alvavo.card.ViewTexts.dialog("library form incomplete") != null);
        apply.getEducationPicker().selectIndex(1);
        apply.getOccupationPicker().selectIndex(1);
        apply.getApplyCardViews().getSubmitButton().performClick();
        String applied = "(?s).*tpeLibrary[^}]*\"userHoldingStatus\":1.*";
        SignedIn.await(() -> apply.isFinishing() && AddCardServiceActivityTest.shortlist().matches(applied));
        assertTrue(apply.isFinishing());
        String shortlist = AddCardServiceActivityTest.shortlist();
        assertTrue(shortlist, shortlist.matches(applied));
    }
}
