package app.mifare;

/**
 * Mode constants for M1 card operations
 */
public class M1CardModes {
    /**
     * Values for the mode argument of operateBlock.
     */
    public static final int MODE_NONE = 0x00;
    public static final int MODE_FIRST = 0x01;         // first mode
    public static final int MODE_SECOND = 0x02;        // second mode
}
