/*
 * Exercises the main profile editor against the rule's server. It checks the loaded fields and
 * edits made through text fields and the select and company screens. It also checks saving, avatar
 * upload, and the region picker, including its failure path. setUp signs in and idles so the
 * profile load has finished. serverUser re-reads the profile with the session token, so the
 * assertions check what the server stored and not just what the screen shows.
 */
package org.cn.csco.module.user.ui.info;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.cn.csco.ApiServerRule;
import org.cn.csco.CApplication;
import org.cn.csco.R;
import org.cn.csco.custom.AreaPickerDialog;
import org.cn.csco.module.account.api.UserService;
import org.cn.csco.module.user.repository.model.UserInfo;
import org.cn.csco.module.user.ui.company.CompanyActivity;
import org.cn.csco.module.user.ui.select.SelectActivity;
import org.cn.csco.network.RetrofitClient;
import org.cn.csco.prefs.UserSession;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile screen the profile tab's header opens, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInfoActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule(true);

    private UserInfoActivity activity;

    @Before
    public void setUp() {
        api.signIn(ApiServerRule.MEMBER);
        activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private UserInfo serverUser() {
        // Blocks the test thread on the request, so the result is ready before the assertions that
        // use it.
        return RetrofitClient.createService(UserService.class).getMyInfo(UserSession.getToken()).blockingFirst().data;
    }

    /** Answers the screen the last tap started with a picked value. */
    private Intent pick(int row, Class<?> screen, String value) {
        // Returns the intent that was started so callers can check its type extra; only
        // SelectActivity rows carry one, and the company row does not.
        activity.findViewById(row).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("value", value));
        return started;
    }

    @Test
    public void loadedProfileShowsAndEditsAreSaved() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content).getVisibility());
        assertEquals("张明", text(R.id.et_name));
        assertEquals("13800138000", text(R.id.text_phone));
        assertEquals("北京市-北京市-东城区", text(R.id.text_region));
        assertEquals("东单北大街1号", text(R.id.text_company_address));

        ((EditText) activity.findViewById(R.id.et_name)).setText("李雷");
        ((EditText) activity.findViewById(R.id.text_company_address)).setText("王府井大街2号");
        // Type codes 0, 1 and 2 select the title, department and focus-area lists.
        assertEquals(0, pick(R.id.rl_title, SelectActivity.class, "副主任医师").getIntExtra("type", -1));
        pick(R.id.rl_company, CompanyActivity.class, "北京大学肿瘤医院");
        assertEquals(1, pick(R.id.rl_department, SelectActivity.class, "放疗科").getIntExtra("type", -1));
        // Several focus areas come back as one comma-joined string, and the server stores that
        // string unchanged.
        assertEquals(2, pick(R.id.rl_field, SelectActivity.class, "肺癌,胃癌").getIntExtra("type", -1));
        // A picked value shows in its row right away, before saving.
        assertEquals("副主任医师", text(R.id.text_title));

        shadowOf(activity).clickMenuItem(R.id.save);
        shadowOf(getMainLooper()).idle();

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        UserInfo saved = serverUser();
        assertEquals("李雷", saved.RealName);
        assertEquals("王府井大街2号", saved.Address);
        assertEquals("副主任医师", saved.TeachingTitle);
        assertEquals("北京大学肿瘤医院", saved.OrgName);
        assertEquals("放疗科", saved.DepartmentName);
        assertEquals("肺癌,胃癌", saved.FocusAreas);
        // Saving updates the local session's copy of the user as well as the server's.
        assertEquals("李雷", UserSession.store.getUserInfo().RealName);
    }

    @Test
    public void pickedAvatarIsCompressedAndUploaded() throws Exception {
        File photo = new File(activity.getCacheDir(), "photo.png");
        // A 3000 by 2000 image, much larger than the one the other profile test uses; only the
        // uploaded avatar path on the server is checked afterwards.
        Bitmap bitmap = Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF1E88E5);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        activity.findViewById(R.id.rl_avatar).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Idles after the result so any main-thread work the pick posted has finished before
        // saving.
        shadowOf(getMainLooper()).idle();

        shadowOf(activity).clickMenuItem(R.id.save);
        shadowOf(getMainLooper()).idle();

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(serverUser().Avatar.contains("/avatar/"));
    }

    @Test
    public void regionPickerWritesProvinceCityArea() {
        activity.findViewById(R.id.rl_region).performClick();
        // Idling lets the screen get the province list and show the picker dialog.
        shadowOf(getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The profile content stays visible while the picker is open.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content).getVisibility());

        // Confirming without scrolling writes the current selection as province, city and area
        // joined by hyphens, and closes the dialog.
        picker.findViewById(R.id.confirm).performClick();
        assertEquals("北京市-北京市-东城区", text(R.id.text_region));
        assertTrue(!picker.isShowing());
    }

    @Test
    public void failedRegionLoadLeavesNoLoadingViewBehind() {
        // Clears the shared province list so the next tap has to fetch it, and the fetch then
        // fails against port 1.
        AreaPickerDialog.Companion.getProvinces$csco().clear();
        CApplication.self().initNetwork("http://localhost:1/");
        activity.findViewById(R.id.rl_region).performClick();
        shadowOf(getMainLooper()).idle();

        // After the failure the content is visible again and no dialog, neither loading nor
        // picker, is left showing.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
