/*
 * Confirm-button handler for the date dialog: it dismisses the dialog, then reads the picker at
 * click time and passes the year, zero-based month and day to the listener, so picking March
 * reports month 2.
 */
package app.dialog;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

final class DatePickListener implements DialogInterface.OnClickListener {
    final DatePickerDialog.OnDateSetListener listener;
    final DatePicker picker;

    DatePickListener(DatePickerDialog.OnDateSetListener listener, DatePicker picker) {
        this.listener = listener;
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        listener.onDateSet(picker,
                picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
    }
}
