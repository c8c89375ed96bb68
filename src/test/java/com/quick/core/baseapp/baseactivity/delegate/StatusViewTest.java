/*
 * Opens FileChooseActivity with a root path, then checks the frame its pageControl delegate
 * builds: the nav bar title, showMessage as a toast, and the StatusView title bar taking over the
 * content area until its refresh button is pressed.
 */
package com.quick.core.baseapp.baseactivity.delegate;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quick.core.baseapp.component.FileChooseActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import quick.com.core.R;

/**
 * The page frame of a quick screen (FileChooseActivity): nav bar title, toasts, and the status page.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusViewTest {

    @Test
    public void statusPageReplacesTheContentUntilRefreshed() {
        // The screen is given a rootPath extra; / is enough for this frame test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileChooseActivity.class).putExtra("rootPath", "/");
        FileChooseActivity activity = Robolectric.buildActivity(FileChooseActivity.class, intent).setup().get();
        BaseViewDelegate page = activity.pageControl;
        // The title text is the second child of the nav bar's view.
        TextView title = (TextView) ((ViewGroup) page.getNavBar().getView()).getChildAt(1);
        assertEquals("本地文件", title.getText().toString());
        activity.showMessage("已复制");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        StatusView status = (StatusView) page.getTitleBar();
        List<String> retries = new ArrayList<>();
        status.addRightButton("重新加载", v -> retries.add("retry"));
        // Here setTitleRes receives a status code: 1 hides baseContent and shows the status item
        // with the server-error text.
        status.setTitleRes(1);
        assertEquals(View.GONE, activity.findViewById(R.id.baseContent).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.statusItem).getVisibility());
        assertEquals("服务器出错了", ((TextView) activity.findViewById(R.id.tvStatus)).getText().toString());

        // Refresh brings the content back, hides the status item and runs the listener given to
        // addRightButton.
        activity.findViewById(R.id.btnRefresh).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.baseContent).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.statusItem).getVisibility());
        assertEquals("[retry]", retries.toString());
    }
}
