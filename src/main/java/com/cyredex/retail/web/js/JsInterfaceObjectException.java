/*
 * Unchecked exception carrying only a message, so callers need not declare or catch it.
 */
package com.cyredex.retail.web.js;

public class JsInterfaceObjectException extends RuntimeException {

    public JsInterfaceObjectException(String detailMessage) {
        super(detailMessage);
    }
}
