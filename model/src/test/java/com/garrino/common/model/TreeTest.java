/*
 * Tests how Tree builds from flat TreeNode lists: parent linking regardless of input order, depth,
 * nested HTML list rendering with escaped names, the indented depth-first layout list, and checked
 * state taken from check ids.
 */
package com.garrino.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TreeTest {

    private static TreeNode<String> node(String id, String parentId, String name) {
        TreeNode<String> node = new TreeNode<String>();
        node.setNodeID(id);
        node.setParentID(parentId);
        node.setName(name);
        return node;
    }

    private static Tree<String> tree(TreeNode<String>... nodes) {
        Tree<String> tree = new Tree<String>();
        tree.makeTree(Arrays.asList(nodes));
        return tree;
    }

    @Test
    public void makeTreeNestsNodesUnderTheirParents() {
        // The nodes are passed out of order; the parent 0 of b and the parent 9 of orphan match no
        // node.
        TreeNode<String> a = node("1", null, "a"), b = node("2", "0", "b"), c = node("3", "1", "c"),
                d = node("4", "3", "d"), orphan = node("5", "9", "orphan");
        Tree<String> tree = tree(c, a, orphan, d, b);

        // Only a and b are top level; the orphan is not attached anywhere.
        assertEquals(Arrays.asList(a, b), tree.getChilds());
        assertEquals(Arrays.asList(c), a.getChilds());
        assertEquals(Arrays.asList(d), c.getChilds());
        assertTrue(b.getChilds().isEmpty());
        // Roots have depth 0, and each level down adds one.
        assertEquals(Arrays.asList(0, 1, 2), Arrays.asList(a.getDepth(), c.getDepth(), d.getDepth()));
        // The layout holds a, c, d and b, four nodes, and the orphan is not among them.
        assertEquals(4, tree.getLayoutChilds().size());
    }

    @Test
    public void toStringRendersNestedListsAndEscapesNames() {
        TreeNode<String> leaf = node("2", "1", "b");
        leaf.setUrl("u");
        Tree<String> tree = tree(node("1", null, "A&<>\"'"), leaf);
        tree.setId("t");

        // A node with children renders as a folder and a leaf as a file; an unset url or target
        // prints as null, and the five HTML-special characters in names are escaped.
        assertEquals("<ul id=\"t\"  class=\"filetree\">"
                + "<li id='1'><span class='folder'><a href='null' target='null' onclick='open_list(this)'>"
                + "A&amp;&lt;&gt;&quot;&#39;</a></span>"
                + "<ul><li id='2'><span class='file'><a href='u' target='null' onclick='open_list(this)'>"
                + "b</a></span></ul></ul>", tree.toString());
    }

    @Test
    public void layoutChildsListsEachNodeDepthFirstWithLabels() {
        Tree<String> tree = tree(node("1", null, "a"), node("2", "1", "b"), node("3", "1", "c"),
                node("4", "2", "d"), node("5", "0", "e"));

        List<String> lines = new ArrayList<String>();
        for (TreeNode<String> node : tree.getLayoutChilds()) {
            lines.add(node.getLabelName() + node.getName());
        }
        // Each level indents by three non-breaking spaces, and a vertical bar stays under an
        // ancestor that has a later sibling, here b before c.
        String branch = "&nbsp;&nbsp;&nbsp;├─ ";
        assertEquals(Arrays.asList("a", branch + "b", "&nbsp;&nbsp;&nbsp;│" + branch + "d", branch + "c", "e"),
                lines);
    }

    @Test
    public void isCheckedHoldsForCheckIdsOnly() {
        TreeNode<String> a = node("1", null, "a"), b = node("2", "1", "b"), c = node("3", "1", "c");
        Tree<String> tree = tree(a, b, c);
        // Only nodes whose ids are in the check list are checked; the parent of a checked node is
        // not.
        tree.setCheckIds(Arrays.asList("2"));

        assertFalse(a.isChecked());
        assertTrue(b.isChecked());
        assertFalse(c.isChecked());
    }
}
