package com.cyredex.retail.refreshlayout.layout.constant;

/**
 * How a header or footer moves while the layout is dragged; the ordinal matches the kernel's
 * SpinnerStyle.values.
 */
public enum SpinnerStyle {
    /**
     * kernelStyle looks up by ordinal, so reordering or inserting constants changes which kernel
     * style each one maps to.
     */
    Translate;

    public com.scwang.smart.refresh.layout.constant.SpinnerStyle kernelStyle() {
        return com.scwang.smart.refresh.layout.constant.SpinnerStyle.values[ordinal()];
    }
}
