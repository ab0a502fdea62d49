package cn.fenvonix.core.utils;

import java.io.File;
import java.util.Map;

/**
 * Multipart requests: post params that carry a File are sent as multipart/form-data.
 */
public class MultiPartUtil {

    public static boolean isMultiPart(Map<String, Object> params) {
        if (params != null) {
            for (Object value : params.values()) {
                if (value instanceof File) {
                    return true;
                }
            }
        }
        return false;
    }
}
