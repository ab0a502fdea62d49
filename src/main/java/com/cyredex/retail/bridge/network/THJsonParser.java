/*
 * Decodes reply bytes in the given charset and maps the text to the target class with Gson. Null
 * data or an unknown charset yields null, while malformed JSON is not caught here.
 */
package com.cyredex.retail.bridge.network;

import cn.fenvonix.core.Parser;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;

public class THJsonParser implements Parser {
    @Override
    public <T> T parser(String charset, Class<T> classz, byte[] data) {
        T value = null;
        if (data != null) {
            try {
                String sRtn = new String(data, charset);
                Gson gson = new Gson();
                value = gson.fromJson(sRtn, classz);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return value;
    }
}
