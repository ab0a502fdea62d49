/*
 * Contract with one method, route, mapping a URL string to a boolean.
 */
package com.cyredex.base.router.core;

public interface IRouterAction {
    boolean route(String url);
}
