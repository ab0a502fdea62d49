/*
 * Turns an exception into text for logging. printStack returns the fallback string when the
 * exception is null. Otherwise printChild writes the full stack trace and, when the exception is
 * an ErrorException holding another exception, recurses into that one, so each nested trace
 * follows its wrapper's.
 */
package cn.fenvonix.core.utils;

import cn.fenvonix.core.ErrorException;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 工具类,高级小玩意儿.
 */
public class Tools {
    /**
     * 打印异常的继承关系.
     * @param e
     * @param dStr
     * @return
     */
    public static String printStack(Exception e, String dStr) {
        StringBuilder sb = null;
        if (e != null) {
            sb = new StringBuilder();
            printChild(e, sb);
            return sb.toString();
        } else {
            return dStr;
        }
    }
    /**
     * 打印异常的继承关系.
     * @param e
     * @param sb
     */
    public static void printChild(Exception e, StringBuilder sb) {
        StringWriter s = new StringWriter();
        PrintWriter printWriter = new PrintWriter(s);
        e.printStackTrace(printWriter);
        sb.append(s.toString());
        if (e instanceof ErrorException) {
            if (((ErrorException) e).getException() != null) {
                printChild(((ErrorException) e).getException(), sb);
            }
        }
    }
}
