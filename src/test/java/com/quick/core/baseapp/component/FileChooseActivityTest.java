/*
 * Builds a small tree in a temporary folder, opens FileChooseActivity on it and walks the list by
 * item clicks: into a folder, back up through its first row, and finally onto a file, which
 * finishes the screen with RESULT_OK and the file's absolute path in the path extra.
 */
package com.quick.core.baseapp.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quick.com.core.R;

@RunWith(RobolectricTestRunner.class)
public class FileChooseActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pickingAFileInAFolderReturnsItsPath() throws Exception {
        File docs = folder.newFolder("docs");
        File report = new File(docs, "report.pdf");
        assertTrue(report.createNewFile());
        folder.newFile("a.txt");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileChooseActivity.class)
                .putExtra("rootPath", folder.getRoot().getPath());
        FileChooseActivity activity = Robolectric.buildActivity(FileChooseActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv);
        // A back row, then folders before files.
        assertEquals("[存储卡, docs, a.txt]", titles(list).toString());

        // Row 1 is docs; inside it the first row, labelled with the folder's own name, leads back
        // to the parent.
        list.performItemClick(null, 1, 0);
        assertEquals("[docs, report.pdf]", titles(list).toString());
        list.performItemClick(null, 0, 0);
        assertEquals("[存储卡, docs, a.txt]", titles(list).toString());
        // Opening and leaving folders does not finish the screen; only picking a file does.
        assertFalse(activity.isFinishing());

        list.performItemClick(null, 1, 0);
        // The first click reopens docs, the second picks report.pdf at row 1.
        list.performItemClick(null, 1, 0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(report.getAbsolutePath(), shadowOf(activity).getResultIntent().getStringExtra("path"));
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is rendered through the adapter and read from fc_title, so the list shows
            // what a user would see.
            TextView title = list.getAdapter().getView(i, null, list).findViewById(R.id.fc_title);
            titles.add(title.getText().toString());
        }
        return titles;
    }
}
