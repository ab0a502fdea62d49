/*
 * Byte port behind PrinterAPI: connect needs openDevice to return 0, and transfers go ahead only
 * while isOpen is true.
 */
package com.briletro.print.io;

/**
 * 打印机通讯端口：PrinterAPI 通过它收发数据
 */
public interface InterfaceAPI {
    int readBuffer(byte[] buffer, int offset, int size, int timeout);

    int writeBuffer(byte[] buffer, int offset, int size, int timeout);

    /**
     * @return 0 成功, -1 失败
     */
    int openDevice();

    int closeDevice();

    void clear();

    Boolean isOpen();
}
