/*
 * Holds the string key lrc_check, exposed as LRC_CHECK.
 */
package app.pay.card;

import printer4.BaseCallback2;

public class LrcConstants implements BaseCallback2 {
	public static final String LRC_CHECK = "lrc_check";
}
