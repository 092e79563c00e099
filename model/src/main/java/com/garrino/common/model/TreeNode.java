/*
 * Represents one node of a Tree, keyed by a generic ID and pointing to its parent by ID, with
 * display fields for a link and a list of nested children. addChild stamps each child with this
 * node's ID as its parent, this node's depth plus one and this node's tree, which is the state
 * isChecked and getLabelName later read. toString renders the node and its subtree recursively as
 * HTML list items inside the markup that Tree.toString wraps.
 */
package com.garrino.common.model;

import java.util.ArrayList;
import java.util.List;

public class TreeNode<T> {

    private T nodeID;

    private T parentID;

    private String name;

    private String url;

    /**
     * 0 for roots; set by Tree.addChild or by the parent's addChild, and not recomputed if the
     * node is moved later.
     */
    private int depth;

    private String target;

    private int nodeIndex;

    private Object data;
    
    /**
     * Shared owner whose checkIds decide isChecked; null until the node or an ancestor is attached
     * to a tree.
     */
    private Tree<T> tree;

    // normal node
    private List<TreeNode<T>> childs = new ArrayList<TreeNode<T>>();

    // ---------get && set方法区----------//
    public void addChild(TreeNode<T> node) {
        // Overwrites any parent ID the child carried and copies depth and tree as they are now, so
        // attach this node to its tree first; grandchildren already under the child keep their old
        // depth.
        node.setParentID(this.nodeID);
        node.setDepth(this.getDepth() + 1);
        node.tree = this.tree;
        this.childs.add(node);
    }

    public boolean removeChild(TreeNode<T> node) {
        // TreeNode does not override equals, so removal matches the same instance; the removed
        // node keeps its parent ID, depth and tree.
        return this.childs.remove(node);
    }

    public List<TreeNode<T>> getChilds() {
        return childs;
    }

    /**
     * The new list is used as is: its nodes' depth, parent ID and tree are not updated.
     */
    public void setChilds(List<TreeNode<T>> childs) {
        this.childs = childs;
    }

    public String getName() {
        return name;
    }

    public String getLabelName() {
        // Returns only the indent prefix, not the name: depth 0 gives an empty string, depth 1 one
        // branch mark, and depth 3 two vertical bars followed by the branch mark.
        StringBuilder builder = new StringBuilder();
        for (int i = 1; i < depth; i++) {
            builder.append("&nbsp;&nbsp;&nbsp;│");
        }
        if (depth > 0) {
            builder.append("&nbsp;&nbsp;&nbsp;├─ ");
        }
        return builder.toString();
    }

    public void setName(String name) {
        this.name = name;
    }

    public T getNodeID() {
        return nodeID;
    }

    public void setNodeID(T nodeID) {
        this.nodeID = nodeID;
    }

    public T getParentID() {
        return parentID;
    }

    public void setParentID(T parentID) {
        this.parentID = parentID;
    }

    public int getNodeIndex() {
        return nodeIndex;
    }

    public void setNodeIndex(int nodeIndex) {
        this.nodeIndex = nodeIndex;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isChecked() {
        // Throws NullPointerException if the node was never attached to a tree.
        return this.tree.getCheckIds().contains(this.getNodeID());
    }

    public Tree<T> getTree() {
        return tree;
    }

    public void setTree(Tree<T> tree) {
        this.tree = tree;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
    // ---------get && set方法区----------//

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("<li id='");
        builder.append(escapeHtml(this.nodeID));
        // Nodes with children get the folder class and leaves get the file class; the same child
        // check is repeated below to open the nested list.
        if (this.childs.size() > 0) {
            builder.append("'><span class='folder'><a href='");
        } else {
            builder.append("'><span class='file'><a href='");
        }
        builder.append(escapeHtml(url));
        builder.append("' target='");
        builder.append(escapeHtml(target));
        builder.append("' onclick='open_list(this)'>");
        builder.append(escapeHtml(this.name));
        builder.append("</a></span>");
        if (this.childs.size() > 0) {
            builder.append("<ul>");
            for (TreeNode<T> childNode : this.childs) {
                builder.append(childNode.toString());
            }
            builder.append("</ul>");
        }
        return builder.toString();
    }

    private static String escapeHtml(Object value) {
        String text = String.valueOf(value);
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            case '&': out.append("&amp;"); break;
            case '<': out.append("&lt;"); break;
            case '>': out.append("&gt;"); break;
            case '"': out.append("&quot;"); break;
            case '\'': out.append("&#39;"); break;
            default: out.append(c);
            }
        }
        return out.toString();
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

}
