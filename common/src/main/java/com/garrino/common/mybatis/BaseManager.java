/*
 * Gives each entity operation two forms that both delegate to getEntityDao(). The first opens its
 * own auto-commit session from sqlSessionFactory and closes it in finally. The second runs on a
 * caller's session and leaves commit and close to the caller. The factory must be set before any
 * self-session method, or that call fails on a null factory. Because each self-session call
 * commits separately, grouping several writes in one unit needs the session overloads.
 */
package com.garrino.common.mybatis;

import com.garrino.common.dao.EntityDao;
import com.garrino.common.model.Page;
import com.garrino.common.model.PageRequest;

import java.io.Serializable;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;

/**
 * 支持spring的ibatis3管理对象基类.
 * 
 *
 */
public abstract class BaseManager<E, PK, Q extends Serializable> {

	/**
	 * Shared by all self-session methods, set via the setter, not in the constructor.
	 */
	protected SqlSessionFactory sqlSessionFactory;

	public void setSqlSessionFactory(SqlSessionFactory sqlSessionFactory) {
		this.sqlSessionFactory = sqlSessionFactory;
	}

	/**
	 * Raw type, so its results reach the typed return values unchecked.
	 */
	protected abstract EntityDao getEntityDao();

	protected Logger logger = Logger.getLogger(getClass());

	public E getById(PK id) throws DataAccessException {
		SqlSession session = null;
		try {
			// The true flag asks MyBatis for auto-commit, so the read needs no explicit commit.
			session = sqlSessionFactory.openSession(true);
			return (E) getEntityDao().getById(session, id);
		} finally {
			// Null when openSession itself threw, leaving nothing to close.
			if (session != null)
				session.close();
		}
	}

	public E getById(SqlSession session, PK id) throws DataAccessException {
		// Unchecked cast: a wrong mapper type fails only where the caller uses the result as E.
		return (E) getEntityDao().getById(session, id);
	}

	public List<E> findAll() throws DataAccessException {
		SqlSession session = null;
		try {
			session = sqlSessionFactory.openSession(true);
			return getEntityDao().findAll(session);
		} finally {
			if (session != null) {
				session.close();
			}
		}
	}

	public List<E> findAll(PageRequest pageRequest) throws DataAccessException {
		SqlSession session = null;
		try {
			session = sqlSessionFactory.openSession(true);
			return getEntityDao().findAll(session, pageRequest);
		} finally {
			if (session != null) {
				session.close();
			}
		}
	}

	public List<E> findAll(SqlSession session) throws DataAccessException {
		return getEntityDao().findAll(session);
	}

	public List<E> findAll(SqlSession session, PageRequest pageRequest) throws DataAccessException {
		return getEntityDao().findAll(session, pageRequest);
	}

	public Page findPage(Q query) {
		SqlSession session = null;
		try {
			session = sqlSessionFactory.openSession(true);
			// Paging details depend on the concrete DAO's findPage.
			return getEntityDao().findPage(session, query);
		} finally {
			if (session != null) {
				session.close();
			}
		}
	}

	public Page findPage(SqlSession session, Q query) {
		return getEntityDao().findPage(session, query);
	}

	public int saveOrUpdate(E entity) throws DataAccessException {
		SqlSession session = null;
		try {
			session = sqlSessionFactory.openSession(true);
			// Whether this inserts or updates is decided by the DAO's saveOrUpdate.
			return getEntityDao().saveOrUpdate(session, entity);
		} finally {
			if (session != null) {
				session.close();
			}
		}
	}

	/**
	 * 插入、更新使用调用方传入的同一SESSION
	 * 
	 * @param entity
	 * @return
	 * @throws DataAccessException
	 */
	public int saveOrUpdate(SqlSession session, E entity) throws DataAccessException {
		return getEntityDao().saveOrUpdate(session, entity);
	}

	public int save(E entity) throws DataAccessException {
		SqlSession session = null;
		try {
			session = sqlSessionFactory.openSession(true);
			// Returns the affected-row count from the DAO.
			return getEntityDao().save(session, entity);
		} finally {
			if (session != null) {
				session.close();
			}
		}
	}

	public int save(SqlSession session, E entity) throws DataAccessException {
		return getEntityDao().save(session, entity);
	}

	public int removeById(PK id) {
		SqlSession session = null;
		try {
			session = sqlSessionFactory.openSession(true);
			// Returns the DAO's delete count, zero when no row matched.
			return getEntityDao().deleteById(session, id);
		} finally {
			if (session != null) {
				session.close();
			}
		}

	}

	/**
	 * Unlike the other session methods, this bypasses the entity DAO and calls the session
	 * directly.
	 */
	public Long getSequenceValue(SqlSession session, String sequenceName) {
		// Needs a statement "Common.sequenceValue" in some mapper; it must return a
		// Long, and this yields null when no row comes back.
		return session.selectOne("Common.sequenceValue", sequenceName);
	}

	public int removeById(SqlSession session, PK id) throws DataAccessException {
		return getEntityDao().deleteById(session, id);
	}

	public int update(E entity) throws DataAccessException {
		SqlSession session = null;
		try {
			session = sqlSessionFactory.openSession(true);
			// Committed on its own because the session is auto-commit.
			return getEntityDao().update(session, entity);
		} finally {
			if (session != null) {
				session.close();
			}
		}
	}

	public int update(SqlSession session, E entity) throws DataAccessException {
		return getEntityDao().update(session, entity);
	}

	/**
	 * 判断对象的属性值在数据库内是否唯一.
	 */
	public boolean isUnique(E entity, String uniquePropertyNames) throws DataAccessException {
		SqlSession session = null;
		try {
			session = sqlSessionFactory.openSession(true);
			// Delegates to the DAO; with BaseIbatis3Dao's default this throws
			// UnsupportedOperationException.
			return getEntityDao().isUnique(session, entity, uniquePropertyNames);
		} finally {
			if (session != null) {
				session.close();
			}
		}
	}

	public boolean isUnique(SqlSession session, E entity, String uniquePropertyNames) throws DataAccessException {
		return getEntityDao().isUnique(session, entity, uniquePropertyNames);
	}
}
