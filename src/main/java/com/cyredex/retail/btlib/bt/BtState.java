package com.cyredex.retail.btlib.bt;

/**
 * Bluetooth events that BtService reports through IBtListener.onBtMessage.
 */
public enum BtState {
    /** Bluetooth is on (already, or after the user allowed it). */
    ENABLED,
    /** The user refused to turn Bluetooth on. */
    DISABLED,
    /** A device was found or its bond changed. */
    DEVICE,
    /** Discovery finished. */
    FINISHED
}
