package org.cn.csco.module.ebook.treeview.model;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the outline tree: a value, its children in order, and the holder that draws it.
 */
public class TreeNode {
    private final Object value;
    private final List<TreeNode> children = new ArrayList<>();
    private BaseNodeViewHolder viewHolder;
    private TreeNodeLongClickListener longClickListener;

    public TreeNode(Object value) {
        this.value = value;
    }

    /**
     * The invisible top of a tree; only its children are shown.
     */
    public static TreeNode root() {
        return new TreeNode(null);
    }

    public TreeNode addChild(TreeNode child) {
        children.add(child);
        return this;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public Object getValue() {
        return value;
    }

    public void setViewHolder(BaseNodeViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public BaseNodeViewHolder getViewHolder() {
        return viewHolder;
    }

    public TreeNodeLongClickListener getLongClickListener() {
        return longClickListener;
    }

    public interface TreeNodeClickListener {
        void onNodeClicked(TreeNode node, Object value);
    }

    public interface TreeNodeLongClickListener {
        boolean onLongClick(TreeNode node, Object value);
    }

    /**
     * Draws one node's row. Subclasses need a public (Context) constructor to serve as a tree's
     * default holder.
     */
    public abstract static class BaseNodeViewHolder<E> {
        protected final Context context;

        public BaseNodeViewHolder(Context context) {
            this.context = context;
        }

        public abstract View createNodeView(TreeNode node, E value);

        /**
         * Called when the node's children are shown (true) or hidden (false).
         */
        public void toggle(boolean active) {
        }
    }
}
