/*
 * Covers the other profile editor, including its loaded fields, an avatar pick gated on camera and
 * storage permissions, and saving. Native graphics mode makes Bitmap encoding and decoding real,
 * so the screen can read the PNG the test writes. setUp signs in and idles so the profile load has
 * filled the screen. The tests check a granted pick followed by a save, a denial followed by a
 * grant under request code 2, and a pick whose content URI cannot be read.
 */
package org.cn.csco.module.user.ui.info;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.cn.csco.ApiServerRule;
import org.cn.csco.R;
import org.cn.csco.module.account.api.UserService;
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
 * The other profile screen on the same layout, whose avatar pick goes through a permission check.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JUserInfoActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule(true);

    /**
     * The two permissions the avatar tap checks; the same array is used to grant them and to build
     * the simulated permission results.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private JUserInfoActivity activity;

    @Before
    public void setUp() {
        api.signIn(ApiServerRule.MEMBER);
        activity = Robolectric.buildActivity(JUserInfoActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Expects the tap to open GET_CONTENT straight away, which holds only when both permissions
     * are already granted.
     */
    private Intent openPicker() {
        activity.findViewById(R.id.image_avatar).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        return picker;
    }

    @Test
    public void loadedProfileShowsAndPickedAvatarIsSaved() throws Exception {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content).getVisibility());
        assertEquals("张明", ((TextView) activity.findViewById(R.id.et_name)).getText().toString());
        assertEquals("北京协和医院", ((TextView) activity.findViewById(R.id.text_company)).getText().toString());
        // On this screen the rl_id row stays hidden after loading.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_id).getVisibility());

        // Writes a real 400 by 300 PNG to the cache dir, so the pick hands the screen a file it
        // can decode.
        File photo = new File(activity.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF43A047);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Granting the permissions before the tap makes the screen open the picker instead of
        // asking for permissions.
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        shadowOf(activity).receiveResult(openPicker(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        shadowOf(activity).clickMenuItem(R.id.save);
        shadowOf(getMainLooper()).idle();

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // After the upload, the server's avatar URL contains the /avatar/ path.
        assertTrue(RetrofitClient.createService(UserService.class).getMyInfo(UserSession.getToken())
                .blockingFirst().data.Avatar.contains("/avatar/"));
    }

    @Test
    public void avatarPickWaitsForPermissions() {
        activity.findViewById(R.id.image_avatar).performClick();
        // Without the permissions granted, the tap asks for them with request code 2 instead of
        // opening the picker.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Draining this intent here means the later null check sees only what the screen itself
        // started.
        shadowOf(activity).getNextStartedActivity(); // the system's permission request

        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Delivers the results directly, as the system would after the user answers.
        activity.onRequestPermissionsResult(2, PERMISSIONS, denied);
        shadowOf(getMainLooper()).idle();
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        // Denial shows a dialog and opens no picker.
        assertNull(shadowOf(activity).getNextStartedActivity());

        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // Answering the same request code with grants opens the picker without another tap.
        activity.onRequestPermissionsResult(2, PERMISSIONS, granted);
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void unreadablePickShowsAToast() {
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        // The picker answers with a content URI that cannot be read here, so the screen reports
        // that getting the file failed.
        shadowOf(activity).receiveResult(openPicker(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media.example/images/1")));
        assertEquals("文件获取失败", ShadowToast.getTextOfLatestToast());
    }
}
