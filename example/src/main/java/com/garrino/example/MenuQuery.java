/*
 * A paging request plus an optional parentId filter; when the filter is left null, queries return
 * every menu.
 */
package com.garrino.example;

import com.garrino.common.model.PageRequest;

/**
 * 菜单查询条件，parentId为空时不过滤
 *
 */
public class MenuQuery extends PageRequest {

	private static final long serialVersionUID = 1L;

	private Long parentId;

	public Long getParentId() {
		return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}
}
