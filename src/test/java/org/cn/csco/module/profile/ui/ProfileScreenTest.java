package org.cn.csco.module.profile.ui;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.cn.csco.ApiServerRule;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the profile screens' tests start from: the stand-in server, a signed-in member, Rx on the
 * calling thread.
 */
public abstract class ProfileScreenTest {
    @Rule
    public ApiServerRule api = new ApiServerRule(true);

    @Before
    public void signIn() {
        api.signIn(ApiServerRule.MEMBER);
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Places an order the way the pay screens do, as the signed-in user; returns its id. */
    protected String order(String path, String field, String value) throws Exception {
        api.post(path, field, value);
        return api.server.lastOrderId();
    }
}
