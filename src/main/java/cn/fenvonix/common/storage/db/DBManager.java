/*
 * Declares an empty class with no fields or methods.
 */
package cn.fenvonix.common.storage.db;

public class DBManager {
}
