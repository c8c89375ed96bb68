/*
 * Builds a pull-to-refresh header: a horizontally centred row holding a rotating arrow image, an
 * initially hidden indeterminate progress bar of the same size, and a green status label. All
 * pixel sizes scale by the shorter screen side over 720, so the layout keeps its proportions in
 * either orientation.
 */
package onekeyshare.themes.classic;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mob.tools.utils.ResHelper;

public class PRTHeader extends LinearLayout {
    private RotateImageView rotateImage;
    private ProgressBar progressBar;
    private TextView statusText;

    public PRTHeader(Context context) {
        super(context);
        int[] screenSize = ResHelper.getScreenSize(context);
        int width = screenSize[0];
        if (width > screenSize[1]) {
            width = screenSize[1];
        }
        // e.g. a 1080x1920 screen gives hw 1.5, so the image is 96 px with 36 px top and bottom
        // margins.
        float hw = width / 720f;

        setOrientation(VERTICAL);

        LinearLayout content = new LinearLayout(context);
        LinearLayout.LayoutParams lp;
        lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        addView(content, lp);

        rotateImage = new RotateImageView(context);
        int resId = ResHelper.getBitmapRes(context, "ssdk_oks_ptr_ptr");
        // The image is only set when the lookup returns a positive resource id.
        if (resId > 0) {
            rotateImage.setImageResource(resId);
        }
        int size = (int) (hw * 64);
        lp = new LinearLayout.LayoutParams(size, size);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.topMargin = lp.bottomMargin = (int) (hw * 24);
        content.addView(rotateImage, lp);

        progressBar = new ProgressBar(context);
        resId = ResHelper.getBitmapRes(context, "ssdk_oks_classic_progressbar");
        progressBar.setIndeterminateDrawable(context.getResources().getDrawable(resId));
        // Reuses the image's params, so the bar gets the same square size, centring and margins.
        content.addView(progressBar, lp);
        progressBar.setVisibility(View.GONE);

        statusText = new TextView(getContext());
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int p = (int) (hw * 24);
        statusText.setPadding(p, 0, p, 0);
        statusText.setTextColor(0xff09bb07);
        // New params, so the label wraps its text instead of taking the image's square size.
        lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        content.addView(statusText, lp);
    }

}
