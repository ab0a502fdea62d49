/*
 * Holds a native unsigned long long address as a Java long. getCPtr turns a null wrapper into
 * address 0.
 */
package com.veldebex.libsodium.jni;

public class SWIGTYPE_p_unsigned_long_long {
    public long swigCPtr;

    public SWIGTYPE_p_unsigned_long_long(long cPtr, boolean futureUse) {
        swigCPtr = cPtr;
    }

    public SWIGTYPE_p_unsigned_long_long() {
        swigCPtr = 0;
    }

    public static long getCPtr(SWIGTYPE_p_unsigned_long_long obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
