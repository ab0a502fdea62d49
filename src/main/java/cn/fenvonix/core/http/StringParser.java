/*
 * Parser that decodes the response bytes as text in the given encoding, falling back to the
 * platform default charset when that encoding is unsupported. It builds a value only when the
 * target class is String, through reflection on String's String constructor; for any other class
 * it returns null.
 */
package cn.fenvonix.core.http;

import cn.fenvonix.core.Parser;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * 默认返回string
 * 
 *
 */
public class StringParser implements Parser {

	@Override
	public void finalize() throws Throwable {
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T parser(String encoding, Class<T> clazz, byte[] data) {
		T t = null;
		String responseString;
		try {
			responseString = new String(data, encoding);
		} catch (UnsupportedEncodingException e) {
			responseString = new String(data);
		}
		// Reflection errors are printed and leave the result null.
		if (clazz == String.class) {
			Class<String> clazzString;
			try {
				clazzString = (Class<String>) Class.forName("java.lang.String");
				Constructor<String> constructor = clazzString.getConstructor(String.class);
				t = (T) constructor.newInstance(responseString);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		return t;
	}

}
