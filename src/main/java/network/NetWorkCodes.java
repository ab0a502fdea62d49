/*
 * Holds three integer result codes, numbered one to three.
 */
package network;

public class NetWorkCodes {

	public static final int resultOne = 1;

	public static final int resultTwo = 2;

	public static final int resultThree = 3;
}
