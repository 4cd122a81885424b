package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.EditAddressInfoBinding;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.fragment.HomepageFragmentTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** U5: with the main screen open, the profile's address row opens the list, which draws the user's address; a row opens it for editing, selected rows are deleted; the delete confirmation names the address; the Add form shows its labelled fields and save button; a new address is checked for its street, then added on the server. */
@RunWith(RobolectricTestRunner.class)
public class AddressSettingActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void listDrawsAddressRowOpensEditorAddressDeletedEmptyStreetRefusedThenAddressAdded() throws Exception {
        MainActivityTest.openMain(MainActivityTest.signIn());
        EditUserInfoActivity profile = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        SignedIn.await(5000, () -> profile.getBinding().emailText.getText().length() > 0);
        profile.getBinding().contactInfoButton.performClick();
        AddressSettingActivity list = Robolectric.buildActivity(AddressSettingActivity.class, HomepageFragmentTest.started(profile, AddressSettingActivity.class)).setup().get();
        RecyclerView rows = list.getBinding().recyclerView;
        SignedIn.await(5000, () -> rows.getChildCount() == 1);
        assertTrue(ViewTexts.of(rows.getChildAt(0)).contains("信義路五段7號"));
        rows.getChildAt(0).performClick();
        Intent edit = HomepageFragmentTest.started(list, EditAddressInfoActivity.class);
        assertTrue(edit.hasExtra("addressData"));
        list.getBinding().getRecyclerFooterLayout().performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        rows.getChildAt(0).performClick();
        assertTrue(list.getBinding().btnRight.isEnabled());
        list.getBinding().btnRight.performClick();
        assertTrue(ViewTexts.of(ViewTexts.dialog("Delete this address?")).contains("信義路五段7號"));
        Dialogs.tap(list.getString(2131952589));
        SignedIn.await(5000, () -> Dialogs.serverUser(city).getAsJsonArray("addresses").size() == 0);
        assertEquals(0, Dialogs.serverUser(city).getAsJsonArray("addresses").size());
        SignedIn.await(5000, () -> rows.getChildCount() == 0);

        list.getBinding().btnRight.performClick();
        EditAddressInfoActivity a = Robolectric.buildActivity(EditAddressInfoActivity.class, HomepageFragmentTest.started(list, EditAddressInfoActivity.class)).setup().get();
        EditAddressInfoBinding form = a.binding().extraContent;
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(form.cityInput.isShown() && form.streetInput.isShown() && form.saveButton.isShown() && form.saveButton.getHeight() > 0);
        assertTrue(ViewTexts.of(form.getRoot()), ViewTexts.of(form.getRoot()).matches("(?s).*City\n.*Household\nPersonal\nCompany\nSet as my main address\n.*Save\n.*"));
        form.cityInput.setText("臺北市");
        form.townshipInput.setText("中正區");
        form.villageInput.setText("建國里");
        form.saveButton.performClick();
        assertTrue(ViewTexts.dialog(a.getString(R.string.contact_promopt_need_input_address)).isShowing());
        assertEquals(0, Dialogs.serverUser(city).getAsJsonArray("addresses").size());
        form.streetInput.setText("市府路1號");
        form.saveButton.performClick();
        SignedIn.await(5000, () -> Dialogs.serverUser(city).getAsJsonArray("addresses").size() == 1);
        assertEquals("市府路1號", Dialogs.serverUser(city).getAsJsonArray("addresses").get(0).getAsJsonObject().get("street").getAsString());
    }
}
