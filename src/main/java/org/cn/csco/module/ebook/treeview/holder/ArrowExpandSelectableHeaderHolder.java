/*
 * The tree view creates one holder per node through the Context constructor. It calls
 * createNodeView once, then toggle each time the node opens or closes. The holder keeps the title
 * and whether the node has children, so toggle can rebuild the text without the node.
 */
package org.cn.csco.module.ebook.treeview.holder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import org.cn.csco.module.ebook.model.GuideItem;
import org.cn.csco.module.ebook.treeview.model.TreeNode;

/**
 * An outline row: an arrow that shows whether the section is open, then the section title.
 */
public class ArrowExpandSelectableHeaderHolder extends TreeNode.BaseNodeViewHolder<ArrowExpandSelectableHeaderHolder.HeaderItemData> {
    private TextView titleView;
    private String title;
    private boolean hasChildren;

    public ArrowExpandSelectableHeaderHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, HeaderItemData value) {
        title = value.item.title;
        // Children are counted when the row is built; the arrow is decided from that count.
        hasChildren = !node.getChildren().isEmpty();
        // 10 dp in pixels for this screen, e.g. 20 px at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        titleView = new TextView(context);
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Starts closed, matching the tree view, which builds every node collapsed.
        toggle(false);
        return titleView;
    }

    /**
     * Sections without children show no arrow.
     */
    @Override
    public void toggle(boolean active) {
        // toggle may run before any row exists, for example during a restore; it does nothing
        // then.
        if (titleView != null) {
            titleView.setText((hasChildren ? (active ? "▾ " : "▸ ") : "") + title);
        }
    }

    public static class HeaderItemData {
        public GuideItem item;

        public HeaderItemData(GuideItem item) {
            this.item = item;
        }
    }
}
