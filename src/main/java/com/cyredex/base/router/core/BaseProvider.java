/*
 * ARouter service base that keeps the Context handed to init in mContext for subclasses.
 */
package com.cyredex.base.router.core;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public class BaseProvider implements IProvider {

    public Context mContext;

    public BaseProvider() {
        super();
    }

    @Override
    public void init(Context context) {
        this.mContext = context;
    }
}
