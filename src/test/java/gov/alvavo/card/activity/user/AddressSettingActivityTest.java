package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.EditAddressInfoBinding;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.Finger;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The profile's My addresses row opens the list, whose "No address yet" label shows only while it is empty, whose row opens the address filled in the edit form; selected rows are deleted; the Add form's pickers open at the first tap, offer the cities, a city's districts and a district's villages, and close by their Cancel; a picked address is checked for its street, then added on the server. */
@RunWith(RobolectricTestRunner.class)
public class AddressSettingActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** From the program's start: the profile's My addresses row, the list with the seed user's address. */
    static AddressSettingActivity openList() {
        EditUserInfoActivity profile = EditUserInfoActivityTest.openProfile();
        Finger.tap(profile.getBinding().contactInfoButton);
        AddressSettingActivity list = UserFeatureActivityTest.next(profile, AddressSettingActivity.class);
        SignedIn.await(() -> list.getBinding().recyclerView.getChildCount() == 1);
        return list;
    }

    /** Once the server's zones for it arrived (the first named first), taps a picker field once by finger; returns the picker dialog it opened. */
    private static Dialog picker(View field, app.widget.TitledDialogController zones, String first) {
        SignedIn.await(() -> field.isEnabled() && zones.getItems() != null && zones.getItems().get(0).getTitle().equals(first));
        Dialog before = ShadowDialog.getLatestDialog();
        Finger.tap(field);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != before && d.isShowing());
        return d;
    }

    /** In an open picker, a finger's tap on the wheel's lower row, the clock run until the wheel has turned one row on; then the pick confirmed. */
    private static void pickNext(Dialog d) {
        NumberPicker wheel = d.findViewById(R.id.picker);
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + (action == android.view.MotionEvent.ACTION_UP ? 50 : 0), action, at[0] + wheel.getWidth() / 2f, at[1] + wheel.getHeight() * 5 / 6f, 0);
            wheel.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        int before = wheel.getValue();
        for (int i = 0; i < 100 && wheel.getValue() == before; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            wheel.computeScroll();
        }
        Finger.tap(d.findViewById(R.id.message_button_top));
    }

    /** Closes the picker without a pick: its Cancel button (the first commit's picker never closes on back). */
    private static void cancel(Dialog d) {
        Finger.tap(d.findViewById(R.id.message_button_bottom));
    }

    private static String[] offered(Dialog d) {
        return ((NumberPicker) d.findViewById(R.id.picker)).getDisplayedValues();
    }

    @Test
    public void rowCoversEmptyLabelAndOpensFormFilledFromTheAddress() {
        AddressSettingActivity list = openList();
        View row = list.getBinding().recyclerView.getChildAt(0);
        assertTrue(ViewTexts.of(row).contains("信義路五段7號"));
        // "No address yet" is not shown beside an address
        assertFalse(list.getBinding().tvTitle.isShown());
        Finger.tap(row);
        EditAddressInfoBinding form = UserFeatureActivityTest.next(list, EditAddressInfoActivity.class).binding().extraContent;
        SignedIn.await(() -> form.villageInput.length() > 0 && form.streetInput.length() > 0);
        assertEquals("臺北市 信義區 西村里 信義路五段7號", form.cityInput.getText() + " " + form.townshipInput.getText() + " " + form.villageInput.getText() + " " + form.streetInput.getText());
    }

    /** An address the server holds without a village (none is required): its row still opens the form filled in, no village picked. */
    @Test
    public void rowOfAnAddressWithoutVillageOpensFormFilledFromTheAddress() {
        java.util.Map<String, com.google.gson.JsonObject> accounts = org.robolectric.util.ReflectionHelpers.getField(city.server, "accounts");
        accounts.get("citizen01").getAsJsonObject("user").getAsJsonArray("addresses").get(0).getAsJsonObject().addProperty("village", "");
        AddressSettingActivity list = openList();
        Finger.tap(list.getBinding().recyclerView.getChildAt(0));
        EditAddressInfoBinding form = UserFeatureActivityTest.next(list, EditAddressInfoActivity.class).binding().extraContent;
        SignedIn.await(() -> form.townshipInput.length() > 0 && form.streetInput.length() > 0);
        assertEquals("臺北市 信義區  信義路五段7號", form.cityInput.getText() + " " + form.townshipInput.getText() + " " + form.villageInput.getText() + " " + form.streetInput.getText());
    }

    @Test
    public void selectedAddressDeletedThenPickedAddressAddedOnceItHasAStreet() throws Exception {
        AddressSettingActivity list = openList();
        RecyclerView rows = list.getBinding().recyclerView;
        Finger.tap(list.getBinding().getRecyclerFooterLayout());
        Finger.tap(rows.getChildAt(0));
        Finger.tap(list.getBinding().btnRight);
        assertTrue(ViewTexts.of(ViewTexts.dialog("Delete this address?")).contains("信義路五段7號"));
        Dialogs.tap(list.getString(2131952589));
        SignedIn.await(() -> rows.getChildCount() == 0);
        assertEquals(0, Dialogs.serverUser(city).getAsJsonArray("addresses").size());
        SignedIn.await(() -> list.getBinding().tvTitle.isShown());
        assertEquals("No address yet", list.getBinding().tvTitle.getText().toString());

        Finger.tap(list.getBinding().btnRight);
        EditAddressInfoActivity a = UserFeatureActivityTest.next(list, EditAddressInfoActivity.class);
        EditAddressInfoBinding form = a.binding().extraContent;
        assertTrue(ViewTexts.of(form.getRoot()), ViewTexts.of(form.getRoot()).matches("(?s).*City\n.*Household\nPersonal\nCompany\nSet as my main address\n.*Save\n.*"));
        Dialog cities = picker(form.cityInput, a.cityZoneDataPicker, "臺北市");
        assertArrayEquals(new String[] {"臺北市", "新北市"}, offered(cities));
        cancel(cities);
        assertFalse(cities.isShowing());
        assertEquals("臺北市", form.cityInput.getText().toString()); // the citizen's city, preselected
        Dialog districts = picker(form.townshipInput, a.townshipZoneDataPicker, "信義區");
        assertArrayEquals(new String[] {"信義區", "松山區"}, offered(districts));
        cancel(districts);
        Thread.sleep(1100); // a picker field takes one tap a second
        pickNext(picker(form.cityInput, a.cityZoneDataPicker, "臺北市"));
        assertEquals("新北市", form.cityInput.getText().toString());
        districts = picker(form.townshipInput, a.townshipZoneDataPicker, "板橋區");
        assertArrayEquals(new String[] {"板橋區", "三重區"}, offered(districts));
        Finger.tap(districts.findViewById(R.id.message_button_top));
        assertEquals("板橋區", form.townshipInput.getText().toString());
        Dialog villages = picker(form.villageInput, a.villageZoneDataPicker, "留侯里");
        assertArrayEquals(new String[] {"留侯里", "流芳里"}, offered(villages));
        Finger.tap(villages.findViewById(R.id.message_button_top));
        assertEquals("留侯里", form.villageInput.getText().toString());
        Finger.tap(form.saveButton);
        assertTrue(ViewTexts.dialog(a.getString(R.string.contact_promopt_need_input_address)).isShowing());
        assertEquals(0, Dialogs.serverUser(city).getAsJsonArray("addresses").size());
        form.streetInput.setText("中山路一段161號");
        Finger.tap(form.saveButton);
        SignedIn.await(() -> Dialogs.serverUser(city).getAsJsonArray("addresses").size() == 1);
        com.google.gson.JsonObject added = Dialogs.serverUser(city).getAsJsonArray("addresses").get(0).getAsJsonObject();
        assertEquals("新北市 板橋區 留侯里 中山路一段161號", added.get("city").getAsString() + " " + added.get("town").getAsString() + " " + added.get("village").getAsString() + " " + added.get("street").getAsString());
    }
}
