/*
 * On click, opens a DatePickerDialog that starts at the date held in the shared DateItem. A
 * MultiCaptureCallback built from that DateItem and dateInput receives the choice. The range uses
 * fixed default bounds, unless hasMinDate or hasMaxDate replaces a bound with today. Invalid
 * ranges throw before the dialog is shown.
 */
package app.common.ui;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import gov.alvavo.card.activity.register.ImmigrationCardDataEditActivity;

import datepicker.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public final class ImmigrationCardDatePickerClickListener implements View.OnClickListener {
    public final ImmigrationCardDataEditActivity activity;
    public final DateItem dateItem;
    public final TextInputEditText dateInput;
    public final boolean hasMaxDate;
    public final boolean hasMinDate;

    public ImmigrationCardDatePickerClickListener(ImmigrationCardDataEditActivity activity, DateItem dateItem, boolean hasMinDate, boolean hasMaxDate, TextInputEditText dateInput) {
        this.activity = activity;
        this.dateItem = dateItem;
        this.hasMinDate = hasMinDate;
        this.hasMaxDate = hasMaxDate;
        this.dateInput = dateInput;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int code = ImmigrationCardDataEditActivity.defaultCode;
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        GregorianCalendar defaultDate = new GregorianCalendar(1980, 0, 1);
        GregorianCalendar minDate = new GregorianCalendar(1900, 0, 1);
        GregorianCalendar maxDate = new GregorianCalendar(2100, 0, 1);
        TextInputEditText textInputEditText = this.dateInput;
        MultiCaptureCallback multiCaptureCallback = new MultiCaptureCallback(this.dateItem, 4, textInputEditText);
        // GregorianCalendar reads month as zero-based, so DateItem.month 0 means January.
        GregorianCalendar selectedDate = new GregorianCalendar(this.dateItem.year, this.dateItem.month, this.dateItem.day);
        if (this.hasMinDate) {
            // Built from year, month and day only, so the bound is today at midnight with the time
            // of day dropped.
            minDate = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        if (this.hasMaxDate) {
            maxDate = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        ImmigrationCardDataEditActivity immigrationCardDataEditActivity = this.activity;
        // A null activity fails here with a clear message instead of inside the dialog.
        if (immigrationCardDataEditActivity == null) {
            throw new IllegalArgumentException("Context must not be null");
        }
        // Compares milliseconds and throws unless max is strictly later than min. With both flags
        // set, both bounds are the same day, so this check always throws.
        if (maxDate.getTime().getTime() <= minDate.getTime().getTime()) {
            throw new IllegalArgumentException("Max date is not after Min date");
        }
        new DatePickerDialog(immigrationCardDataEditActivity, multiCaptureCallback, selectedDate, minDate, maxDate).show();
    }
}
