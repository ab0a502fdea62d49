/*
 * Creates an object from a class name through its public no-argument constructor; the three caught
 * failures yield null.
 */
package cn.fenvonix.common.utils;

public class ReflectUtils {
	public static Object newInstance(String className) {
		Class<?> clazz = null;
		Object obj = null;
		try {
			clazz = Class.forName(className);
			obj = clazz.newInstance();
		} catch (ClassNotFoundException | InstantiationException
				| IllegalAccessException e) {
			e.printStackTrace();
		}
		return obj;
	}
}
