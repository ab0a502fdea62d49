/*
 * When run, shows a fixed short toast on the held activity, which Toast needs to be called on its
 * UI thread.
 */
package app.ralronix;

import android.app.Activity;
import android.widget.Toast;

public class ShowToastRunnable implements Runnable {
	public final Activity activity;
	
	public ShowToastRunnable(Activity act) {
		this.activity = act;
	}
	
	@Override
	public void run() {
		Toast.makeText(activity, "appid缺失", Toast.LENGTH_SHORT).show();
	}
}
