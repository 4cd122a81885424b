/*
 * Shows a date-range search form. The start and end dates come from intent extras, are parsed with
 * a yyyy/MM/dd pattern, copied into year, month and day holders and reformatted for display. When
 * an extra is blank, the field falls back to today's date. Tapping either date row runs a picker
 * listener that receives the matching holder and text view, and the search button gets the whole
 * binding. Checked exceptions thrown during setup are rethrown unchecked.
 */
package gov.alvavo.card.activity.service.ht;

import app.binding.AppBarBinding;
import databinding.CaseDateSearchBinding;
import app.binding.ImageFrameBinding;

import kotlin.Lazy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.listeners.BaseAppBarActivity;

import app.binding.ViewBindingFactory;

import app.click.ClickHandler;

import app.biometric.DateUtils;

import dialogs.DateClickListener;

import gov.alvavo.card.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.LazyKt;

import app.galnoVik.DatePickerClickListener;
import app.common.ui.DateItem2;

import app.ui.listener.ActivityClickListener;

public final class GalnoVikCaseDateSearchActivity extends BaseAppBarActivity {
    /**
     * Start and end selections shared with the picker listeners; month holds Calendar's zero-based
     * value.
     */
    public final DateItem2 startDate = new DateItem2();
    public final DateItem2 endDate = new DateItem2();
    /**
     * Used only to parse the incoming extras; the fixed locale keeps parsing independent of device
     * settings.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN);
    public final Object binding = LazyKt.lazy(new ViewBindingFactory(this, 11));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(((CaseDateSearchBinding) ((Lazy) binding).getValue()).rootView);

            setSupportActionBar((Toolbar) ((CaseDateSearchBinding) ((Lazy) binding).getValue()).base.header);
            AppBarBinding base = ((CaseDateSearchBinding) ((Lazy) binding).getValue()).base;
            // Makes the header's extra frame visible and routes its taps to a listener given this
            // activity.
            ImageFrameBinding skip = (ImageFrameBinding) base.bodyView;
            ((FrameLayout) skip.layout).setVisibility(View.VISIBLE);
            ((FrameLayout) skip.layout).setOnClickListener(new ActivityClickListener(29, this));

            setTitle(getString(R.string.witness_entity_divider));
            ((TextView) base.titleView).setText(getString(R.string.witness_entity_divider));

            CaseDateSearchBinding caseListView = (CaseDateSearchBinding) ((Lazy) binding).getValue();
            Intent it1 = getIntent();
            String startTime = null;
            if (it1 != null) {
                Bundle b1 = it1.getExtras();
                if (b1 != null) {
                    // A missing key yields an empty string, while a missing intent or bundle
                    // leaves null, and then the text is not set.
                    startTime = b1.getString("startTime", "");
                }
            }
            if (startTime != null) {
                caseListView.startDate.setText(startTime);
            }
            Intent it2 = getIntent();
            String endTime = null;
            if (it2 != null) {
                Bundle b2 = it2.getExtras();
                if (b2 != null) {
                    endTime = b2.getString("endTime", "");
                }
            }
            if (endTime != null) {
                caseListView.endDate.setText(endTime);
            }
            TextView startDateText = caseListView.startDate;
            View startDateLayout = caseListView.startDateLayout;
            Calendar startCalendar = Calendar.getInstance();
            // Blank text keeps the calendar at the current time; text that does not match
            // yyyy/MM/dd makes parse throw ParseException, which leaves onCreate through
            // sneakyThrow.
            if (!TextUtils.isEmpty(startDateText.getText())) {
                startCalendar.setTime(dateFormat.parse(startDateText.getText().toString()));
            }
            startDate.year = startCalendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so a parsed month of 05 is stored as 4.
            startDate.month = startCalendar.get(Calendar.MONTH);
            startDate.day = startCalendar.get(Calendar.DAY_OF_MONTH);
            // After this line the view shows DateUtils.formatDate output, not the raw extra.
            startDateText.setText(DateUtils.formatDate(startCalendar.getTime()));
            startDateLayout.setOnClickListener(new DateClickListener(this, startDate, startDateText, 9));

            TextView evendDateText = caseListView.endDate;
            View endDateLayout = caseListView.endDateLayout;
            Calendar endCalendar = Calendar.getInstance();
            if (!TextUtils.isEmpty(evendDateText.getText())) {
                endCalendar.setTime(dateFormat.parse(evendDateText.getText().toString()));
            }
            endDate.year = endCalendar.get(Calendar.YEAR);
            endDate.month = endCalendar.get(Calendar.MONTH);
            endDate.day = endCalendar.get(Calendar.DAY_OF_MONTH);
            evendDateText.setText(DateUtils.formatDate(endCalendar.getTime()));

            // A separate holder set to today is passed to the end-date listener together with
            // endDate, while the start listener gets only startDate.
            DateItem2 helloDate = new DateItem2();
            Calendar calendar = Calendar.getInstance();
            helloDate.year = calendar.get(Calendar.YEAR);
            helloDate.month = calendar.get(Calendar.MONTH);
            helloDate.day = calendar.get(Calendar.DAY_OF_MONTH);
            endDateLayout.setOnClickListener(new DatePickerClickListener(this, helloDate, calendar, endDate, evendDateText));

            caseListView.searchButton.setOnClickListener(new ClickHandler(caseListView, 12, this));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as date parse failures) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    public static final int defaultCode = 0;
}
