/*
 * Plain enum naming two template kinds, JS and NATIVE, with no attached values.
 */
package com.dorsaza.upos.sdk.printer.template;

import printer4.BaseCallback2;

/**
 * 存放模板类型的枚举类。
 */
public enum TemplateFactory$TemplateClass implements BaseCallback2 {
         JS,        /**< JS 模板 */
         NATIVE,    /**< 原生模板 */
			;
}
