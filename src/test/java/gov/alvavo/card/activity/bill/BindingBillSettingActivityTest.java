package gov.alvavo.card.activity.bill;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import app.bill.list.PaymentItemAdapter2;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingBillSettingActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void savedBillsListShowsTheAccountsBindings() throws Exception {
        AccountLoginActivityTest.declineBiometricOffer(AccountLoginActivityTest.signIn("citizen01", "Taipei#2024"));
        BindingBillSettingActivity activity = Robolectric.buildActivity(BindingBillSettingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        gov.alvavo.card.SignedIn.await(5_000, () -> list.getAdapter() != null && !((PaymentItemAdapter2) list.getAdapter()).items.isEmpty());
        assertEquals(1, ((PaymentItemAdapter2) list.getAdapter()).items.size());
    }

    /** B8: the payments tab's add-bill row opens the form; the water item picked and its number typed, saving stores it and the tab lists both saved bills. */
    @Test
    public void addingASavedBillFromThePaymentsTab() throws Exception {
        gov.alvavo.card.activity.MainActivity main = gov.alvavo.card.activity.MainActivityTest.openTab(gov.alvavo.card.activity.MainActivityTest.signIn(), R.id.nav_ledger);
        gov.alvavo.card.fragment.bill.LedgerInquiryFragment page = (gov.alvavo.card.fragment.bill.LedgerInquiryFragment) main.getLedgerFragment();
        RecyclerView bills = page.getViewBinding3().billRecycler;
        AddBindingBillActivity add = openAddForm(main, page, bills, "Water bill");
        gov.alvavo.card.SignedIn.await(() -> add.getBinding().oneLine.getVisibility() == android.view.View.VISIBLE);
        add.getBinding().one.setText("W7654321");
        add.getBinding().saveButton.performClick();
        gov.alvavo.card.SignedIn.await(add::isFinishing);
        assertEquals(true, add.isFinishing());
        gov.alvavo.card.SignedIn.await(() -> page.getLedgerAdapter().items.size() == 2);
        assertEquals("the tab lists both saved bills", 2, page.getLedgerAdapter().items.size());
        assertEquals(true, gov.alvavo.card.activity.coupon.CouponJobsTest.call(city, "POST", "utils/proxy/paytaipei/getBindingItem").contains("W7654321"));
    }

    /** B8/B9: the payments tab's settings row opens the bill settings on the payment account tab; on its bills tab one, then two saved bills are deleted, and the list and the server drop them. */
    @Test
    public void settingsRowOpensSettingsWhereOneThenTwoSavedBillsAreDeleted() throws Exception {
        for (String number : new String[] {"T5550001", "T5550002"}) { // two more saved bills
            java.net.HttpURLConnection add = gov.alvavo.card.activity.coupon.CouponJobsTest.send(city, "tok-citizen01", "GET", "utils/proxy/paytaipei/addBindingItem");
            add.setRequestMethod("POST");
            add.setDoOutput(true);
            add.getOutputStream().write(("{\"itemId\":14,\"fields\":[{\"fieldId\":\"parameter1\",\"fieldData\":\"" + number + "\"}]}").getBytes());
            assertEquals(200, add.getResponseCode());
        }
        gov.alvavo.card.activity.MainActivity main = gov.alvavo.card.activity.MainActivityTest.openTab(gov.alvavo.card.activity.MainActivityTest.signIn(), R.id.nav_ledger);
        gov.alvavo.card.fragment.bill.LedgerInquiryFragment page = (gov.alvavo.card.fragment.bill.LedgerInquiryFragment) main.getLedgerFragment();
        RecyclerView bills = page.getViewBinding3().billRecycler;
        gov.alvavo.card.SignedIn.await(() -> page.getLedgerAdapter().items.size() == 3 && bills.findViewHolderForAdapterPosition(5) != null);
        assertEquals("Add a bill", gov.alvavo.card.ViewTexts.of(bills.findViewHolderForAdapterPosition(4).itemView).trim());
        android.view.View settingsRow = bills.findViewHolderForAdapterPosition(5).itemView;
        assertEquals("Bill and payment settings", gov.alvavo.card.ViewTexts.of(settingsRow).trim());
        settingsRow.performClick();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        while (!BindingBillSettingActivity.class.getName().equals(next.getComponent().getClassName())) next = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        BindingBillSettingActivity settings = Robolectric.buildActivity(BindingBillSettingActivity.class, next).setup().get();
        assertEquals("opens on the payment account tab", 1, settings.getBinding().viewPager.getCurrentItem());
        assertEquals("Payment account\nMy bills", gov.alvavo.card.ViewTexts.of(settings.getBinding().tabContainer).replaceAll("\n+", "\n").trim());
        settings.getBinding().secondTab.performClick();
        assertEquals(0, settings.getBinding().viewPager.getCurrentItem());
        RecyclerView list = settings.findViewById(R.id.recyclerView);
        gov.alvavo.card.SignedIn.await(() -> list.getChildCount() == 3);
        assertEquals("W1234567\nT5550001\nT5550002\n", gov.alvavo.card.ViewTexts.of(list));
        deleteTicked(settings, list, 0, 0); // the tapped bill alone
        assertEquals("T5550001\nT5550002\n", gov.alvavo.card.ViewTexts.of(list));
        deleteTicked(settings, list, 1, 0); // the tapped bill and the other one
        assertEquals(0, list.getChildCount());
        assertEquals(true, gov.alvavo.card.activity.coupon.CouponJobsTest.call(city, "POST", "utils/proxy/paytaipei/getBindingItem").contains("\"bindingItem\":[]"));
    }

    /** Taps the settings list's row, ticks the delete screen's row other too (other == row: no more), confirms, and waits for the list to shrink. */
    private static void deleteTicked(BindingBillSettingActivity settings, RecyclerView list, int row, int other) {
        int before = list.getChildCount();
        list.getChildAt(row).performClick();
        DeleteBindingBillActivity delete = Robolectric.buildActivity(DeleteBindingBillActivity.class, org.robolectric.Shadows.shadowOf(settings).getNextStartedActivity()).setup().get();
        gov.alvavo.card.SignedIn.await(() -> delete.getBinding().recyclerView.getChildCount() == before);
        if (other != row) delete.getBinding().recyclerView.getChildAt(other).performClick();
        delete.getBinding().actionButton.performClick();
        android.app.Dialog confirm = gov.alvavo.card.ViewTexts.dialog(delete.getString(R.string.delete_binding_bill_message));
        for (int id : new int[] {R.id.message_button_top, R.id.message_button_bottom}) {
            android.widget.TextView button = confirm.findViewById(id);
            if (delete.getString(2131953070).contentEquals(button.getText())) button.performClick();
        }
        int after = before - (other != row ? 2 : 1);
        gov.alvavo.card.SignedIn.await(() -> delete.isFinishing() && list.getChildCount() == after);
        assertEquals(after, list.getChildCount());
    }

    /** B8: a parking bill saved from the tab's add row: the vehicle types are offered, the motorcycle picked and the plate typed; the tab lists the plate. */
    @Test
    public void addingAParkingBillWithItsVehicleType() throws Exception {
        gov.alvavo.card.activity.MainActivity main = gov.alvavo.card.activity.MainActivityTest.openTab(gov.alvavo.card.activity.MainActivityTest.signIn(), R.id.nav_ledger);
        gov.alvavo.card.fragment.bill.LedgerInquiryFragment page = (gov.alvavo.card.fragment.bill.LedgerInquiryFragment) main.getLedgerFragment();
        RecyclerView bills = page.getViewBinding3().billRecycler;
        AddBindingBillActivity add = openAddForm(main, page, bills, "Parking fee");
        android.widget.RadioGroup types = add.getBinding().radioBtnList;
        assertEquals("Car\nMotorcycle\n", gov.alvavo.card.ViewTexts.of(types));
        add.getBinding().editFirst.setText("EFG-5678");
        add.getBinding().saveButton.performClick();
        assertEquals(false, add.isFinishing()); // no vehicle type yet: the app asks for it
        ((android.widget.RadioButton) types.getChildAt(1)).setChecked(true);
        add.getBinding().saveButton.performClick();
        gov.alvavo.card.SignedIn.await(() -> page.getLedgerAdapter().items.size() == 2 && bills.findViewHolderForAdapterPosition(2) != null);
        assertEquals(true, add.isFinishing());
        assertEquals(true, gov.alvavo.card.ViewTexts.of(bills).contains("EFG-5678"));
        assertEquals(true, gov.alvavo.card.activity.coupon.CouponJobsTest.call(city, "POST", "utils/proxy/paytaipei/getBindingItem").contains("\"fieldData\":\"M\""));
    }

    /** Taps the payments tab's add-bill row (after its one saved bill) and picks the bill type named on the form it opens. */
    private static AddBindingBillActivity openAddForm(gov.alvavo.card.activity.MainActivity main, gov.alvavo.card.fragment.bill.LedgerInquiryFragment page, RecyclerView bills, String type) {
        gov.alvavo.card.SignedIn.await(() -> page.getLedgerAdapter().items.size() == 1 && bills.findViewHolderForAdapterPosition(2) != null);
        bills.findViewHolderForAdapterPosition(2).itemView.performClick();
        android.content.Intent next = null;
        for (android.content.Intent i; (i = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && AddBindingBillActivity.class.getName().equals(i.getComponent().getClassName())) next = i;
        AddBindingBillActivity add = Robolectric.buildActivity(AddBindingBillActivity.class, next).setup().get();
        gov.alvavo.card.SignedIn.await(() -> add.getBinding().getButton().hasOnClickListeners());
        add.getBinding().getButton().performClick();
        pick(add, type);
        return add;
    }

    /** Picks the bill type named on the add form's picker. */
    private static void pick(AddBindingBillActivity add, String type) {
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.NumberPicker wheel = picker.findViewById(R.id.picker);
        org.robolectric.Shadows.shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(type));
        picker.findViewById(R.id.message_button_top).performClick();
    }
}
