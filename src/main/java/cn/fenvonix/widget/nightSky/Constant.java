/*
 * Shared static values; ratio stays 0 until some code assigns it.
 */
package cn.fenvonix.widget.nightSky;

public class Constant {
    public static float ratio;
    public static float UNIT_SIZE = 0.5f;
}
