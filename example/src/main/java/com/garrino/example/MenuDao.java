/*
 * Menu data access on a generic base DAO. Every statement id is the Menu mapper namespace plus a
 * suffix, and the overrides choose between insert and update by id and count conflicting rows for
 * uniqueness.
 */
package com.garrino.example;

import com.garrino.common.dao.BaseIbatis3Dao;
import com.garrino.common.model.Page;

import java.util.HashMap;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * 菜单DAO，语句在mapper Menu.xml
 *
 */
public class MenuDao extends BaseIbatis3Dao<Menu, Long, MenuQuery> {

	@Override
	public String getIbatisMapperNamesapce() {
		// findPage, isUnique and callers passing "Menu.findAll" all depend on this prefix matching
		// the mapper namespace.
		return "Menu";
	}

	@Override
	public Page findPage(SqlSession session, MenuQuery query) {
		return pageQuery(session, getIbatisMapperNamesapce() + ".findPage", query);
	}

	/**
	 * 没有id时插入，否则更新
	 */
	@Override
	public int saveOrUpdate(SqlSession session, Menu entity) {
		// A null id means a new row; the tests then read the id back from the entity, so a second
		// call updates that row.
		if (entity.getId() == null) {
			return save(session, entity);
		}
		return update(session, entity);
	}

	/**
	 * 其他行没有相同的属性值（name或url）时为唯一
	 */
	@Override
	public boolean isUnique(SqlSession session, Menu entity, String uniquePropertyNames) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("entity", entity);
		params.put("property", uniquePropertyNames);
		Long count = session.selectOne(getIbatisMapperNamesapce() + ".isUnique_count", params);
		// Zero conflicting rows means unique; the tests show that a row compared with itself still
		// counts as unique.
		return count == 0;
	}
}
