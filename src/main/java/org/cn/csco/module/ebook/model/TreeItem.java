package org.cn.csco.module.ebook.model;

import org.cn.csco.module.ebook.treeview.model.TreeNode;

/**
 * A tree node with the id of the section it shows, used while building the outline.
 */
public class TreeItem {
    public String id;
    public TreeNode node;

    public TreeItem(String id, TreeNode node) {
        this.id = id;
        this.node = node;
    }
}
