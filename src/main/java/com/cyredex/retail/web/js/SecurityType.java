/*
 * Two-valued setting, default_check or strict, with no data or behaviour of its own.
 */
package com.cyredex.retail.web.js;

public enum SecurityType {

    default_check,

    strict
}
