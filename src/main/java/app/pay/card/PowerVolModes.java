/*
 * Holds the string keys PowerMode and VolMode as shared constants.
 */
package app.pay.card;

import printer4.BaseCallback2;

public class PowerVolModes implements BaseCallback2 {

    public static final String POWERMODE = "PowerMode";

    public static final String VOLMODE = "VolMode";


}
