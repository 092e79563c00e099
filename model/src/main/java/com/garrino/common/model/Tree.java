/*
 * Builds and holds a forest of TreeNode roots, either from explicit addChild calls or by linking a
 * flat list through parent IDs in makeTree, and renders it as a nested HTML list. The tree owns
 * the list of checked IDs that each attached node reads in isChecked, so nodes must reach the tree
 * through addChild before that is called. getLayoutChilds flattens the forest back into
 * depth-first order, which a caller can pair with each node's depth and label prefix.
 */
package com.garrino.common.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Tree<T> {
    
    private String id;
    
    private String name;
    
    //是否有多选框
    private boolean showCheck = false;
    
    //已经选择过的多选框绑定的id
    private List<T> checkIds = new ArrayList<T>();

    /**
     * Root nodes only; addChild gives each one depth 0 and a reference back to this tree, and
     * their descendants hang off TreeNode.childs.
     */
    private List<TreeNode<T>> childs = new ArrayList<TreeNode<T>>();

    //---------get && set方法区----------//
    
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShowCheck() {
        return showCheck;
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    public List<TreeNode<T>> getChilds() {
        return childs;
    }

    /**
     * Attach a root here before adding children beneath it, because TreeNode.addChild copies the
     * parent's tree reference at the moment it is called.
     */
    public boolean addChild(TreeNode<T> node) {
        node.setDepth(0);
        node.setTree(this);
        return childs.add(node);
    }

    /**
     * 平铺树形
     * @return
     */
    public List<TreeNode<T>> getLayoutChilds() {
        // Pre-order walk: with roots A (children B, C) and D, the result is A, B, C, D.
        List<TreeNode<T>> list = new ArrayList<TreeNode<T>>();
        for (TreeNode<T> treeNode : childs) {
            list.add(treeNode);
            layoutChildNode(list, treeNode);
        }
        return list;
    }
    
    /**
     * 递归调用进行平铺树形
     * @param list
     * @param treeNode
     */
    private void layoutChildNode(List<TreeNode<T>> list,TreeNode<T> treeNode) {
        List<TreeNode<T>> nodes = treeNode.getChilds();
        for (TreeNode<T> node : nodes) {
            list.add(node);
            layoutChildNode(list, node);
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<T> getCheckIds() {
        return checkIds;
    }

    public void setCheckIds(List<T> checkIds) {
        this.checkIds = checkIds;
    }
    //---------get && set方法区----------//
    
    /**
     * 用带id的ul标签代表了树形
     */
    @Override
    public String toString(){
        // A null id or null node field is rendered as the text null, since escapeHtml goes through
        // String.valueOf.
        StringBuilder buffer = new StringBuilder();
        buffer.append("<ul id=\"");
        buffer.append(escapeHtml(id));
        buffer.append("\"  class=\"filetree\">");
        
        Iterator<TreeNode<T>> iter = childs.iterator();
        while(iter.hasNext()){
            TreeNode<T> node = iter.next();
            buffer.append(node.toString());
        }
        buffer.append("</ul>");
        return buffer.toString();
    }
    
    /**
     * Escapes the five HTML-special characters, including the apostrophe, so values can sit inside
     * the single-quoted attributes that TreeNode writes.
     */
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
    
    /**
     * 从List生成树
     * @param list
     */
    public void makeTree(List<TreeNode<T>> list){
        
        // A node is a root when its parent ID is null or prints as 0; any other node is reached
        // only through its parent, so a node whose parent is not in the list is left out. Example:
        // A(id 1, parent 0), B(id 2, parent 1), C(id 3, parent 2) gives root A at depth 0, B at 1
        // and C at 2.
        Iterator<TreeNode<T>> iterator = list.iterator();
        while(iterator.hasNext()){
            TreeNode<T> node = iterator.next();
            if(node.getParentID()==null || node.getParentID().toString().equals("0")){
                this.addChild(node);                   
                this.makeTreeNode(node,list);
            }else{
                continue;
            }
        }
    }
    
    /**
     * 从子节点生成树
     * @param node
     * @param list
     */
    public void makeTreeNode(TreeNode<T> node,List<TreeNode<T>> list){
        // Scans the whole list for each node, so building is quadratic in list size; node IDs must
        // be non-null for equals, and parent links must not loop because the recursion keeps no
        // visited set.
        Iterator<TreeNode<T>> iterator = list.iterator();
        while(iterator.hasNext()){
            TreeNode<T> tmp = iterator.next();
            if(node.getNodeID().equals(tmp.getParentID())){
                // Attaching before recursing sets the child's depth and tree before its own
                // children copy them.
                node.addChild(tmp);
                this.makeTreeNode(tmp,list);
            }else{
                continue;
            }
        }
    }

}
