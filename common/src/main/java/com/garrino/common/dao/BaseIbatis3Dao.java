/*
 * Maps the get, delete, insert and update calls one-to-one onto the namespaced statements that
 * BaseDao names, returning MyBatis's result or affected-row count. saveOrUpdate and findPage from
 * EntityDao are not implemented here, so concrete subclasses supply them.
 */
package com.garrino.common.dao;

import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.ibatis.session.SqlSession;

/**
 * 基于IBatis3的DAO支持类
 * 
 */
public abstract class BaseIbatis3Dao<E, PK, Q extends Serializable> extends BaseDao implements EntityDao<E, PK, Q> {
	/**
	 * Logger named after the runtime subclass.
	 */
	protected final Log log = LogFactory.getLog(getClass());

	/**
	 * The result is unchecked; a mapper result of another type fails only where the caller uses it
	 * as E.
	 */
	public E getById(SqlSession session, PK id) {
		return session.selectOne(getFindByPrimaryKeyStatement(), id);
	}

	public int deleteById(SqlSession session, PK id) {
		return session.delete(getDeleteStatement(), id);
	}

	public int save(SqlSession session, E entity) {
		return session.insert(getInsertStatement(), entity);
	}

	public int update(SqlSession session, E entity) {
		return session.update(getUpdateStatement(), entity);
	}

	protected void prepareObjectForSaveOrUpdate(E entity) {
	}

	public boolean isUnique(SqlSession session, E entity, String uniquePropertyNames) {
		// Always throws, so uniqueness checks need a subclass override.
		throw new UnsupportedOperationException();
	}

}
