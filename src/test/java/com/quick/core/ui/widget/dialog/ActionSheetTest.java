/*
 * Builds an ActionSheet with a cancel title and two others and clicks its views by id: 10 is the
 * mask, 100 the cancel button and 102 the second of the other titles.
 */
package com.quick.core.ui.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionSheetTest {

    @Test
    public void sheetListsTheTitlesAndReportsThePickedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> picked = new ArrayList<>();
        ActionSheet sheet = new ActionSheet(activity).setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍照", "从相册选择")
                .setOnItemClickListener((position, view) -> picked.add(position));
        sheet.showSheet();
        assertTrue(sheet.isShowing());
        assertEquals("从相册选择", ((Button) sheet.findViewById(102)).getText().toString());
        assertEquals("取消", ((Button) sheet.findViewById(100)).getText().toString());

        // The mask only closes the sheet when asked to.
        sheet.findViewById(10).performClick();
        assertTrue(sheet.isShowing());

        sheet.findViewById(102).performClick();
        // Id 102 reaches the listener as position 1, the second of the other titles, and the click
        // closes the sheet.
        assertEquals("[1]", picked.toString());
        assertFalse(sheet.isShowing());
        assertFalse(sheet.isNoButtonPicked());

        // The same sheet object is shown again rather than a new one being built.
        sheet.showSheet();
        // Shown again, the sheet comes in anew instead of keeping the faded-out frame of its exit.
        assertFalse(sheet.findViewById(10).getAnimation().getFillAfter());
        sheet.findViewById(100).performClick();
        assertFalse(sheet.isShowing());
        // isNoButtonPicked is false after one of the other titles was picked and true after cancel
        // closed the sheet.
        assertTrue(sheet.isNoButtonPicked());
    }
}
