/*
 * Plain data holder for one menu row: an id, an optional parent id that links rows into a
 * hierarchy, a display name and a url.
 */
package com.garrino.example;

/**
 * 菜单，表menu的一行
 *
 */
public class Menu {

	private Long id;

	private Long parentId;

	private String name;

	private String url;

	public Menu() {
	}

	public Menu(Long id, Long parentId, String name, String url) {
		this.id = id;
		this.parentId = parentId;
		this.name = name;
		this.url = url;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getParentId() {
		return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		// MenuManagerTest asserts this exact text, so changing the format breaks that test; null
		// fields print as null.
		return "Menu[id=" + id + ", parentId=" + parentId + ", name=" + name + ", url=" + url + "]";
	}
}
