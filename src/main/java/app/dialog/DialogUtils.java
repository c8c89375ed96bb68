/*
 * Shows dialogs built with QuickDialog.Builder. The showDatePicker overloads fill in a default
 * title and today's date, and all end in showDatePicker2, which lays out a divider and a spinner
 * picker and reads the result only when confirm is pressed. The showDialog overloads add null or
 * zero defaults and end in the eleven-argument version, which skips any empty part. The confirm
 * and message helpers supply button labels from string resources.
 */
package app.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnDismissListener;
import android.os.Build;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.quick.core.ui.widget.dialog.QuickDialog;

import java.util.Calendar;

import quick.com.core.R;

public class DialogUtils {

    /**
     * Passed as the DatePicker's third constructor argument; because it is static and non-final,
     * code in this package can change it for every later picker.
     */
    static int datePickerTheme = 3;

    public static void showDatePicker(Context context,
                                      DatePickerDialog.OnDateSetListener listener) {
        showDatePicker(context, context.getString(R.string.pick_date), listener);
    }

    public static void showDatePicker(Context context,
                                      String title, DatePickerDialog.OnDateSetListener listener) {
        // Calendar.getInstance holds the current moment, so this overload opens on today's date.
        Calendar cal = Calendar.getInstance();
        showDatePicker(context, title, cal, listener);
    }
    /**
     * 日期选择
     * @param initCal 初始化日期
     */
    public static void showDatePicker(Context context,
                                      String title, Calendar initCal, DatePickerDialog.OnDateSetListener listener) {
        showDatePicker2(context, title, initCal, listener);
    }
    public static void showDatePicker2(Context context, String title, Calendar initCal,
                                       DatePickerDialog.OnDateSetListener listener) {
        // Vertical column holding a one-line divider above the picker.
        LinearLayout mainLl = new LinearLayout(context);
        android.widget.LinearLayout.LayoutParams mainParams = new android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
        );
        mainLl.setLayoutParams(mainParams);
        mainLl.setOrientation(LinearLayout.VERTICAL);
        {
            LinearLayout llLine = new LinearLayout(context);
            // A height of 1 in LayoutParams is in pixels, so the divider stays one pixel tall on
            // any screen density.
            android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
                    android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                    1
            );
            llLine.setBackgroundColor(context.getResources().getColor(R.color.line));
            llLine.setLayoutParams(params);
            mainLl.addView(llLine);
        }

        final DatePicker picker = new DatePicker(context, null, datePickerTheme);
        // Reuses the container's params object: full width, with the height wrapped to the picker.
        picker.setLayoutParams(mainParams);
        // Calendar.MONTH and DatePicker both count months from zero, so no conversion is needed.
        // The null listener means edits are not reported until confirm is pressed.
        picker.init(initCal.get(Calendar.YEAR), initCal.get(Calendar.MONTH),
                initCal.get(Calendar.DAY_OF_MONTH), null);
        picker.setCalendarViewShown(false);
        mainLl.addView(picker);

        QuickDialog.Builder builder = new QuickDialog.Builder(context);
        builder.setView(mainLl);
        builder.setTitle(title);
        // Only a positive button is added. Its listener gets this same picker, so it reads the
        // values shown at the moment of the click.
        builder.setPositiveButton(R.string.confirm,
                new DatePickListener(listener, picker));
        builder.create().show();
    }


    public static void showDialog(Context context, String title,
                                  String message, boolean cancelable, String positive,
                                  String negative, OnClickListener onConfirmClick,
                                  OnClickListener onCancelClick) {
        showDialog(context, title, message, cancelable, positive, negative,
                onConfirmClick, onCancelClick, null);
    }

    public static void showDialog(Context context, String title,
                                  String message, boolean cancelable, String positive,
                                  String negative, OnClickListener onConfirmClick,
                                  OnClickListener onCancelClick, OnDismissListener onDismiss) {
        // Zero for both resource ids, so only the given strings are applied.
        showDialog(context, title, 0, message, 0, cancelable,
                positive, negative, onConfirmClick, onCancelClick, onDismiss);
    }

    public static void showDialog(Context context, String title,
                                  int titleRes, String message, int promptRes, boolean cancelable,
                                  String positive, String negative, OnClickListener onConfirmClick,
                                  OnClickListener onCancelClick, OnDismissListener onDismiss) {
        QuickDialog.Builder builder = new QuickDialog.Builder(context);
        builder.setCancelable(cancelable);
        // The title resource is used only when the title string is non-empty, and it is set after
        // the string. With an empty title nothing is set, even if titleRes is positive. The
        // message and promptRes follow the same rule.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
            if (titleRes > 0)
                builder.setTitle(titleRes);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
            if (promptRes > 0)
                builder.setMessage(promptRes);
        }
        // Each button is added only when its label is non-empty, so a null negative label gives a
        // one-button dialog.
        if (!TextUtils.isEmpty(positive))
            builder.setPositiveButton(positive, onConfirmClick);
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, onCancelClick);
        }
        // On SDK levels below 17 the dismiss listener is not attached at all.
        if (onDismiss != null && Build.VERSION.SDK_INT >= 17) {
            builder.setOnDismissListener(onDismiss);
        }
        // Nothing is returned, so callers hold no reference with which to dismiss the dialog
        // later.
        builder.create().show();
    }

    public static void showConfirmDialog(Context context, String title,
                                         String message, boolean cancelable,
                                         OnClickListener onConfirmClick, OnClickListener onCancelClick) {
        showDialog(context, title, message, cancelable,
                context.getString(R.string.confirm),
                context.getString(R.string.cancel), onConfirmClick,
                onCancelClick);
    }

    public static void showConfirmDialog(Context context, String title,
                                         String message, OnClickListener onConfirmClick,
                                         OnClickListener onCancelClick) {
        showConfirmDialog(context, title, message, true, onConfirmClick,
                onCancelClick);
    }

    public static void showMessageDialog(Context context, String title,
                                         String message, String text) {
        // No negative button is shown, and the positive button gets a null click listener.
        showDialog(context, title, message, true, text, null, null, null);
    }

    public static void showMessageDialog(Context context, String title,
                                         String message) {
        showMessageDialog(context, title, message,
                context.getString(R.string.confirm));
    }

}
