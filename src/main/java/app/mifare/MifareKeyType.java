package app.mifare;

/**
 * Define mifare key type
 */
public class MifareKeyType {
    /**
     * Key type values for M1 card authentication.
     */
    public static final int KEY_A = 0x00;          //key A
    public static final int KEY_B = 0x01;          //key B
}
