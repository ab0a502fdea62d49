/*
 * Two int constants, LINE as 0 and POINT as 1.
 */
package app.printer;

import printer4.BaseCallback2;

public class PrintLineType implements BaseCallback2{
	public static final int LINE = 0;
	public static final int POINT = 1;
}
