package com.dorsaza.upos.sdk.exception;

import printer4.BaseCallback2;

/**
 * 内部服务调用异常类
 *
 */
public class CallServiceException extends Exception implements BaseCallback2 {
}
