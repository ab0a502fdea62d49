/*
 * Callback that receives each update state code with its message text.
 */
package app.ralronix;

public abstract class UpdateListener {
	public abstract void onState(int state, String message);
}
