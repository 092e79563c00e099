/*
 * Tests MenuManager against a database rebuilt for each test. It covers round trips, paging
 * counts, filtered listing, insert-or-update, uniqueness, sequences, keyed maps and transaction
 * control. Manager methods without a session argument commit on their own. Session overloads leave
 * commit or rollback to the caller.
 */
package com.garrino.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garrino.common.model.Page;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.junit.Before;
import org.junit.Test;

public class MenuManagerTest {

	private SqlSessionFactory factory;

	private MenuManager manager = new MenuManager();

	@Before
	public void setUp() throws IOException {
		// The schema is rebuilt before every test, so fixed ids such as 1L never collide across
		// tests.
		factory = MenuExample.createSessionFactory();
		manager.setSqlSessionFactory(factory);
	}

	/** System(1) 下有 Users(2)、Roles(3)，Reports(4) 为根 */
	private void saveMenus() {
		// Fixed ids bypass the sequence, which keeps assertions on id values and order stable.
		manager.save(new Menu(1L, null, "System", "/system"));
		manager.save(new Menu(2L, 1L, "Users", "/users"));
		manager.save(new Menu(3L, 1L, "Roles", "/roles"));
		manager.save(new Menu(4L, null, "Reports", "/reports"));
	}

	private static List<Long> ids(List<Menu> menus) {
		List<Long> ids = new ArrayList<Long>();
		for (Menu menu : menus) {
			ids.add(menu.getId());
		}
		return ids;
	}

	private static MenuQuery query(Long parentId) {
		MenuQuery query = new MenuQuery();
		query.setParentId(parentId);
		return query;
	}

	@Test
	public void saveGetUpdateAndRemoveRoundTrip() {
		assertEquals(1, manager.save(new Menu(1L, null, "System", "/system")));
		Menu menu = manager.getById(1L);
		assertEquals("Menu[id=1, parentId=null, name=System, url=/system]", menu.toString());

		menu.setName("Admin");
		assertEquals(1, manager.update(menu));
		assertEquals("Admin", manager.getById(1L).getName());

		assertEquals(1, manager.removeById(1L));
		assertNull(manager.getById(1L));
		// Removing an id that is already gone affects zero rows rather than throwing.
		assertEquals(0, manager.removeById(1L));
	}

	@Test
	public void findPageCountsTheFilteredRowsAndReturnsTheRequestedPage() {
		saveMenus();
		// Parent 1 has Users(2) and Roles(3); page 2 of size 1 skips one row, so the total is 2
		// and the only result is id 3.
		MenuQuery query = query(1L);
		query.setPageNumber(2);
		query.setPageSize(1);
		Page page = manager.findPage(query);
		assertEquals(2, page.getTotalCount());
		assertEquals(Arrays.asList(3L), ids(page.getResult()));

		// Reports has no children, so the count is 0 and the result is the empty default list.
		page = manager.findPage(query(4L));
		assertEquals(0, page.getTotalCount());
		assertTrue(page.getResult().isEmpty());
	}

	@Test
	public void findAllWithAndWithoutRequest() {
		saveMenus();
		assertEquals(Arrays.asList(1L, 2L, 3L, 4L), ids(manager.findAll()));
		assertEquals(Arrays.asList(2L, 3L), ids(manager.findAll(query(1L))));
	}

	@Test
	public void saveOrUpdateInsertsANewMenuThenUpdatesIt() {
		Menu menu = new Menu(null, null, "Logs", "/logs");
		assertEquals(1, manager.saveOrUpdate(menu));
		assertEquals("Logs", manager.getById(menu.getId()).getName());

		menu.setName("Audit");
		assertEquals(1, manager.saveOrUpdate(menu));
		assertEquals(1, manager.findAll().size());
		assertEquals("Audit", manager.getById(menu.getId()).getName());
	}

	@Test
	public void isUniqueLooksAtOtherRowsOnly() {
		saveMenus();
		assertFalse(manager.isUnique(new Menu(null, null, "Users", null), "name"));
		// The url /users belongs to Users, so a different id with that url conflicts.
		assertFalse(manager.isUnique(new Menu(9L, null, "Other", "/users"), "url"));
		assertTrue(manager.isUnique(new Menu(null, null, "Sales", null), "name"));
		// Users checked against itself is unique, because only other rows count.
		assertTrue(manager.isUnique(manager.getById(2L), "name"));
	}

	@Test
	public void getSequenceValueIncreasesWithinOneSession() {
		// A non-auto-commit session still gets increasing sequence values.
		try (SqlSession session = factory.openSession()) {
			long first = manager.getSequenceValue(session, "menu_seq");
			assertTrue(manager.getSequenceValue(session, "menu_seq") > first);
		}
	}

	@Test
	public void selectMapKeysRowsByTheNamedColumn() {
		saveMenus();
		try (SqlSession session = factory.openSession()) {
			Map map = manager.getEntityDao().selectMap(session, "Menu.findAll", "name");
			assertEquals(4, map.size());
			assertEquals(Long.valueOf(2), ((Menu) map.get("Users")).getId());
		}
	}

	@Test
	public void sessionOverloadsLeaveCommitToTheCaller() {
		try (SqlSession session = factory.openSession()) {
			manager.save(session, new Menu(1L, null, "System", "/system"));
			manager.save(session, new Menu(2L, 1L, "Users", "/users"));
			// Rolling back undoes both inserts, which shows the overloads never commit.
			session.rollback();
		}
		// findAll opens its own session, so it sees only committed rows.
		assertTrue(manager.findAll().isEmpty());

		try (SqlSession session = factory.openSession()) {
			manager.save(session, new Menu(1L, null, "System", "/system"));
			manager.update(session, new Menu(1L, null, "Admin", "/system"));
			session.commit();
		}
		assertEquals("Admin", manager.getById(1L).getName());
	}
}
