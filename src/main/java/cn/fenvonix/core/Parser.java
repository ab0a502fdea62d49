/*
 * Turns raw bytes in a given encoding into an instance of the target class.
 */
package cn.fenvonix.core;

public interface Parser {

	 <T> T parser(String srcEncoding,Class<T> targetClass , byte[] str);
}
