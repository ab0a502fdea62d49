/*
 * Three int mode constants, 0x00 to 0x02, for M0 card operations.
 */
package app.mifareultralight;

public class M0CardModes {
    /**
     * 对M0卡进行相应的操作
     */
    public static final int MODE_NONE = 0x00;
    public static final int MODE_FIRST = 0x01;         // 模式1
    public static final int MODE_SECOND = 0x02;        // 模式2
}
