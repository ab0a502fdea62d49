/*
 * Collects the short string keys for modem dial settings such as dial tone, wait and hold time,
 * redial count and timeout in one place.
 */
package modem.ipc;

public class DialParamKeys {
	public static final String dialTone1 = "dt1";
	public static final String waitTime = "wt";
	public static final String holdTime = "ht";
	public static final String silentSetup = "ssetup";
	public static final String redialTimes = "redial_times";
	public static final String dialplusMode = "dialplus_mode";
	public static final String asMode = "asMode";
	public static final String checkDialtone = "check_dialtone";
	public static final String timeout = "timeout";
}
