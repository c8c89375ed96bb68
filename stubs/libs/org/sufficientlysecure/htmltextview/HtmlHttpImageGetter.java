// Stand-in for html-textview (org.sufficientlysecure:html-textview): the image getter for img
// tags with http(s) sources (not served by any registry). It fetches nothing: each image is an
// empty placeholder as wide as the text view when matchParentWidth is set.
package org.sufficientlysecure.htmltextview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

public class HtmlHttpImageGetter implements Html.ImageGetter {

    private final TextView container;
    private final boolean matchParentWidth;

    public HtmlHttpImageGetter(TextView textView, String baseUrl, boolean matchParentWidth) {
        this.container = textView;
        this.matchParentWidth = matchParentWidth;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable placeholder = new ColorDrawable(Color.LTGRAY);
        int width = matchParentWidth ? container.getWidth() : 0;
        placeholder.setBounds(0, 0, width, width / 2);
        return placeholder;
    }
}
