/*
 * Declares entity data access in which every call takes the SqlSession to run on, so the caller
 * owns the session's life and commits. E is the entity, PK its key and Q a serializable query
 * object. Spring's DataAccessException is unchecked, so the throws clauses only document intent.
 */
package com.garrino.common.dao;

import com.garrino.common.model.Page;
import com.garrino.common.model.PageRequest;

import java.io.Serializable;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.springframework.dao.DataAccessException;

/**
 * 实体Dao接口
 * 
 */
public interface EntityDao<E, PK, Q extends Serializable> {

	/**
	 * Returns Object, so callers cast to E themselves.
	 */
	Object getById(SqlSession session, PK id) throws DataAccessException;

	int deleteById(SqlSession session, PK id) throws DataAccessException;

	int save(SqlSession session, E entity) throws DataAccessException;

	int update(SqlSession session, E entity) throws DataAccessException;

	int saveOrUpdate(SqlSession session, E entity) throws DataAccessException;

	boolean isUnique(SqlSession session, E entity, String uniquePropertyNames) throws DataAccessException;

	void flush(SqlSession session) throws DataAccessException;

	List<E> findAll(SqlSession session) throws DataAccessException;

	List<E> findAll(SqlSession session, PageRequest pageRequest) throws DataAccessException;

	/**
	 * Unlike the others, declares no DataAccessException.
	 */
	Page findPage(SqlSession session, Q query);
}
