/*
 * Exception that always pairs the fixed type label ERROR_TYPE with the caller's message through
 * the CoreException constructor.
 */
package com.dorsaza.upos.sdk.packet.iso8583.exception;

import com.dorsaza.upos.sdk.core.base.exception.CoreException;

import printer4.BaseCallback2;

public class Iso8583Exception extends CoreException implements BaseCallback2 {
    public static final long serialVersionUID = 1L;
    public static final String ERROR_TYPE = "ISO8583Error";
    
    public Iso8583Exception(String msg) {
        // Every instance shares this one type label, so only the message tells instances apart.
        super(ERROR_TYPE, msg);
    }
    
}
