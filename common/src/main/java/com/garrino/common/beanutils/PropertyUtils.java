/*
 * Exposes a bean's readable properties as a map keyed by property name, by delegating to
 * commons-beanutils.
 */
package com.garrino.common.beanutils;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * Bean属性工具
 *
 */
public class PropertyUtils {

	/**
	 * 取对象所有可读属性，属性名为key
	 * 
	 * @param bean
	 * @return
	 */
	public static Map describe(Object bean) {
		try {
			return org.apache.commons.beanutils.PropertyUtils.describe(bean);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
			// The three checked reflection failures become one unchecked exception that names the
			// bean and keeps the cause.
			throw new IllegalArgumentException("cannot describe " + bean, e);
		}
	}

}
