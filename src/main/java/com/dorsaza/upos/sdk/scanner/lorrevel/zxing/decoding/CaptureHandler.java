package com.dorsaza.upos.sdk.scanner.lorrevel.zxing.decoding;

/**
 * States of the scan loop.
 */
public final class CaptureHandler {

    /**
     * This enum is a separate type from CaptureActivityHandler.State; values do not convert
     * between the two.
     */
    public enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }
}
