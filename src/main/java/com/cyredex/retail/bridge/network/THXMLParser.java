/*
 * Decodes reply bytes in the given charset and passes the text to JaxbUtil.toJavaBean for XStream
 * mapping; null data, an unknown charset or a failed mapping yields null.
 */
package com.cyredex.retail.bridge.network;

import cn.fenvonix.core.Parser;

import java.io.UnsupportedEncodingException;

public class THXMLParser implements Parser{
    @Override
    public <T> T parser(String charset, Class<T> classz, byte[] data) {
        T value = null;
        if (data != null) {
            try {
                String sRtn = new String(data, charset);
                value = JaxbUtil.toJavaBean(sRtn,classz);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return value;
    }
}
