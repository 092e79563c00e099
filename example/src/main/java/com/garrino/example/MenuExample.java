/*
 * Drives the menu classes end to end against a database built from classpath resources.
 * createSessionFactory builds the factory and runs the schema script on every call, and the tests
 * rely on this to start from empty tables. main then takes MenuManager through inserts, reads,
 * updates, uniqueness checks, paging, keyed maps and deletion. Finally it copies the remaining
 * rows into tree nodes and prints the tree.
 */
package com.garrino.example;

import com.garrino.common.model.Page;
import com.garrino.common.model.Tree;
import com.garrino.common.model.TreeNode;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.ibatis.io.Resources;
import org.apache.ibatis.jdbc.ScriptRunner;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;

/**
 * 示例：在内存H2库上使用MenuManager，并把菜单做成树
 *
 */
public class MenuExample {

	/**
	 * 按mybatis-config.xml建SqlSessionFactory，并执行schema.sql重建表menu和序列menu_seq
	 */
	public static SqlSessionFactory createSessionFactory() throws IOException {
		SqlSessionFactory factory;
		try (Reader config = Resources.getResourceAsReader("mybatis-config.xml")) {
			factory = new SqlSessionFactoryBuilder().build(config);
		}
		// An auto-commit session lets the DDL take effect without an explicit commit, and the
		// script runner works on its raw JDBC connection.
		try (SqlSession session = factory.openSession(true);
				Reader schema = Resources.getResourceAsReader("schema.sql")) {
			ScriptRunner runner = new ScriptRunner(session.getConnection());
			// A null log writer stops the runner from echoing each statement.
			runner.setLogWriter(null);
			runner.runScript(schema);
		}
		return factory;
	}

	public static void main(String[] args) throws IOException {
		SqlSessionFactory factory = createSessionFactory();
		MenuManager manager = new MenuManager();
		manager.setSqlSessionFactory(factory);

		// Ids are drawn from menu_seq up front, so each child can name its parent's id before
		// either row is saved.
		Long[] ids = new Long[5];
		try (SqlSession session = factory.openSession(true)) {
			for (int i = 0; i < ids.length; i++) {
				ids[i] = manager.getSequenceValue(session, "menu_seq");
			}
		}
		System.out.println("getSequenceValue: " + Arrays.toString(ids));
		// Each save prints its affected row count.
		System.out.println("save System: " + manager.save(new Menu(ids[0], null, "System", "/system")));
		System.out.println("save Users: " + manager.save(new Menu(ids[1], ids[0], "Users", "/system/users")));
		System.out.println("save Roles: " + manager.save(new Menu(ids[2], ids[0], "Roles", "/system/roles")));
		System.out.println("save Grants: " + manager.save(new Menu(ids[3], ids[2], "Grants", "/system/grants")));
		System.out.println("save Reports: " + manager.save(new Menu(ids[4], null, "Reports", "/reports")));
		System.out.println("getById " + ids[1] + ": " + manager.getById(ids[1]));

		Menu roles = manager.getById(ids[2]);
		roles.setUrl("/system/roles/list");
		System.out.println("update: " + manager.update(roles) + ", now " + manager.getById(ids[2]));

		// With no id, saveOrUpdate inserts and leaves the new id on the object, so the later call
		// updates the same row.
		Menu logs = new Menu(null, ids[0], "Logs", "/system/logs");
		System.out.println("saveOrUpdate new: " + manager.saveOrUpdate(logs) + ", " + manager.getById(logs.getId()));
		logs.setName("Audit log");
		System.out.println("saveOrUpdate existing: " + manager.saveOrUpdate(logs) + ", "
				+ manager.getById(logs.getId()));

		// Users already exists, so this prints false; Sales does not, so the next line prints
		// true.
		System.out.println("isUnique name Users: " + manager.isUnique(new Menu(null, null, "Users", null), "name"));
		System.out.println("isUnique name Sales: " + manager.isUnique(new Menu(null, null, "Sales", null), "name"));
		System.out.println("findAll: " + manager.findAll());

		MenuQuery query = new MenuQuery();
		// Page 2 of size 2 starts at offset (2-1)*2 = 2, which is the third and fourth rows, since
		// no parent filter is set.
		query.setPageNumber(2);
		query.setPageSize(2);
		Page page = manager.findPage(query);
		System.out.println("findPage page 2 of size 2: total " + page.getTotalCount() + ", " + page.getResult());

		try (SqlSession session = factory.openSession(true)) {
			// Uses the raw namespaced statement id and keys every row by its id property.
			System.out.println("selectMap by id: " + manager.getEntityDao().selectMap(session, "Menu.findAll", "id"));
		}
		// After the removal, the following getById prints null.
		System.out.println("removeById " + logs.getId() + ": " + manager.removeById(logs.getId()));
		System.out.println("getById " + logs.getId() + ": " + manager.getById(logs.getId()));

		// Menu rows are copied into generic tree nodes, with the parent id carried over for
		// linking.
		List<TreeNode<Long>> nodes = new ArrayList<TreeNode<Long>>();
		for (Menu menu : manager.findAll()) {
			TreeNode<Long> node = new TreeNode<Long>();
			node.setNodeID(menu.getId());
			node.setParentID(menu.getParentId());
			node.setName(menu.getName());
			node.setUrl(menu.getUrl());
			nodes.add(node);
		}
		Tree<Long> tree = new Tree<Long>();
		tree.setId("menu");
		// makeTree links the nodes by parent id; getLayoutChilds then yields them depth first, and
		// each label prefixes its indentation to the name.
		tree.makeTree(nodes);
		System.out.println("tree: " + tree);
		for (TreeNode<Long> node : tree.getLayoutChilds()) {
			System.out.println(node.getLabelName() + node.getName());
		}
	}
}
