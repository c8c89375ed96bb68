/*
 * Handles a long press on a tree node's view. The node's own listener takes precedence, then the
 * tree-wide listener. The node is toggled only when neither listener exists and auto-toggle is on.
 */
package org.cn.csco.module.ebook.treeview.view;

import android.view.View;

import org.cn.csco.module.ebook.treeview.model.TreeNode;

class NodeLongClickListener implements View.OnLongClickListener {
    final AndroidTreeView treeView;
    final TreeNode node;

    /**
     * 构造函数
     */
    NodeLongClickListener(AndroidTreeView treeView, TreeNode node) {
        this.treeView = treeView;
        this.node = node;
    }

    @Override
    public boolean onLongClick(View v) {
        if (node.getLongClickListener() != null) {
            return node.getLongClickListener().onLongClick(node, node.getValue());
        } else if (treeView.nodeLongClickListener != null) {
            return treeView.nodeLongClickListener.onLongClick(node, node.getValue());
        } else if (treeView.enableAutoToggle) {
            treeView.toggleNode(node);
        }
        // The toggle path returns false, so the long press is not reported as consumed.
        return false;
    }
}
