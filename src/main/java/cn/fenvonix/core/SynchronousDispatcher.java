/*
 * Skips the base queue: each CallJar goes straight to the executor, so calls may run concurrently
 * on separate pool threads. The pool name gets a " Synchronous" suffix.
 */
package cn.fenvonix.core;

import java.util.concurrent.ExecutorService;

public class SynchronousDispatcher extends Dispatcher{

    public SynchronousDispatcher(ExecutorService executorService) {
        super(executorService);
    }

    public SynchronousDispatcher(String name) {
        super(name);
    }

    @Override
    public boolean enqueue(Call.CallJar callJar) {

        if(callJar==null) {return false;}
        Log.d(getClass().getName()+":"+this,"enqueue");
        // Nothing here sets executorRunning or uses the queue, so the base run loop never takes
        // part.
        executorService(getName()).execute(callJar);
        return true;
    }

    @Override
    public synchronized ExecutorService executorService(String name) {
        return super.executorService(name + " Synchronous");
    }

    @Override
    public void finalize() throws Throwable {

    }
}
