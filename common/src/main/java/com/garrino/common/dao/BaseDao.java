/*
 * Builds MyBatis statement ids from a mapper namespace and runs the usual entity queries through a
 * caller-supplied SqlSession. Every id-building method calls getIbatisMapperNamesapce, which
 * always throws here, so a subclass must override it first. Paged queries run a count statement,
 * then a list statement derived from the same name.
 */
package com.garrino.common.dao;

import com.garrino.common.beanutils.PropertyUtils;
import com.garrino.common.model.Page;
import com.garrino.common.model.PageRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.RowBounds;
import org.apache.ibatis.session.SqlSession;

/**
 * 基础DAO
 *
 */
public class BaseDao{

	/**
	 * ibatis3 mapper命名空间
	 * 
	 * @return
	 */
	public String getIbatisMapperNamesapce() {
		// Reached by every statement-name method and both findAll overloads.
		throw new RuntimeException("not yet implement");
	}

	/**
	 * ibatis 根据Id查询
	 * 
	 * @return
	 */
	public String getFindByPrimaryKeyStatement() {
		return getIbatisMapperNamesapce() + ".getById";
	}

	/**
	 * ibatis 插入记录
	 * 
	 * @return
	 */
	public String getInsertStatement() {
		return getIbatisMapperNamesapce() + ".insert";
	}

	/**
	 * ibatis 更新记录
	 * 
	 * @return
	 */
	public String getUpdateStatement() {
		return getIbatisMapperNamesapce() + ".update";
	}

	/**
	 * ibatis 根据Id删除记录
	 * 
	 * @return
	 */
	public String getDeleteStatement() {
		return getIbatisMapperNamesapce() + ".delete";
	}

	public String getCountStatementForPaging(String pagedQueryStatementName) {
		// For example "user.findPage" gives "user.findPage_count".
		return pagedQueryStatementName + "_count";
	}

	protected Page pageQuery(SqlSession session, String pagedQueryStatementName, PageRequest pageRequest) {
		return pageQuery(session, pagedQueryStatementName, getCountStatementForPaging(pagedQueryStatementName),
				pageRequest);
	}

	/**
	 * ibatis用分页查询构造
	 * 
	 * @param pagedQueryStatementName
	 * @param countQueryStatementName
	 * @param pageRequest
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static Page pageQuery(SqlSession session, String pagedQueryStatementName, String countQueryStatementName,
			PageRequest pageRequest) {
		// The count statement gets the bare request. A null or non-positive count returns an empty
		// page and skips the list query.
		Number totalCount = session.selectOne(countQueryStatementName, pageRequest);// 放参数
		if (totalCount == null || totalCount.longValue() <= 0) {
			return new Page(pageRequest, 0);
		} else {
			Page page = new Page(pageRequest, totalCount.intValue());
			Map paramMap = new HashMap();
			paramMap.put("offset", page.getFirstResult());
			paramMap.put("pageSize", page.getPageSize());
			// The page's end row: first result 20 with page size 10 gives 30.
			paramMap.put("lastRows", page.getFirstResult() + page.getPageSize());
			paramMap.put("sortColumns", pageRequest.getSortColumns());

			// Added last, so any key these properties share with the entries above replaces that
			// entry.
			paramMap.putAll(PropertyUtils.describe(pageRequest));

			List list = session.selectList(pagedQueryStatementName, paramMap,new RowBounds(page.getFirstResult(), page.getPageSize()));
			page.setResult(list);
			return page;
		}
	}

	public List findAll(SqlSession session, PageRequest pageRequest) {
		// Uses the ".findPage" statement but passes the request as it is, with no count and no row
		// bounds.
		return session.selectList(getIbatisMapperNamesapce() + ".findPage", pageRequest);
	}

	public List findAll(SqlSession session) {
		// Runs ".findAll" with a null parameter.
		return session.selectList(getIbatisMapperNamesapce() + ".findAll", null);
	}

	public void flush(SqlSession session) {
	}

	public Map selectMap(SqlSession session, String sqlId, Object parameterObject, String mapKey) {
		return session.selectMap(sqlId, parameterObject, mapKey);
	}

	public Map selectMap(SqlSession session, String sqlId, String mapKey) {
		return session.selectMap(sqlId, mapKey);
	}

}
