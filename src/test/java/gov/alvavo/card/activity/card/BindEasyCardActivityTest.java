package gov.alvavo.card.activity.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static gov.alvavo.card.fragment.HomepageFragmentTest.started;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.Finger;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.activity.user.Dialogs;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Linking an EasyCard to the virtual card from the points screen's EasyCard area, and changing it from the edit screen. */
@RunWith(RobolectricTestRunner.class)
public class BindEasyCardActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** The points screen as the home tab's points tile opens it, once it shows whether an EasyCard is linked. */
    static ActivityController<TaipeiPointInfoActivity> openPoints() {
        MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_homepage);
        Finger.tap(((gov.alvavo.card.fragment.HomepageFragment) main.getHomepageFragment()).getBinding2().totalLayout);
        ActivityController<TaipeiPointInfoActivity> c = Robolectric.buildActivity(TaipeiPointInfoActivity.class, started(main, TaipeiPointInfoActivity.class)).setup();
        SignedIn.await(() -> c.get().viewBinding.cardLayout.hasOnClickListeners());
        return c;
    }

    /** No "Please wait" is left showing (behind an answer's dialog). */
    static void assertWaitHidden(android.app.Activity screen) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            assertTrue(ViewTexts.of(d), !d.isShowing() || !ViewTexts.of(d).contains(screen.getString(R.string.please_wait)));
    }

    /** The bind screen that the opener's tap on view opened, once its rows stand. */
    static BindEasyCardActivity openBind(android.app.Activity opener, android.view.View view) {
        Finger.tap(view);
        BindEasyCardActivity bind = Robolectric.buildActivity(BindEasyCardActivity.class, started(opener, BindEasyCardActivity.class)).setup().get();
        SignedIn.await(() -> bind.viewBinding.footerView.getAdapter() != null && bind.viewBinding.footerView.findViewHolderForAdapterPosition(1) != null);
        return bind;
    }

    /** The bind screen as the points screen opens it with no EasyCard linked. */
    static BindEasyCardActivity openBindScreen() {
        TaipeiPointInfoActivity points = openPoints().get();
        assertEquals(points.getString(R.string.point_info_easy_no_card), points.viewBinding.cardLabelText.getText().toString());
        return openBind(points, points.viewBinding.cardLayout);
    }

    /** Types the number into the other-EasyCard row, ticks the terms and taps the bind button. */
    static void bindNumber(BindEasyCardActivity bind, String number) {
        app.adapter.RadioViewHolder own = (app.adapter.RadioViewHolder) bind.viewBinding.footerView.findViewHolderForAdapterPosition(1);
        Finger.tap(own.binding.contentView);
        ((TextView) own.binding.secondaryView).setText(number);
        if (!bind.viewBinding.subtitleView.isChecked()) Finger.tap(bind.viewBinding.subtitleView);
        Finger.tap(bind.viewBinding.nextButton);
    }

    /** The points screen's EasyCard area links the own citizen card, which the points screen then shows; the linked card's edit screen (its expiry from the bindable cards, its info dialog) binds another number in its place, which the points screen shows once the user is back on it (a stopped screen is restarted, as the system does). */
    @Test
    public void easyCardIsLinkedThenChangedFromThePointsScreen() {
        ActivityController<TaipeiPointInfoActivity> c = openPoints();
        TaipeiPointInfoActivity points = c.get();
        BindEasyCardActivity bind = openBind(points, points.viewBinding.cardLayout);
        RecyclerView.ViewHolder row = bind.viewBinding.footerView.findViewHolderForAdapterPosition(0);
        assertTrue(ViewTexts.of(row.itemView).contains("1234567890123456"));
        Finger.tap(row.itemView);
        Finger.tap(bind.viewBinding.subtitleView);
        Finger.tap(bind.viewBinding.nextButton);
        String bound = bind.getString(R.string.easy_card_bind_success);
        SignedIn.await(() -> ViewTexts.dialog(bound) != null);
        assertWaitHidden(bind);
        Dialogs.tap(bind.getString(R.string.ok));
        assertTrue(bind.isFinishing());

        c.pause().stop().restart().resume();
        SignedIn.await(() -> "1234567890123456".contentEquals(points.viewBinding.cardNumberText.getText()));
        assertEquals(points.getString(R.string.point_info_easy_sn), points.viewBinding.cardLabelText.getText().toString());
        Finger.tap(points.viewBinding.cardLayout);
        c.pause().stop();
        EditEasyCardActivity edit = Robolectric.buildActivity(EditEasyCardActivity.class, started(points, EditEasyCardActivity.class)).setup().get();
        SignedIn.await(() -> edit.requireBinding().getDueDateText().isShown());
        assertEquals("1234567890123456", edit.requireBinding().edtCardNumber.getText().toString());
        assertEquals("2030/12/31", edit.requireBinding().getDueDateText().getText().toString());
        Finger.tap(edit.requireBinding().addPointsButton);
        android.app.Dialog about = ViewTexts.dialog(edit.getString(R.string.edit_easy_card_text));
        assertTrue(ViewTexts.of(about), about != null && about.isShowing() && ViewTexts.of(about).contains(edit.getString(R.string.edit_easy_card_title2)));
        Dialogs.tap(edit.getString(R.string.confirm));
        assertTrue(!about.isShowing());

        BindEasyCardActivity change = openBind(edit, edit.requireBinding().rightButton);
        assertEquals(change.getString(R.string.change), change.viewBinding.nextButton.getText().toString());
        int shown = org.robolectric.shadows.ShadowDialog.getShownDialogs().size();
        bindNumber(change, "8800123456789012");
        SignedIn.await(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().size() > shown && ViewTexts.dialog(bound).isShowing());
        assertWaitHidden(change);
        Dialogs.tap(change.getString(R.string.ok));
        assertTrue(change.isFinishing());
        Finger.tap(((app.binding.ImageFrameBinding) edit.requireBinding().listContentView.getGroup()).getBackButton());
        assertTrue(edit.isFinishing());
        c.restart().resume();
        SignedIn.await(() -> "8800123456789012".contentEquals(points.viewBinding.cardNumberText.getText()));
        Finger.tap(points.viewBinding.cardLayout);
        EditEasyCardActivity typed = Robolectric.buildActivity(EditEasyCardActivity.class, started(points, EditEasyCardActivity.class)).setup().get();
        SignedIn.await(() -> "8800123456789012".contentEquals(typed.requireBinding().edtCardNumber.getText()));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(typed.requireBinding().getDueDateText().getText().length() > 0 || !typed.requireBinding().getDueDateLabel().isShown());
    }

    /** A malformed number is refused with the server's code; a good one typed after it on the same screen is linked. */
    @Test
    public void malformedNumberIsRefusedThenAGoodOneIsLinked() {
        BindEasyCardActivity bind = openBindScreen();
        bindNumber(bind, "12AB");
        SignedIn.await(() -> ViewTexts.dialog("1001") != null);
        String shown = ViewTexts.of(ViewTexts.dialog("1001"));
        assertTrue(shown, shown.contains(bind.getString(R.string.easy_card_bind_failed)) && shown.contains("1001"));
        Dialogs.tap(bind.getString(R.string.ok));
        SignedIn.await(2100, () -> false);
        bindNumber(bind, "8800123456789012");
        SignedIn.await(() -> ViewTexts.dialog(bind.getString(R.string.easy_card_bind_success)) != null);
        assertTrue(ViewTexts.dialog(bind.getString(R.string.easy_card_bind_success)) != null);
    }

    /** The other-EasyCard row's cancel label closes the bind screen (the presenter's cancel). */
    @Test
    public void otherNumberRowCancelClosesTheScreen() {
        BindEasyCardActivity bind = openBindScreen();
        app.adapter.RadioViewHolder own = (app.adapter.RadioViewHolder) bind.viewBinding.footerView.findViewHolderForAdapterPosition(1);
        Finger.tap(own.binding.titleView);
        assertTrue(bind.isFinishing());
    }
}
