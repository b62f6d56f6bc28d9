package c.c.b.a.l;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * The task: completes once, with a result, an exception or as cancelled (d), and then hands
 * itself to the listeners queued in b_4.
 */
public final class r<TResult> extends e_2<TResult> {
    public final Object a = new Object();
    public final p<TResult> b_4 = new p<>();
    public boolean d;
    public boolean complete;
    public TResult result;
    public Exception exception;

    @Override
    public final Exception a() {
        synchronized (a) {
            return exception;
        }
    }

    // A failed task throws its exception wrapped in d_2
    @Override
    public final TResult b() {
        synchronized (a) {
            if (exception != null) {
                throw new d_2(exception);
            }
            return result;
        }
    }

    @Override
    public final boolean c() {
        synchronized (a) {
            return complete;
        }
    }

    // Succeeded: complete, not cancelled, no exception
    @Override
    public final boolean d() {
        synchronized (a) {
            return complete && !d && exception == null;
        }
    }

    public final void a(TResult result) {
        synchronized (a) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
        }
        b_4.a(this);
    }

    public final void a(Exception exception) {
        synchronized (a) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.exception = exception;
        }
        b_4.a(this);
    }

    // Cancels; false when already complete
    public final boolean e() {
        synchronized (a) {
            if (complete) {
                return false;
            }
            complete = true;
            d = true;
        }
        b_4.a(this);
        return true;
    }

    // Runs the listeners queued since completion
    public final void f() {
        synchronized (a) {
            if (!complete) {
                return;
            }
        }
        b_4.a(this);
    }

    /**
     * Listeners kept for an activity; B() detaches them when it stops.
     */
    public static final class a_2 implements Application.ActivityLifecycleCallbacks {
        public static final WeakHashMap<Activity, a_2> holders = new WeakHashMap<>();
        public final List<q<?>> listeners = new ArrayList<>();
        public final Activity activity;

        public a_2(Activity activity) {
            this.activity = activity;
        }

        public static a_2 b(Activity activity) {
            synchronized (holders) {
                a_2 holder = holders.get(activity);
                if (holder == null) {
                    holder = new a_2(activity);
                    holders.put(activity, holder);
                    activity.getApplication().registerActivityLifecycleCallbacks(holder);
                }
                return holder;
            }
        }

        public final void a(q<?> listener) {
            synchronized (listeners) {
                listeners.add(listener);
            }
        }

        @Override
        public void onActivityStopped(Activity stopped) {
            if (stopped != activity) {
                return;
            }
            synchronized (holders) {
                holders.remove(activity);
            }
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            List<q<?>> detached;
            synchronized (listeners) {
                detached = new ArrayList<>(listeners);
                listeners.clear();
            }
            for (q<?> listener : detached) {
                listener.B();
            }
        }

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
