/*
 * Task scheduled by InactivityTimer; running it calls the owner's listener onTimeOut on the timer
 * thread.
 */
package scanner.capture;

public class TimeoutRunnable implements Runnable {
    public final InactivityTimer owner;
    public TimeoutRunnable(InactivityTimer owner){
        this.owner = owner;
    }
    
	@Override
	public void run() {
		InactivityTimer.getListener(owner).onTimeOut();
	}
}
