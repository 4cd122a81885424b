package gov.alvavo.card.activity.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.MainActivityTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C8: linking an EasyCard to the virtual card, from the bind screen the points screen opens with no card bound. */
@RunWith(RobolectricTestRunner.class)
public class BindEasyCardActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    static BindEasyCardActivity openBindScreen() {
        MainActivity main = MainActivityTest.openMain(MainActivityTest.signIn());
        BindEasyCardActivity bind = Robolectric.buildActivity(BindEasyCardActivity.class, new Intent(main, BindEasyCardActivity.class)).setup().get();
        SignedIn.await(() -> bind.viewBinding.footerView.getAdapter() != null);
        RecyclerView list = bind.viewBinding.footerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return bind;
    }

    @Test
    public void ownCitizenCardIsLinked() {
        BindEasyCardActivity bind = openBindScreen();
        assertEquals(1, bind.specialEasyCardAdapter.getCards().size());
        RecyclerView.ViewHolder row = bind.viewBinding.footerView.findViewHolderForAdapterPosition(0);
        assertTrue(ViewTexts.of(row.itemView).contains("1234567890123456"));
        row.itemView.performClick(); // a tap on the row checks its radio
        assertTrue(((android.widget.CompoundButton) ((app.adapter2.GuidelineViewHolder) row).binding.getTag()).isChecked());
        bind.viewBinding.subtitleView.performClick();
        bind.viewBinding.nextButton.performClick();
        SignedIn.await(() -> ViewTexts.dialog(bind.getString(R.string.easy_card_bind_success)) != null);
        assertTrue(ViewTexts.dialog(bind.getString(R.string.easy_card_bind_success)) != null);
    }

    @Test
    public void malformedEasyCardNumberIsRefused() {
        BindEasyCardActivity bind = openBindScreen();
        RecyclerView.ViewHolder own = bind.viewBinding.footerView.findViewHolderForAdapterPosition(1);
        ((TextView) ((app.adapter2.RadioViewHolder) own).binding.secondaryView).setText("12AB");
        bind.viewBinding.subtitleView.performClick();
        bind.viewBinding.nextButton.performClick();
        SignedIn.await(() -> ViewTexts.dialog("1001") != null);
        String shown = ViewTexts.of(ViewTexts.dialog("1001"));
        assertTrue(shown, shown.contains(bind.getString(R.string.easy_card_bind_failed)) && shown.contains("1001"));
    }

    /** C8: after a refused number, a good one typed on the same screen is sent and linked. */
    @Test
    public void goodNumberAfterARefusalIsLinked() {
        BindEasyCardActivity bind = openBindScreen();
        RecyclerView.ViewHolder own = bind.viewBinding.footerView.findViewHolderForAdapterPosition(1);
        TextView number = (TextView) ((app.adapter2.RadioViewHolder) own).binding.secondaryView;
        number.setText("12AB");
        bind.viewBinding.subtitleView.performClick();
        bind.viewBinding.nextButton.performClick();
        SignedIn.await(() -> ViewTexts.dialog("1001") != null);
        tapButton(ViewTexts.dialog("1001").getWindow().getDecorView());
        try { Thread.sleep(2100); } catch (InterruptedException e) { }
        number.setText("8800123456789012");
        bind.viewBinding.nextButton.performClick();
        SignedIn.await(() -> ViewTexts.dialog(bind.getString(R.string.easy_card_bind_success)) != null);
        assertTrue(ViewTexts.dialog(bind.getString(R.string.easy_card_bind_success)) != null);
    }

    /** The own-number row's label closes the bind screen (the presenter's cancel). */
    @Test
    public void ownNumberLabelClosesTheScreen() {
        BindEasyCardActivity bind = openBindScreen();
        RecyclerView.ViewHolder own = bind.viewBinding.footerView.findViewHolderForAdapterPosition(1);
        ((app.adapter2.RadioViewHolder) own).binding.titleView.performClick();
        assertTrue(bind.isFinishing());
    }

    /** Taps the dialog's button (its one clickable view). */
    static boolean tapButton(View v) {
        if (v.hasOnClickListeners()) return v.performClick();
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (tapButton(((android.view.ViewGroup) v).getChildAt(i))) return true;
        return false;
    }
}
