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

    @Test
    public void deletingTheSavedBillRemovesItOnTheServer() throws Exception {
        AccountLoginActivityTest.declineBiometricOffer(AccountLoginActivityTest.signIn("citizen01", "Taipei#2024"));
        BindingBillSettingActivity settings = Robolectric.buildActivity(BindingBillSettingActivity.class).setup().get();
        RecyclerView list = settings.findViewById(R.id.recyclerView);
        gov.alvavo.card.SignedIn.await(() -> list.getAdapter() != null && !((PaymentItemAdapter2) list.getAdapter()).items.isEmpty());
        // The list's delete action opens this screen with the tapped bill (TaggedHandler kind 19).
        android.content.Intent intent = new android.content.Intent(settings, DeleteBindingBillActivity.class)
                .putExtra("item", (android.os.Parcelable) ((PaymentItemAdapter2) list.getAdapter()).items.get(0));
        DeleteBindingBillActivity delete = Robolectric.buildActivity(DeleteBindingBillActivity.class, intent).setup().get();
        gov.alvavo.card.SignedIn.await(() -> delete.getAdapter().getItemCount() == 1);
        assertEquals("the saved bill listed, ticked", 1, delete.getAdapter().getItemCount());
        delete.getBinding().actionButton.performClick();
        android.app.Dialog confirm = gov.alvavo.card.ViewTexts.dialog(delete.getString(R.string.delete_binding_bill_message));
        int tapped = 0;
        for (int id : new int[] {R.id.message_button_top, R.id.message_button_bottom}) {
            android.widget.TextView button = confirm.findViewById(id);
            if (delete.getString(2131953070).contentEquals(button.getText())) { button.performClick(); tapped++; }
        }
        assertEquals("the confirm dialog's delete button", 1, tapped);
        gov.alvavo.card.SignedIn.await(delete::isFinishing);
        assertEquals(true, delete.isFinishing());
        android.accounts.AccountManager am = android.accounts.AccountManager.get(settings);
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + city.server.port() + "/api/v1.0.9/utils/proxy/paytaipei/getBindingItem").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "bearer " + am.peekAuthToken(am.getAccountsByType(settings.getString(R.string.account_type))[0], "full_access"));
        c.setDoOutput(true);
        c.getOutputStream().write("{}".getBytes());
        try (java.io.InputStream in = c.getInputStream()) {
            assertEquals(true, new String(in.readAllBytes()).contains("\"bindingItem\":[]"));
        }
    }

    /** B8: the payments tab's add-bill row opens the form; the water item picked and its number typed, saving stores it and the tab lists both saved bills. */
    @Test
    public void addingASavedBillFromThePaymentsTab() throws Exception {
        gov.alvavo.card.activity.MainActivity main = gov.alvavo.card.activity.MainActivityTest.openTab(gov.alvavo.card.activity.MainActivityTest.signIn(), R.id.nav_ledger);
        gov.alvavo.card.fragment.bill.LedgerInquiryFragment page = (gov.alvavo.card.fragment.bill.LedgerInquiryFragment) main.getLedgerFragment();
        RecyclerView bills = page.getViewBinding3().billRecycler;
        gov.alvavo.card.SignedIn.await(() -> page.getLedgerAdapter().items.size() == 1 && bills.findViewHolderForAdapterPosition(2) != null);
        bills.findViewHolderForAdapterPosition(2).itemView.performClick(); // the add-bill row, after the one saved bill
        android.content.Intent next = null;
        for (android.content.Intent i; (i = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && AddBindingBillActivity.class.getName().equals(i.getComponent().getClassName())) next = i;
        AddBindingBillActivity add = Robolectric.buildActivity(AddBindingBillActivity.class, next).setup().get();
        gov.alvavo.card.SignedIn.await(() -> add.getBinding().getButton().hasOnClickListeners());
        add.getBinding().getButton().performClick();
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.NumberPicker wheel = picker.findViewById(R.id.picker);
        org.robolectric.Shadows.shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf("Water bill"));
        picker.findViewById(R.id.message_button_top).performClick();
        gov.alvavo.card.SignedIn.await(() -> add.getBinding().oneLine.getVisibility() == android.view.View.VISIBLE);
        add.getBinding().one.setText("W7654321");
        add.getBinding().saveButton.performClick();
        gov.alvavo.card.SignedIn.await(add::isFinishing);
        assertEquals(true, add.isFinishing());
        gov.alvavo.card.SignedIn.await(() -> page.getLedgerAdapter().items.size() == 2);
        assertEquals("the tab lists both saved bills", 2, page.getLedgerAdapter().items.size());
        assertEquals(true, gov.alvavo.card.activity.coupon.CouponJobsTest.call(city, "POST", "utils/proxy/paytaipei/getBindingItem").contains("W7654321"));
    }
}
