/*
 * Holds one task's outcome behind a single lock and drives its completion. Exactly one of
 * setResult, setException or trySetCanceled completes it; each writes the state under the lock and
 * then flushes listenerQueue outside it, and flushIfComplete repeats that flush for listeners
 * queued after completion. The nested LifecycleListeners keeps a per-activity list of q listeners
 * and calls cancel on each when that activity stops.
 */
package c.c.b.a.l;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * The task: completes once, with a result, an exception or as cancelled, and then hands
 * itself to the listeners queued in listenerQueue.
 */
public final class TaskImpl<TResult> extends e_2<TResult> {
    /**
     * Every method here reads or writes canceled, complete, result and exception only while
     * holding this lock.
     */
    public final Object lock = new Object();
    public final p<TResult> listenerQueue = new p<>();
    public boolean canceled;
    public boolean complete;
    public TResult result;
    public Exception exception;

    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    // A failed task throws its exception wrapped in RuntimeExecutionException
    @Override
    public final TResult getResult() {
        synchronized (lock) {
            // Checked before result, so a failed task never returns a result; a cancelled or
            // unfinished task has neither field set and returns null.
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    // Succeeded: complete, not cancelled, no exception
    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            // A cancelled task is complete but never successful: after trySetCanceled(),
            // isComplete() is true and isSuccessful() false.
            return complete && !canceled && exception == null;
        }
    }

    public final void setResult(TResult result) {
        synchronized (lock) {
            // A second completion throws instead of overwriting, so the first outcome stands; only
            // trySetCanceled reports a late completion quietly, by returning false.
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
        }
        // Called after the synchronized block, so the flush never runs while lock is held.
        listenerQueue.flush(this);
    }

    public final void setException(Exception exception) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.exception = exception;
        }
        listenerQueue.flush(this);
    }

    // Cancels; false when already complete
    public final boolean trySetCanceled() {
        synchronized (lock) {
            if (complete) {
                // Nothing changes and no flush happens when the task already has an outcome.
                return false;
            }
            complete = true;
            canceled = true;
        }
        listenerQueue.flush(this);
        return true;
    }

    // Runs the listeners queued since completion
    public final void flushIfComplete() {
        synchronized (lock) {
            // Only the check is locked; an unfinished task returns here, and the flush for it
            // waits for the completing method.
            if (!complete) {
                return;
            }
        }
        listenerQueue.flush(this);
    }

    /**
     * Listeners kept for an activity; cancel() detaches them when it stops.
     */
    public static final class LifecycleListeners implements Application.ActivityLifecycleCallbacks {
        /**
         * Weak keys let the entry of a discarded activity be dropped by the garbage collector; the
         * map is only touched while synchronized on itself.
         */
        public static final WeakHashMap<Activity, LifecycleListeners> holders = new WeakHashMap<>();
        /**
         * Guarded by its own monitor, separate from holders, so adding a listener never waits on
         * the holders lock.
         */
        public final List<q<?>> listeners = new ArrayList<>();
        public final Activity activity;

        public LifecycleListeners(Activity activity) {
            this.activity = activity;
        }

        /**
         * One holder per activity: lookup, creation, insertion and registration all happen under
         * the holders lock, so two threads never register two holders for the same activity.
         */
        public static LifecycleListeners forActivity(Activity activity) {
            synchronized (holders) {
                LifecycleListeners holder = holders.get(activity);
                if (holder == null) {
                    holder = new LifecycleListeners(activity);
                    holders.put(activity, holder);
                    activity.getApplication().registerActivityLifecycleCallbacks(holder);
                }
                return holder;
            }
        }

        public final void add(q<?> listener) {
            synchronized (listeners) {
                listeners.add(listener);
            }
        }

        @Override
        public void onActivityStopped(Activity stopped) {
            // Lifecycle callbacks are application-wide, so every registered holder hears each
            // activity stop and ignores all but its own.
            if (stopped != activity) {
                return;
            }
            synchronized (holders) {
                // Removing and unregistering first means a later forActivity for this activity
                // builds a fresh holder, and this one gets no further callbacks.
                holders.remove(activity);
            }
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            List<q<?>> detached;
            synchronized (listeners) {
                // The list is copied and cleared under its lock, then cancel runs outside it, so
                // no cancel call happens while listeners is locked.
                detached = new ArrayList<>(listeners);
                listeners.clear();
            }
            for (q<?> listener : detached) {
                listener.cancel();
            }
        }

        /**
         * The remaining callbacks are required by the interface and do nothing.
         */
        @Override
        public void onActivityCreated(Activity created, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity started) {
        }

        @Override
        public void onActivityResumed(Activity resumed) {
        }

        @Override
        public void onActivityPaused(Activity paused) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity saved, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity destroyed) {
        }
    }
}
