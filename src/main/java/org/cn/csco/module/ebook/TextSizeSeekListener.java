/*
 * Drives text size from the seek bar. Progress changes only move the selection highlight;
 * releasing the thumb stores the size name and asks the page to run setTextSize().
 */
package org.cn.csco.module.ebook;

import android.widget.SeekBar;

import com.fenvidor.core.file.Logger;

class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final TextGuideInfoActivity activity;

    TextSizeSeekListener(TextGuideInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Logger.logInt("progress", progress);
        activity.setTextSizeSelected(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // Progress 0..4 maps to levels 1..5; for example, progress 2 gives level 3.
        activity.textSizeName = TextSizes.toName(progress + 1);
        activity.webView.loadUrl("javascript:setTextSize()");
    }
}
