/*
 * getView builds everything once: for each node it creates a holder, a header and a hidden child
 * container, and records the container in itemViews. The expanded set tracks which nodes are open,
 * separately from view visibility. A header click notifies the listener and, with auto-toggle on,
 * flips the node; expandAll and restoreState go through the same setExpanded without animation.
 * containerStyle and defaultViewHolder are read only while building, so they must be set before
 * getView. getSaveState and restoreState turn the expanded set into index paths and back, so a
 * saved state fits only a tree of the same shape.
 */
package org.cn.csco.module.ebook.treeview.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.cn.csco.module.ebook.treeview.model.TreeNode;

/**
 * Shows a TreeNode tree as nested rows. Each node's children sit in a container under its row,
 * indented by the container style; a collapsed node hides that container.
 */
public class AndroidTreeView {
    private final Context context;
    private final TreeNode root;
    private boolean useAnimation;
    private boolean use2dScroll;
    private int containerStyle;
    private TreeNode.TreeNodeClickListener nodeClickListener;
    /**
     * Instantiated by reflection for nodes that have no holder of their own.
     */
    private Class<? extends TreeNode.BaseNodeViewHolder> defaultViewHolder;
    TreeNode.TreeNodeLongClickListener nodeLongClickListener;
    boolean enableAutoToggle = true;
    /**
     * Maps each node, root included, to the container that holds its children's rows.
     */
    private final Map<TreeNode, ViewGroup> itemViews = new HashMap<>();
    private final Set<TreeNode> expanded = new HashSet<>();

    public AndroidTreeView(Context context, TreeNode root) {
        this.context = context;
        this.root = root;
    }

    public void setDefaultAnimation(boolean useAnimation) {
        this.useAnimation = useAnimation;
    }

    public void setUse2dScroll(boolean use2dScroll) {
        this.use2dScroll = use2dScroll;
    }

    public void setDefaultContainerStyle(int style) {
        this.containerStyle = style;
    }

    public void setDefaultNodeClickListener(TreeNode.TreeNodeClickListener listener) {
        this.nodeClickListener = listener;
    }

    public void setDefaultViewHolder(Class<? extends TreeNode.BaseNodeViewHolder> holderClass) {
        this.defaultViewHolder = holderClass;
    }

    public void setUseAutoToggle(boolean enableAutoToggle) {
        this.enableAutoToggle = enableAutoToggle;
    }

    /**
     * Builds the whole tree, every node collapsed, inside a scroll view (both directions with 2D
     * scroll).
     */
    public View getView() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // The root has no row; its container is the top-level content.
        itemViews.put(root, content);
        addChildViews(root);
        // The root counts as open; its container is never hidden, and the state paths skip it.
        expanded.add(root);

        ScrollView scrollView = new ScrollView(context);
        // Nesting the horizontal scroll inside the vertical one lets wide, deeply indented rows
        // scroll sideways.
        if (use2dScroll) {
            HorizontalScrollView horizontal = new HorizontalScrollView(context);
            horizontal.addView(content);
            scrollView.addView(horizontal);
        } else {
            scrollView.addView(content);
        }
        return scrollView;
    }

    private void addChildViews(TreeNode parent) {
        ViewGroup container = itemViews.get(parent);
        for (TreeNode node : parent.getChildren()) {
            // createNodeView registers the child's container before the recursion, so
            // addChildViews finds it; rows are added depth-first.
            container.addView(createNodeView(node));
            addChildViews(node);
        }
    }

    @SuppressWarnings("unchecked")
    private View createNodeView(TreeNode node) {
        TreeNode.BaseNodeViewHolder holder = node.getViewHolder();
        if (holder == null) {
            try {
                // An unset defaultViewHolder or a missing (Context) constructor surfaces here as a
                // RuntimeException.
                holder = defaultViewHolder.getConstructor(Context.class).newInstance(context);
            } catch (Exception e) {
                throw new RuntimeException("Cannot create view holder " + defaultViewHolder, e);
            }
            node.setViewHolder(holder);
        }
        View header = holder.createNodeView(node, node.getValue());
        // The listener is read at click time, so setting it after getView still takes effect.
        header.setOnClickListener(v -> {
            if (nodeClickListener != null) {
                nodeClickListener.onNodeClicked(node, node.getValue());
            }
            if (enableAutoToggle) {
                toggleNode(node);
            }
        });
        header.setOnLongClickListener(new NodeLongClickListener(this, node));

        // The four-argument constructor applies containerStyle as the default style resource; 0
        // applies none.
        LinearLayout items = new LinearLayout(context, null, 0, containerStyle);
        items.setOrientation(LinearLayout.VERTICAL);
        // Every node starts collapsed.
        items.setVisibility(View.GONE);
        itemViews.put(node, items);

        LinearLayout wrapper = new LinearLayout(context);
        wrapper.setOrientation(LinearLayout.VERTICAL);
        wrapper.addView(header);
        wrapper.addView(items);
        return wrapper;
    }

    void toggleNode(TreeNode node) {
        // The open state comes from the expanded set, not from visibility.
        setExpanded(node, !expanded.contains(node), useAnimation);
    }

    public void expandAll() {
        expandAll(root);
    }

    private void expandAll(TreeNode parent) {
        for (TreeNode node : parent.getChildren()) {
            setExpanded(node, true, false);
            expandAll(node);
        }
    }

    private void setExpanded(TreeNode node, boolean expand, boolean animate) {
        ViewGroup items = itemViews.get(node);
        if (expand) {
            expanded.add(node);
        } else {
            expanded.remove(node);
        }
        if (node.getViewHolder() != null) {
            node.getViewHolder().toggle(expand);
        }
        // items is null before getView has built this node; in that case only the set and the
        // holder change.
        if (items == null) {
            return;
        }
        items.clearAnimation();
        if (!animate) {
            // Resets any fixed height an animation may have left, such as the 0 set when an expand
            // starts.
            items.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            items.setVisibility(expand ? View.VISIBLE : View.GONE);
            items.requestLayout();
            return;
        }
        if (expand) {
            // Measures at the parent's width to learn the full height; a width of 0 (not yet laid
            // out) measures unconstrained.
            int width = ((View) items.getParent()).getWidth();
            items.measure(View.MeasureSpec.makeMeasureSpec(width, width > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int height = items.getMeasuredHeight();
            // Starts at height 0 but visible, so the expand animation can grow it to the measured
            // height.
            items.getLayoutParams().height = 0;
            items.setVisibility(View.VISIBLE);
            startAnimation(items, new ExpandAnimation(items, height), height);
        } else {
            // Collapse starts from the height of the last measure pass.
            int height = items.getMeasuredHeight();
            startAnimation(items, new CollapseAnimation(items, height), height);
        }
    }

    /**
     * For example, a 300 px container at density 2 animates for 150 ms.
     */
    private void startAnimation(View view, android.view.animation.Animation animation, int height) {
        // One pixel per dp each millisecond
        animation.setDuration((int) (height / context.getResources().getDisplayMetrics().density));
        view.startAnimation(animation);
    }

    /**
     * The expanded nodes as paths of child indexes, e.g. "0;0:2" for the first top node and its
     * third child.
     */
    public String getSaveState() {
        StringBuilder state = new StringBuilder();
        collectState(root, "", state);
        return state.toString();
    }

    private void collectState(TreeNode parent, String path, StringBuilder state) {
        List<TreeNode> children = parent.getChildren();
        for (int i = 0; i < children.size(); i++) {
            // A path joins child indexes with ":"; a top-level node is just its index, e.g. "2".
            String childPath = path.isEmpty() ? String.valueOf(i) : path + ":" + i;
            if (expanded.contains(children.get(i))) {
                if (state.length() > 0) {
                    state.append(';');
                }
                state.append(childPath);
            }
            // Recursion runs whatever this node's state, so open nodes inside a collapsed parent
            // are saved too.
            collectState(children.get(i), childPath, state);
        }
    }

    /**
     * Expands exactly the nodes named by a getSaveState string and collapses the others.
     */
    public void restoreState(String state) {
        Set<String> paths = new HashSet<>();
        if (!TextUtils.isEmpty(state)) {
            // Paths match by position only; paths naming no node are ignored.
            for (String path : state.split(";")) {
                paths.add(path);
            }
        }
        restoreState(root, "", paths);
    }

    private void restoreState(TreeNode parent, String path, Set<String> paths) {
        List<TreeNode> children = parent.getChildren();
        for (int i = 0; i < children.size(); i++) {
            String childPath = path.isEmpty() ? String.valueOf(i) : path + ":" + i;
            // Every node is set, so nodes not named collapse, and none animate.
            setExpanded(children.get(i), paths.contains(childPath), false);
            restoreState(children.get(i), childPath, paths);
        }
    }
}
