package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.binding.EditAddressInfoBinding;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.AccountLoginActivity;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** U5: a new address is checked for its street, then added on the server. */
@RunWith(RobolectricTestRunner.class)
public class AddressSettingActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void emptyStreetRefusedThenAddressAdded() throws Exception {
        gov.alvavo.card.activity.MainActivityTest.signIn(); // signed in; the main screen is not opened
        AddressSettingActivity list = Robolectric.buildActivity(AddressSettingActivity.class).setup().get();
        SignedIn.await(5000, () -> list.getAdapter().getItemCount() > 0);
        list.getBinding().btnRight.performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        EditAddressInfoActivity a = Robolectric.buildActivity(EditAddressInfoActivity.class, add).setup().get();
        EditAddressInfoBinding form = a.binding().extraContent;
        form.cityInput.setText("臺北市");
        form.townshipInput.setText("中正區");
        form.villageInput.setText("建國里");
        form.saveButton.performClick();
        assertTrue(gov.alvavo.card.ViewTexts.dialog(a.getString(R.string.contact_promopt_need_input_address)).isShowing());
        assertEquals(1, Dialogs.serverUser(city).getAsJsonArray("addresses").size());
        form.streetInput.setText("市府路1號");
        form.saveButton.performClick();
        SignedIn.await(5000, () -> Dialogs.serverUser(city).getAsJsonArray("addresses").size() == 2);
        assertEquals(2, Dialogs.serverUser(city).getAsJsonArray("addresses").size());
    }
}
