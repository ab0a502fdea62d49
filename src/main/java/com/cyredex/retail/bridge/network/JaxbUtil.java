/*
 * Converts objects to XML and XML back to objects with XStream, building a fresh XStream on each
 * call that is set up for the given class: default security with only that class allowed, its
 * annotations processed and its class loader used. The name coder writes '$' in names as "_-" and
 * leaves '_' as a single '_'. Both conversions print and swallow any exception and return null
 * instead.
 */
package com.cyredex.retail.bridge.network;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.XmlFriendlyNameCoder;
import com.thoughtworks.xstream.io.xml.XppDriver;

/**
 * xml转换工具类
 */
public class JaxbUtil {
    public static XStream xStream = new XStream();
    
    /**
     *. convertJavaBeanToXml(java bean对象转成xml)
     *
     * @param obj 对象
     * @return xmlStr xml格式字符串
     */
    public static String convertTomXml(Object obj, Class clz) {
        // Passes UTF-8 as the encoding; clz decides which type is allowed and whose annotations
        // shape the element names.
        return convertToXml(obj, clz, "UTF-8");
    }
    
    /**
     * . convertJavaBeanToXml(java bean对象转成xml)
     *
     * @param obj      对象
     * @param encoding 编码
     * @return xmlStr xml格式字符串
     */
    public static String convertToXml(Object obj, Class clz, String encoding) {
        String result = null;
        try {
            XStream xStream = new XStream(new XppDriver(new XmlFriendlyNameCoder("_-", "_")));
            XStream.setupDefaultSecurity(xStream);
            xStream.allowTypes(new Class[]{clz});
            xStream.processAnnotations(clz);
            xStream.setClassLoader(clz.getClassLoader());
            result = xStream.toXML(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * . toJavaBean(xml转成对应的java Bean)
     *
     * @param xmlStr 待转换的xml字符串
     * @return Object java Bean
     */
    @SuppressWarnings("unchecked")
    public static <T> T toJavaBean(String xmlStr, Class<T> clz) {
        T t = null;
        try {
            XStream xStream = new XStream(new XppDriver(new XmlFriendlyNameCoder("_-", "_")));
            XStream.setupDefaultSecurity(xStream);
            // Under default security only clz plus XStream's built-in default types may be read,
            // so XML naming another custom type fails, is caught below and yields null.
            xStream.allowTypes(new Class[]{clz});
            xStream.processAnnotations(clz);
            xStream.setClassLoader(clz.getClassLoader());
            // The cast is unchecked through erasure, so a root of a different type would only fail
            // where the caller uses the result.
            t = (T) xStream.fromXML(xmlStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }
}
