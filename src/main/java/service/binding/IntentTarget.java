/*
 * Supplies an action, a class name and a package name as strings.
 */
package service.binding;

public interface IntentTarget {

    String getAction();

    String getClassName();

    String getPackageName();
}
