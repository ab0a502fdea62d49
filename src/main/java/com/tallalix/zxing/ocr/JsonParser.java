/*
 * Turns response bytes into an object of the requested class by decoding them with the given
 * charset and mapping the text with Gson.
 */
package com.tallalix.zxing.ocr;

import cn.fenvonix.core.Parser;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;

public class JsonParser implements Parser {

    @Override
    public <T> T parser(String encoding, Class<T> clazz, byte[] data) {

        T t=null;

        if(data != null){

            try {
                String responseJson = new String(data, encoding);

                Gson gson = new Gson();

                t = gson.fromJson(responseJson, clazz);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // Null data, or an unknown charset name (whose stack trace is printed), gives null instead
        // of an exception.
        return t;
    }
}
