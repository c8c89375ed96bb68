/*
 * Opens SelectActivity with intents from launcher.createIntent, passing a title, a catalogue type,
 * a mode and a size limit. It idles the main looper so rows are bound before their view holders
 * are read. With no mode, tapping a row finishes with RESULT_OK and the row's text in the "value"
 * extra. In "multiple" mode, taps toggle rows up to the size limit, and the sure menu item returns
 * the picks joined with commas.
 */
package org.cn.csco.module.user.ui.select;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.cn.csco.ApiServerRule;
import org.cn.csco.R;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The list picker the profile screens and the completion steps open.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule(true);

    @Before
    public void setUp() {
        api.signIn(ApiServerRule.MEMBER);
    }

    /**
     * The test pattern is mode null with size 0 for single picks, and "multiple" with a limit for
     * multi-select; idling after setup lets pending main-thread work fill the list.
     */
    private SelectActivity open(int type, String mode, int size) {
        Intent intent = SelectActivity.launcher.createIntent(RuntimeEnvironment.getApplication(), "标题", type, mode, size);
        SelectActivity activity = Robolectric.buildActivity(SelectActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView list(SelectActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so these
     * helpers assume the position is on screen.
     */
    private static void tap(SelectActivity activity, int position) {
        list(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String row(SelectActivity activity, int position) {
        return ((TextView) list(activity).findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.text_data)).getText().toString();
    }

    @Test
    public void singlePickReturnsTheTappedTitle() {
        SelectActivity activity = open(0, null, 0);
        assertEquals("标题", ((TextView) activity.findViewById(R.id.text_page_title)).getText().toString());
        // Type 0 has four rows, and row 1 is the title returned below.
        assertEquals(4, list(activity).getAdapter().getItemCount());

        tap(activity, 1);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("副主任医师", shadowOf(activity).getResultIntent().getStringExtra("value"));
    }

    @Test
    public void eachTypeListsItsCatalogue() {
        // Entry i is the expected first row of type i, so types 0 to 5 are each checked.
        String[] firstRows = {"主任医师", "肿瘤内科", "肺癌", "男", "身份证", "博士"};
        for (int type = 0; type < firstRows.length; type++) {
            assertEquals("type " + type, firstRows[type], row(open(type, null, 0), 0));
        }
    }

    @Test
    public void multiplePickIsBoundedAndJoinedInListOrder() {
        SelectActivity activity = open(2, "multiple", 2);
        // Confirming with nothing picked only shows a toast and leaves the screen open.
        shadowOf(activity).clickMenuItem(R.id.sure);
        assertEquals("请选择至少一个选项", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        tap(activity, 2);
        tap(activity, 0);
        // Rows 2 and 0 fill the limit of 2, so the tap on row 1 is refused with the limit toast.
        tap(activity, 1);
        assertEquals("最多可选2个选项", ShadowToast.getTextOfLatestToast());

        shadowOf(activity).clickMenuItem(R.id.sure);
        // Row 0 of type 2 is 肺癌 and row 2 is 胃癌. They were tapped as 2 then 0, but they come back
        // in list order, as 0 then 2, joined by a comma with no space.
        assertEquals("肺癌,胃癌", shadowOf(activity).getResultIntent().getStringExtra("value"));
    }

    @Test
    public void aPickedRowReusedForAnotherItemIsUnchecked() {
        SelectActivity activity = open(2, "multiple", 2);
        tap(activity, 0);
        // Row 0 is checked at this point, and its holder is then bound to item 1, which was never
        // picked.
        RecyclerView.ViewHolder row = list(activity).findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter) list(activity).getAdapter()).bindViewHolder(row, 1); // as a scroll recycles it
        assertFalse(((CheckBox) row.itemView.findViewById(R.id.cb)).isChecked());
    }
}
