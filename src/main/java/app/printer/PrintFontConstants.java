/*
 * Int size levels and boolean bold flags, held as plain constants of the same types as
 * appendPrnStr's fontSize and isBold.
 */
package app.printer;

import printer4.BaseCallback2;

public class PrintFontConstants implements BaseCallback2 {

	public  static final int SMALL = 0;
	public  static final int MIDDLE = 1;
	public  static final int BIG = 2;
	public  static final boolean NEED_BOLD = true;
	public  static final boolean NOT_NEED_BOLD = false;
}
