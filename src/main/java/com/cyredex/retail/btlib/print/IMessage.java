/*
 * Contract for objects that supply their content as a list of byte arrays.
 */
package com.cyredex.retail.btlib.print;

import android.content.Context;

import java.util.List;

public interface IMessage {
    List<byte[]> getData(Context context);
}
