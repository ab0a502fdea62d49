/*
 * Runnable that hands one error to a bind task's provider-list callback; ServiceBindTask posts it
 * to the main thread. A RemoteException from the callback is only printed.
 */
package printer2;

import android.os.RemoteException;

import com.newland.pospp.openapi.model.NewlandError;

public class ErrorDispatchTask implements Runnable {
    public final ServiceBindTask task;
    public final NewlandError error;

    public ErrorDispatchTask(ServiceBindTask task, NewlandError error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        try {
            task.callback.onError(error);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
