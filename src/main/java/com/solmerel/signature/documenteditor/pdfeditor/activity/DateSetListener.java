/*
 * Handles a date chosen in a DatePickerDialog: writes it as text to dateView, stores it as the
 * DateListAdapter's current date, then refreshes the list.
 */
package com.solmerel.signature.documenteditor.pdfeditor.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import app.common.ActivityHelper;
import app.share.DateListAdapter;

import java.util.Calendar;
import java.util.Date;

public final class DateSetListener
        implements DatePickerDialog.OnDateSetListener {

    public final TextView dateView;
    public final DateListAdapter  dateAdapter;

    public DateSetListener(final TextView dateView, final DateListAdapter dateAdapter) {
        this.dateView  = dateView;
        this.dateAdapter = dateAdapter;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
        // DatePicker months are zero-based, hence the +1: day 5 with selectedMonth 0 shows as "5 /
        // 1 / " followed by the year.
        String selectedDate = selectedDay + " / " + (selectedMonth + 1) + " / " + selectedYear;
        this.dateView.setText(selectedDate);
        Calendar calendar = Calendar.getInstance();
        // Calendar.set leaves the hour, minute and second from getInstance, so the stored Date
        // carries the current time of day.
        calendar.set(selectedYear, selectedMonth, selectedDay);
        Date check = calendar.getTime();
        ActivityHelper.getDates();
        DateListAdapter dateListAdapter = this.dateAdapter;
        dateListAdapter.date = check;
        dateListAdapter.notifyDataSetChanged();
    }
}
