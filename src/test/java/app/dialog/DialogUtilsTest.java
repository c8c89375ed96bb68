/*
 * Each test builds a dialog through a helper, reads it back via
 * ShadowAlertDialog.getLatestAlertDialog and drives its buttons, idling the main looper so click
 * callbacks and dismissal finish before the asserts; the last test checks plain helpers whose
 * results land in CookieManager and in the activity's result.
 */
package app.dialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.DatePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The dialog helpers over QuickDialog, the date formatter and the web helpers, called as a screen would.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own set-up activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void datePickerReportsThePickedDateOnConfirm() {
        List<String> picked = new ArrayList<>();
        DialogUtils.showDatePicker(activity, "开始日期", new GregorianCalendar(2024, Calendar.MARCH, 5),
                (view, y, m, d) -> picked.add(y + "-" + (m + 1) + "-" + d));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("开始日期", shadowOf(dialog).getTitle().toString());
        // The date picker is the second child of the dialog's custom view; updateDate sets the
        // value as a user's scrolling would.
        DatePicker picker = (DatePicker) ((android.view.ViewGroup) shadowOf(dialog).getView()).getChildAt(1);
        picker.updateDate(2024, Calendar.APRIL, 9);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's work is posted to the main looper, so idling it is needed before the
        // listener's list or isShowing can be checked.
        shadowOf(getMainLooper()).idle();

        assertEquals("[2024-4-9]", picked.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmAndMessageDialogsShowTheirTextsAndButtons() {
        List<String> clicks = new ArrayList<>();
        DialogUtils.showConfirmDialog(activity, "退出登录", "确定要退出吗？",
                (d, w) -> clicks.add("ok"), (d, w) -> clicks.add("cancel"));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出登录", shadowOf(confirm).getTitle().toString());
        assertEquals("确定要退出吗？", shadowOf(confirm).getMessage().toString());
        // The negative button's text is not passed in, so it comes from the helper itself.
        assertEquals("取消", confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("[ok]", clicks.toString());

        // A message dialog has one button; an empty title shows none.
        DialogUtils.showMessageDialog(activity, "", "发票已寄出");
        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发票已寄出", shadowOf(message).getMessage().toString());
        assertEquals("", shadowOf(message).getTitle().toString());
        assertEquals("确定", message.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Only the positive button is used; the negative one exists but is hidden.
        assertEquals(View.GONE, message.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void datesFormatAndWebHelpersSetCookieAndResult() {
        // EEE gives the short weekday name in the default locale; a null date, on the next line,
        // gives an empty string instead of throwing.
        assertEquals("2024-03-05 Tue", DateFormatter.format(new GregorianCalendar(2024, Calendar.MARCH, 5).getTime(), "yyyy-MM-dd EEE"));
        assertEquals("", DateFormatter.format(null, "yyyy-MM-dd"));

        WebUtils.syncCookies(activity, "https://app.society.example/page");
        // syncCookies stores a session cookie for the url, JSESSIONID set to getCookieName(),
        // which the manager hands back for that url.
        assertEquals("JSESSIONID=" + WebUtils.getCookieName(), CookieManager.getInstance().getCookie("https://app.society.example/page"));
        // An empty url changes nothing: the session cookie above stays.
        WebUtils.syncCookies(activity, "");
        assertEquals("JSESSIONID=" + WebUtils.getCookieName(), CookieManager.getInstance().getCookie("https://app.society.example/page"));

        WebUtils.setResultData(activity, "done");
        // setResultData marks the activity RESULT_OK and puts the text under the resultData extra.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("done", shadowOf(activity).getResultIntent().getStringExtra("resultData"));
    }
}
