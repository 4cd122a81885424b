package gov.alvavo.card.activity.bill;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import gov.alvavo.card.Finger;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.fragment.bill.LedgerInquiryFragment;
import org.robolectric.Robolectric;

/** The bills' jobs as the user starts them: signed in on the login screen, the main screen, the Payments tab, each tap a finger's. */
public final class BillJobs {
    /** Signs the seed user in, opens the main screen as a device shows it and taps the Payments tab; returns once its page is up. */
    public static MainActivity paymentsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, gov.alvavo.card.activity.MainActivityTest.signIn()).setup().get();
        SignedIn.await(() -> main.getPagerAdapter() != null && main.getPagerAdapter().getCount() == 5);
        Finger.tap(main.findViewById(R.id.nav_ledger));
        SignedIn.await(() -> main.getPagerAdapter().getItem(main.getItems().indexOf(R.id.nav_ledger)).isResumed());
        return main;
    }

    public static LedgerInquiryFragment tab(MainActivity main) {
        return (LedgerInquiryFragment) main.getLedgerFragment();
    }

    /** The screen of class screen that from opened (the screens it opened before are passed over), opened as a device does. */
    public static <T extends Activity> T opened(Activity from, Class<T> screen) {
        T next = Robolectric.buildActivity(screen, gov.alvavo.card.fragment.HomepageFragmentTest.started(from, screen)).setup().get();
        SignedIn.await(300, () -> false);
        return next;
    }

    /** Taps the shown view whose words are label (null: its first worded button) in the newest shown dialog that holds text. */
    public static void tapInDialog(String text, String label) {
        Dialog d = gov.alvavo.card.ViewTexts.dialog(text);
        View v = d == null ? null : gov.alvavo.card.ViewTexts.find(d.getWindow().getDecorView(), label);
        if (v == null) throw new AssertionError("no '" + label + "' beside '" + text + "': " + gov.alvavo.card.ViewTexts.of(d));
        Finger.tap(v);
    }

    /** Fails unless v is at least 48 dp each way, what a finger needs. */
    public static void fingerSized(View v) {
        float dp = v.getResources().getDisplayMetrics().density;
        if (v.getWidth() < 48 * dp || v.getHeight() < 48 * dp) throw new AssertionError(v.getWidth() / dp + "x" + v.getHeight() / dp + " dp is too small for a finger: " + v);
    }

    /** What the shown views under v say, one a line (hidden ones left out). */
    public static String shown(View v) {
        if (!v.isShown()) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(shown(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
}
