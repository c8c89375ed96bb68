package org.cn.csco;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A section of the home tab: a header with the section title (android:text) and a "more" link,
 * then the rows the home tab adds. The header is the titleLayout the home tab makes clickable.
 */
public class HomeTitleViewSection extends LinearLayout {

    private final View titleLayout;
    private final LinearLayout content;

    public HomeTitleViewSection(Context context) {
        this(context, null);
    }

    public HomeTitleViewSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_home_title_section, this, true);
        titleLayout = findViewById(R.id.section_title_layout);
        content = findViewById(R.id.section_content);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        ((TextView) findViewById(R.id.section_title)).setText(a.getText(0));
        a.recycle();
    }

    public View getTitleLayout() {
        return titleLayout;
    }

    /**
     * Lines between the header and the rows, and between rows.
     */
    public void setDividersVisible(boolean visible) {
        content.setShowDividers(visible ? SHOW_DIVIDER_BEGINNING | SHOW_DIVIDER_MIDDLE : SHOW_DIVIDER_NONE);
    }

    public void addContentView(View row) {
        content.addView(row);
    }
}
