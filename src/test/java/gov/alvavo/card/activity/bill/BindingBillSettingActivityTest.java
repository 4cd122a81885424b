package gov.alvavo.card.activity.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.AddBindingBillBinding;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.Finger;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.coupon.CouponJobsTest;
import gov.alvavo.card.fragment.bill.LedgerInquiryFragment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The payments tab's saved bills: the first bill added, the parking form, the settings row and deleting bills there. */
@RunWith(RobolectricTestRunner.class)
public class BindingBillSettingActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** A user with no saved bill still has the add row; the water item picked and its number typed, saving stores it and the tab lists it under its heading. */
    @Test
    public void userWithNoSavedBillAddsAFirstOne() throws Exception {
        CouponJobsTest.call(city, "POST", "utils/proxy/paytaipei/deleteBindingItem?bindingId=1"); // the seed user's one saved bill: now none
        MainActivity main = BillJobs.paymentsTab();
        LedgerInquiryFragment page = BillJobs.tab(main);
        RecyclerView bills = page.getViewBinding3().billRecycler;
        SignedIn.await(() -> page.getLedgerPresenter().getPaymentItemList() != null && bills.findViewHolderForAdapterPosition(2) != null);
        assertFalse("no saved bill: no heading", page.getViewBinding3().bindingBillGroup.isShown());
        assertEquals("Add a bill\nBill and payment settings\n", BillJobs.shown(bills));
        AddBindingBillActivity add = openAddForm(main, bills.findViewHolderForAdapterPosition(1).itemView, "Water bill");
        AddBindingBillBinding form = add.getBinding();
        SignedIn.await(() -> form.input.isShown());
        assertEquals("the picked type's field, labelled", "Water account", form.title.getText().toString());
        for (View other : new View[] {form.altInput, form.one, form.oneLineSelect, form.multipleLine, form.dateInput}) assertFalse(other.isShown());
        form.input.setText("W7654321");
        Finger.tap(form.saveButton);
        SignedIn.await(() -> add.isFinishing() && ViewTexts.of(bills).contains("W7654321"));
        assertTrue(add.isFinishing());
        assertTrue(page.getViewBinding3().bindingBillGroup.isShown());
        assertEquals("Water bill\nW7654321\nAdd a bill\nBill and payment settings\n", BillJobs.shown(bills));
    }

    /** The tab's settings row opens the settings on the payment account tab; on its bills tab one, then two saved bills are deleted, and the list and the server drop them. */
    @Test
    public void settingsRowOpensSettingsWhereOneThenTwoSavedBillsAreDeleted() throws Exception {
        for (String number : new String[] {"T5550001", "T5550002"}) { // two more saved bills
            java.net.HttpURLConnection add = CouponJobsTest.send(city, "tok-citizen01", "GET", "utils/proxy/paytaipei/addBindingItem");
            add.setRequestMethod("POST");
            add.setDoOutput(true);
            add.getOutputStream().write(("{\"itemId\":14,\"fields\":[{\"fieldId\":\"parameter1\",\"fieldData\":\"" + number + "\"}]}").getBytes());
            assertEquals(200, add.getResponseCode());
        }
        MainActivity main = BillJobs.paymentsTab();
        LedgerInquiryFragment page = BillJobs.tab(main);
        RecyclerView bills = page.getViewBinding3().billRecycler;
        SignedIn.await(() -> page.getLedgerAdapter().items.size() == 3 && bills.findViewHolderForAdapterPosition(5) != null);
        View settingsRow = bills.findViewHolderForAdapterPosition(5).itemView;
        assertEquals("Bill and payment settings", ViewTexts.of(settingsRow).trim());
        Finger.tap(settingsRow);
        BindingBillSettingActivity settings = BillJobs.opened(main, BindingBillSettingActivity.class);
        assertEquals("opens on the payment account tab", 1, settings.getBinding().viewPager.getCurrentItem());
        Finger.tap(settings.getBinding().secondTab);
        assertEquals(0, settings.getBinding().viewPager.getCurrentItem());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the pager's scroll runs to its end
        settings.getBinding().viewPager.computeScroll();
        RecyclerView list = settings.findViewById(R.id.recyclerView);
        SignedIn.await(() -> list.getChildCount() == 3);
        assertEquals("W1234567\nT5550001\nT5550002\n", ViewTexts.of(list));
        deleteTicked(settings, list, 0, 0); // the tapped bill alone
        assertEquals("T5550001\nT5550002\n", ViewTexts.of(list));
        deleteTicked(settings, list, 1, 0); // the tapped bill and the other one
        assertEquals(0, list.getChildCount());
        assertTrue(CouponJobsTest.call(city, "POST", "utils/proxy/paytaipei/getBindingItem").contains("\"bindingItem\":[]"));
    }

    /** Taps the settings list's row, ticks the delete screen's row other too (other == row: no more), confirms, and waits for the list to shrink. */
    private static void deleteTicked(BindingBillSettingActivity settings, RecyclerView list, int row, int other) {
        int before = list.getChildCount();
        Finger.tap(list.getChildAt(row));
        DeleteBindingBillActivity delete = BillJobs.opened(settings, DeleteBindingBillActivity.class);
        assertEquals("Bill and payment settings", delete.getTitle().toString());
        SignedIn.await(() -> delete.getBinding().recyclerView.getChildCount() == before);
        if (other != row) Finger.tap(delete.getBinding().recyclerView.getChildAt(other).findViewById(R.id.checkBoxTextView));
        Finger.tap(delete.getBinding().actionButton);
        BillJobs.tapInDialog(delete.getString(R.string.delete_binding_bill_message), delete.getString(R.string.delete_binding_bill_delete_label));
        int after = before - (other != row ? 2 : 1);
        SignedIn.await(() -> delete.isFinishing() && list.getChildCount() == after);
        assertEquals(after, list.getChildCount());
    }

    /** The parking item offers its vehicle types once and only its own inputs, each labelled; saving asks for the type first, then the tab lists the plate. */
    @Test
    public void parkingBillFormShowsItsOwnInputsAndAsksForTheVehicleType() throws Exception {
        MainActivity main = BillJobs.paymentsTab();
        LedgerInquiryFragment page = BillJobs.tab(main);
        RecyclerView bills = page.getViewBinding3().billRecycler;
        SignedIn.await(() -> page.getLedgerAdapter().items.size() == 1 && bills.findViewHolderForAdapterPosition(2) != null);
        AddBindingBillActivity add = openAddForm(main, bills.findViewHolderForAdapterPosition(2).itemView, "Parking fee");
        AddBindingBillBinding form = add.getBinding();
        SignedIn.await(() -> form.oneLineSelect.isShown());
        assertEquals("Vehicle type\nCar\nMotorcycle\nPlate number\n\n", BillJobs.shown(form.oneLineSelect));
        for (View other : new View[] {form.input, form.altInput, form.one, form.two, form.multi, form.radioBtnListMulti, form.editSecond, form.dateInput})
            assertFalse(ViewTexts.of(other), other.isShown());
        form.editFirst.setText("EFG-5678");
        Finger.tap(form.saveButton);
        assertFalse("no vehicle type yet: the app asks for it", add.isFinishing());
        BillJobs.tapInDialog("Vehicle type", null);
        BillJobs.fingerSized(form.radioBtnList.getChildAt(1));
        Finger.tap(form.radioBtnList.getChildAt(1));
        Finger.tap(form.saveButton);
        SignedIn.await(() -> add.isFinishing() && ViewTexts.of(bills).contains("EFG-5678"));
        assertTrue(ViewTexts.of(bills).contains("Parking fee\nEFG-5678"));
        assertTrue(CouponJobsTest.call(city, "POST", "utils/proxy/paytaipei/getBindingItem").contains("\"fieldData\":\"M\""));
    }

    /** Taps the tab's add-bill row, then the form's type field, and picks the bill type named on its picker. */
    private static AddBindingBillActivity openAddForm(MainActivity main, View addRow, String type) {
        assertEquals("Add a bill", ViewTexts.of(addRow).trim());
        BillJobs.fingerSized(addRow);
        Finger.tap(addRow);
        AddBindingBillActivity add = BillJobs.opened(main, AddBindingBillActivity.class);
        SignedIn.await(() -> add.getBinding().getButton().hasOnClickListeners());
        assertEquals("the app bar's title slot", "Add a bill", ((android.widget.TextView) add.getBinding().appBar.titleView).getText().toString());
        assertFalse("no notes yet: no blank row", add.getBinding().tvItemInformation.isShown());
        Finger.tap(add.getBinding().getButton());
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.NumberPicker wheel = picker.findViewById(R.id.picker);
        // the wheel turned to the type (a turn hands the picker its new value)
        org.robolectric.Shadows.shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(type));
        Finger.tap(picker.findViewById(R.id.message_button_top));
        assertEquals(type, ((android.widget.TextView) add.getBinding().getButton()).getText().toString());
        return add;
    }
}
