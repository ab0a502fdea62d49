/*
 * Printer operations keyed by a token string, so one implementation can serve several printers
 * independently; PrintBtManager implements it and also accepts other implementations as per-token
 * interceptors that receive these same calls.
 */
package com.cyredex.retail.btlib.print;

import android.content.Context;

import java.util.List;

public interface IPrintOp {

    void init(String token, Context context);

    void deInit(String token, Context context);

    void setType(String token, int type);

    void add(String token, Context context, byte[] buffer, PrintQueue.IPrintListener listener);

    /**
     * Takes an arbitrary object; PrintBtManager also passes byte-array lists to interceptors
     * through this method.
     */
    void addObject(String token, Context context, Object orgin, PrintQueue.IPrintListener listener);

    void add(String token, Context context, List<byte[]> list, PrintQueue.IPrintListener listener);

    void setListener(String token, PrintQueue.IPrintListener listener);

    void setIOListener(String token, PrintQueue.IPrintListener listener);

    void autoConnect(String token, Context context);

    void print(String token, Context context);

    String getDeviceAddress(String token);

    String getDeviceName(String token);

    boolean isConnect(String token);

    boolean tryConnect(String token, String address, PrintQueue.IPrintListener listener);

    void disconnect(String token);

}
