/*
 * Calls the listener's onTimeOut once, timeoutSeconds after start, on a single scheduler thread
 * through TimeoutRunnable. cancelTimer interrupts a pending or running task. After shutdown the
 * executor rejects new tasks, so a later start throws RejectedExecutionException.
 */
package scanner.capture;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class InactivityTimer {

  public final ScheduledExecutorService executor = 
          Executors.newSingleThreadScheduledExecutor(new TimerThreadFactory());
  public final TimeoutListener listener;
  public final int timeoutSeconds;
  
  public ScheduledFuture future = null;
  public Runnable task = new TimeoutRunnable(this);

  public InactivityTimer(TimeoutListener listener, int timeoutSeconds) {
    this.listener = listener;
    this.timeoutSeconds = timeoutSeconds;
  }

  public static TimeoutListener getListener(InactivityTimer timer) {
    return timer.listener;
  }
  
  public void shutdown() {
    cancelTimer();
    executor.shutdown();
  }

  public void start() {
    // Cancelling first makes each start reset the countdown: with a 30 s timeout, starts at 0 s
    // and 10 s fire once, at 40 s.
    cancelTimer();
    future  = executor.schedule(
    		task, timeoutSeconds, TimeUnit.SECONDS);
  }
  
  public final void cancelTimer() {
	  if (future != null) {
		  future.cancel(true);
		  future = null;
	  }
  }
}
