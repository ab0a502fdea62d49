package com.dorsaza.upos.sdk.exception;

import printer4.BaseCallback2;

/**
 * sdk异常类
 *
 */
public class SdkException extends Exception implements BaseCallback2 {
}
