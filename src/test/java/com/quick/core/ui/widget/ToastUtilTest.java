/*
 * Checks ToastUtil.showToast on the application context: an empty text creates no toast at all, so
 * getLatestToast stays null, while other text is shown as given.
 */
package com.quick.core.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Test
    public void showsTheMessageAndSkipsAnEmptyOne() {
        ToastUtil.showToast(RuntimeEnvironment.getApplication(), "");
        assertNull(ShadowToast.getLatestToast());
        ToastUtil.showToast(RuntimeEnvironment.getApplication(), "已保存");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }
}
