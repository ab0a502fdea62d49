/*
 * Builds JSON text by reflection. obj2Json walks an object's declared fields, while mapToJson and
 * collectionToJson walk maps and collections, and the three call each other for nested values.
 * Scalars and strings are written as quoted strings, so numbers and booleans come out as JSON
 * strings. Each member gets a leading comma, which the enclosing method strips once at the end.
 */
package util.json;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class JsonSerializer {

	/**
	 * 获取字段中map的json串
	 * 
	 * @param field
	 * @param obj
	 * @return
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 */
	public static StringBuffer fieldMapToJson(Field field, Object obj)
			throws IllegalArgumentException, IllegalAccessException {
		StringBuffer sbBuffer = new StringBuffer();
		Map map = (Map) field.get(obj);
		sbBuffer.append(mapToJson(field.getName(), map));
		return sbBuffer;
	}

	/**
	 * 获取map的json串
	 * 
	 * @param name
	 * @param map
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static StringBuffer mapToJson(Object name, Object map) {
		StringBuffer sb = new StringBuffer();
		
		sb.append("{");
		// This case table is keyed by exact class name: indexes 0–7 are quoted scalars, 8–9 are
		// collections and 10 is maps. For example, a BigDecimal has no entry and goes through
		// obj2Json.
		String str[] = {"java.lang.Long","java.lang.Integer","java.lang.Byte","java.lang.Short","java.lang.Double","java.lang.Float","java.lang.Boolean","java.lang.Character","java.util.HashSet","java.util.ArrayList","java.util.Map"};
		Iterator it = ((Map) map).entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			Object key = entry.getKey();
			Object val = entry.getValue();
			if (val == null) {
				sb.append(",\"" + key + "\":null");
				continue;
			}
			// Array class names begin with '[' (int[] is [I), so any array is copied element by
			// element into a list, with primitives boxed by Array.get, and then written as a JSON
			// array under the key.
			if (Pattern.matches("^\\[.*", val.getClass().getName())) {
				List list = new ArrayList();
				int i = 0;
				while (i < Array.getLength(val)) {
					list.add(Array.get(val, i));
					i++;
				}
				sb.append(collectionToJson(key, list));
				continue;
			}
			// If no table entry matches, i ends at 11, which falls to the default case and
			// serializes the value as an object. Any Map takes the map case and a String is
			// written like the wrappers.
			int i;
			for (i=0;i<str.length;i++){
				if(str[i].equals(val.getClass().getName())){
					break;
				}
			}
			// These overrides run after the table, so any Collection not matched exactly, such as
			// a LinkedList or TreeSet, also reaches the collection case.
			if (val instanceof Map) i = 10; else if (val instanceof String) i = 7; else if (val instanceof Collection) i = 8;
			switch (i) {
			case 10://map
				sb.append(",\"" + key + "\":").append(mapToJson(key,val));
				break;
			case 0://Long
			case 1://Integer
			case 2://Byte
			case 3://Short
			case 4://Double
			case 5://Float
			case 6://Boolean
			case 7://Character
				// For example, key n with Integer 5 gives ,"n":"5", so the number becomes a JSON
				// string.
				sb.append(",\"" + escape(key) + "\":\"" + escape(val) + "\"");
				break;
			case 8://HashSet
			case 9://ArrayList
				sb.append(collectionToJson(key, val));
				break;
			default://对象,json方式
				String valJsonObj = obj2Json(val);
				sb.append(",\"" + key + "\":" + valJsonObj);
				break;
			}
		}
		// Index 1 is the comma right after '{'. An empty map leaves only "{", of length 1, so
		// nothing is removed and the result is {}.
		if (sb.length() > 1)
			sb.deleteCharAt(1);//去除map中的第一个","
		sb.append("}");
		return sb;
	}

	/**
	 * 对象转json串
	 * @param obj
	 * @return
	 */
	public static String obj2Json(Object obj) {
		// getDeclaredFields covers only this class, not its superclasses, and includes static
		// fields; a null obj throws NullPointerException.
		Field[] fields = obj.getClass().getDeclaredFields();
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		if (fields.length > 0) { 
			for (Field field : fields) {
				field.setAccessible(true);
				try {
					// 如果属性是集合类
					if (field.get(obj) == null && (field.getType() == List.class
							|| field.getType() == Set.class || field.getType() == Map.class
							|| field.getType().isArray())) {
						// Null List, Set, Map or array fields become JSON null. The match is on
						// the exact declared type, so a field declared as ArrayList or HashMap
						// skips these branches.
						sb.append(",\"" + field.getName() + "\":null");
					} else if (field.getType() == List.class
							|| field.getType() == Set.class) {
						sb.append(collectionToJson(field.getName(),
								field.get(obj)));
					} else if (field.getType() == Map.class) {
						sb.append(new StringBuffer().append(",\"" + field.getName()
								+ "\":").append(fieldMapToJson(field, obj)));
						// 如果数组
					} else if (Pattern.matches("^\\[.*", field.getType()
							.getName())) { // 判断数组类型
						List list = new ArrayList();
						int i = 0;
						// For example, an int[] field named a holding {1,2} becomes ,"a":["1","2"]
						// through collectionToJson.
						while (i < Array.getLength(field.get(obj))) { // 遍历数组元素
							list.add(Array.get(field.get(obj), i)); // 添加list中
							i++;
						}
						sb.append(collectionToJson(field.getName(), list));
					} else {
						// Anything else, nested objects included, is written as its String.valueOf
						// in quotes; a null here becomes the string "null", not JSON null.
						sb.append(",\"" + field.getName() + "\":\""
								+ escape(field.get(obj)) + "\"");
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		sb.append("}");
		
		// Removes the comma placed right after "{"; an object with no fields gives "{}".
		if (sb.length() > 2)
			sb.deleteCharAt(1);//去除json串中的第一个","
		return sb.toString();
	}

	/**
	 * 获取集合类json串
	 * 
	 * @param name
	 * @param collection
	 * @return
	 */
	public static StringBuffer collectionToJson(Object name, Object collection) {
		String str[] = {"java.lang.Long","java.lang.Integer","java.lang.Byte","java.lang.Short","java.lang.Double","java.lang.Float","java.lang.Boolean","java.lang.Character","java.util.HashSet","java.util.ArrayList","java.util.Map"};
		Iterator it = ((Collection) collection).iterator();
		StringBuffer sb = new StringBuffer();

		while (it.hasNext()) {
			Object obj = it.next();
			if (obj == null) {
				sb.append(",null");
				continue;
			}
			// 如果数组
			if (Pattern.matches("^\\[.*", obj.getClass().getName())) { // 判断数组类型
				List list = new ArrayList();
				int i = 0;
				while (i < Array.getLength(obj)) { // 遍历数组元素
					list.add(Array.get(obj, i)); // 添加list中
					i++;
				}
				sb.append(collectionToJson("", list));
				continue;
			}
			int i=0;
			for (i=0;i<str.length;i++){
				if(str[i].equals(obj.getClass().getName())){
					break;
				}
			}
			if (obj instanceof Map) i = 10; else if (obj instanceof String) i = 7; else if (obj instanceof Collection) i = 8;
			switch (i) {
			case 10://map
				sb.append(",").append(mapToJson(name, obj));
				break;
			case 0://Long
			case 1://Integer
			case 2://Byte
			case 3://Short
			case 4://Double
			case 5://Float
			case 6://Boolean
			case 7://Character
				sb.append(",\"" + escape(obj) + "\"");
				continue;
			case 8://HashSet
			case 9://ArrayList
				sb.append(collectionToJson("", obj));
				break;
			default://对象,json方式
				String valJsonObj = obj2Json(obj);
				sb.append("," + valJsonObj);
				break;
			}

		}
		
		if (sb.length() > 0)
			sb.deleteCharAt(0);//去除json串中的第一个","
		if(name.equals("")){
			sb.insert(0, ",[");
		}else{
			// The prefix restores one leading comma, so callers append the result like any member.
			// For example, name ids and the list [1] give ,"ids":["1"].
			sb.insert(0, ",\"" + name + "\":[");
		}
		
		sb.append("]");
		return sb;
	}

	private static String escape(Object o) {
		String s = String.valueOf(o);
		StringBuilder b = new StringBuilder();
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') {
				b.append('\\').append(c);
			} else if (c < 0x20) {
				b.append(String.format("\\u%04x", (int) c));
			} else {
				b.append(c);
			}
		}
		return b.toString();
	}
}
