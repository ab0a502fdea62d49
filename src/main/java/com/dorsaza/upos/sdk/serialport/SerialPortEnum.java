/*
 * Serial-port selector whose constants each store a port number that toInt returns.
 */
package com.dorsaza.upos.sdk.serialport;

import printer4.BaseCallback2;

/**
 * 串口号的枚举类。
 */
public enum SerialPortEnum implements BaseCallback2 {
    COM1(1),        
    COM2(2),        
    COM3(3),        
    COM4(4),        
            ;
    
    public int mPort;
    private SerialPortEnum(int port) {
        mPort = port;
    }
    
    /**
     * Port numbers start at one, unlike ordinal(), so COM3 gives 3 and COM4 gives 4.
     */
    public int toInt() {
        return mPort;
    }
}
