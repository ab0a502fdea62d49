/*
 * Holds one intent action string constant and nothing else.
 */
package scanner.capture;

public final class ShareIntents {

  public static final String ACTION = "com.google.zxing.client.android.SHARE";

}
