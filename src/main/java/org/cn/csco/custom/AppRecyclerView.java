/*
 * Presets an XRecyclerView so that every instance gets a vertical divider decoration, a vertical
 * LinearLayoutManager and a fixed refresh progress style. This happens whichever constructor is
 * used, including inflation from XML.
 */
package org.cn.csco.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvidor.core.ui.view.DividerItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.cn.csco.R;

public class AppRecyclerView extends XRecyclerView {

    public AppRecyclerView(Context context) {
        // Chaining with null attributes and then a zero style sends every construction path
        // through the three-argument constructor, so the setup below lives in one place.
        this(context, null);
    }

    public AppRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The decoration is added before the layout manager is set, using the divider drawable
        // from resources.
        addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL, R.drawable.divider));
        LinearLayoutManager manager = new LinearLayoutManager(context);
        setLayoutManager(manager);
        setRefreshProgressStyle(17);
    }
}
