package org.cn.csco;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cn.csco.module.MainActivity;
import org.cn.csco.module.init.GuideActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.ApiServer;

/**
 * The README's start (the host's part, not a test): starts the stand-in server, opens the app from its
 * launcher with the real CApplication and follows the screens it starts, printing each screen's texts
 * and saving it as target/start/NN-Screen.png. On the guide it goes to the last page and taps enter;
 * once login shows, it saves a signed-in user, starts the app again and taps each main tab.
 * Run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private final File out = new File("target/start");
    private int shots;

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        CApplication.self().initNetwork(server.baseUrl());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        out.mkdirs();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

        Activity last = follow(launcher);
        if (last instanceof GuideActivity) {
            ((ViewPager) last.findViewById(R.id.viewpager)).setCurrentItem(2, false);
            show(last);
            last.findViewById(R.id.textEnter).performClick();
            last = follow(shadowOf(last).getNextStartedActivity());
        }
        ApiServerRule rule = new ApiServerRule();
        rule.signIn(ApiServerRule.MEMBER);
        System.out.println("== saved user " + ApiServerRule.MEMBER + ", starting again");
        last = follow(launcher);
        if (last instanceof MainActivity) {
            for (int tab : new int[]{R.id.live, R.id.academic, R.id.vip, R.id.circle, R.id.profile}) {
                last.findViewById(tab).performClick();
                shadowOf(getMainLooper()).idle();
                show(last);
            }
        }
        server.stop();
    }

    /** Opens each screen the previous one starts, and returns the last. */
    private Activity follow(Intent intent) throws Exception {
        Activity activity = null;
        while (intent != null) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            shadowOf(getMainLooper()).idle();
            show(activity);
            intent = shadowOf(activity).getNextStartedActivity();
            // A screen that moves on by itself (the splash, after its delay) gets three seconds to do so.
            for (int i = 0; i < 30 && intent == null && !activity.isFinishing(); i++) {
                Thread.sleep(100);
                shadowOf(getMainLooper()).idle();
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        return activity;
    }

    private void show(Activity activity) throws Exception {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        String name = String.format("%02d-%s", ++shots, activity.getClass().getSimpleName());
        System.out.println("== " + name + ": " + texts);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream file = new FileOutputStream(new File(out, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
    }

    private static void texts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
