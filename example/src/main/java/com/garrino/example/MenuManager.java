/*
 * Binds the generic manager to one MenuDao instance that it owns.
 */
package com.garrino.example;

import com.garrino.common.mybatis.BaseManager;

/**
 * 菜单管理对象
 *
 */
public class MenuManager extends BaseManager<Menu, Long, MenuQuery> {

	private final MenuDao menuDao = new MenuDao();

	@Override
	protected MenuDao getEntityDao() {
		return menuDao;
	}
}
