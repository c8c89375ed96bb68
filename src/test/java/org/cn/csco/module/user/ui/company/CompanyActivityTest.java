/*
 * Drives the company search screen. Typing into the keyword field fills the list from the server,
 * and tapping an entry copies its text back into the field. The confirm menu item then finishes
 * the screen with RESULT_OK and that text as the "value" extra.
 */
package org.cn.csco.module.user.ui.company;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import org.cn.csco.ApiServerRule;
import org.cn.csco.R;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The company search the profile's "工作单位" row opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule(true);

    @Before
    public void setUp() {
        api.signIn(ApiServerRule.MEMBER);
    }

    @Test
    public void typedKeywordListsCompaniesAndThePickedOneIsReturned() {
        CompanyActivity activity = Robolectric.buildActivity(CompanyActivity.class).setup().get();
        EditText keyword = activity.findViewById(R.id.keyword);
        ListView list = activity.findViewById(R.id.listView);

        keyword.setText("肿瘤");
        // Each keyword change is followed by an idle, but the list is checked only after the
        // second one, so it must reflect the latest keyword rather than the first.
        shadowOf(getMainLooper()).idle();
        keyword.setText("北京");
        shadowOf(getMainLooper()).idle();
        // The second keyword matches two companies on the server, and the one checked is at index
        // 1.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("北京大学肿瘤医院", list.getAdapter().getItem(1));

        // Clicking the entry copies its text into the keyword field, and the confirm item returns
        // that field's text.
        shadowOf(list).performItemClick(1);
        shadowOf(getMainLooper()).idle();
        assertEquals("北京大学肿瘤医院", keyword.getText().toString());

        shadowOf(activity).clickMenuItem(R.id.sure);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("北京大学肿瘤医院", shadowOf(activity).getResultIntent().getStringExtra("value"));
    }
}
