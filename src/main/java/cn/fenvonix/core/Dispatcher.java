/*
 * Runs queued CallJars one at a time on a single draining task. enqueue adds a jar to an unbounded
 * queue and starts this Runnable on the executor only when no drainer is active. run takes jars in
 * order, waiting up to a second for more, and ends when the queue stays empty. executorRunning and
 * the final empty check are guarded by this object's lock, so every jar is picked up by some
 * drainer.
 */
package cn.fenvonix.core;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Dispatcher implements Runnable {
    public final BlockingQueue<Call.CallJar> queue;
    /** 防止重复提交线程 */
    public volatile boolean executorRunning = false;
    public final String mName;
    public Call.CallJar callJar;
    public ExecutorService executorService;

    public Dispatcher(String name) {
        this.mName = name;
        this.queue = new LinkedBlockingQueue<>();
    }

    /**
     * Uses the given executor instead of a lazily built pool; the name is empty.
     */
    public Dispatcher(ExecutorService executorService) {
        this.executorService = executorService;
        this.mName = "";
        this.queue = new LinkedBlockingQueue<>();
    }

    public String getName() {
        return mName;
    }

    public boolean enqueue(Call.CallJar callJar) {
        if (callJar == null) {
            return false;
        }
        synchronized (this) {
            Log.d(getClass().getName()+":"+this,"enqueue");
            Log.i(getClass().getName()+":"+this, "enter:" + callJar);
            queue.add(callJar);
            if (!executorRunning) {
                executorRunning = true;
                executorService(getName()).execute(this);
            }
        }
        return true;
    }

    @Override
    public void run() {
        boolean idleExit = false;
        try {
            while (true) {
                Call.CallJar call = null;
                try {
                    // After a one-second timeout, the queue is rechecked under the lock enqueue
                    // holds. A jar added meanwhile is either taken here, or enqueue sees
                    // executorRunning false and starts a new drainer.
                    call = queue.poll(1, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Log.d(getClass().getName()+":"+this,"e:"+e.getMessage());
                    break;
                }
                if (call == null) {
                    synchronized (this) {
                        call = queue.poll();
                        if (call == null) {
                            executorRunning = false;
                            idleExit = true;
                            break;
                        }
                    }
                }
                Log.i(getClass().getName()+":"+this, "enter:" + call);
                call.run();
            }
        } finally {
            // On interruption or an exception escaping a jar, the flag is cleared so the next
            // enqueue restarts draining. After an idle exit it was already cleared under the lock,
            // and clearing it again could mark a newly started drainer as stopped.
            if (!idleExit) {
                executorRunning = false;
            }
        }
    }

    /**
     * Built once per dispatcher, so only the first name passed is used. It has one core thread, no
     * maximum to speak of, a 60-second keep-alive and a SynchronousQueue handoff, so a task
     * arriving with no idle thread gets a new thread.
     */
    public synchronized ExecutorService executorService(String name) {
        if (executorService == null) {
            executorService = new ThreadPoolExecutor(1, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), threadFactory("TH Dispatcher " + name, false));
        }
        return executorService;
    }

    public static ThreadFactory threadFactory(final String name, final boolean daemon) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                // Every thread from this factory carries the same name.
                Thread result = new Thread(runnable, name);
                result.setDaemon(daemon);
                return result;
            }
        };
    }

    @Override
    public void finalize() throws Throwable {

    }
}
