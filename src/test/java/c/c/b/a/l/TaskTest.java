/*
 * Exercises TaskImpl through its listenerQueue. Entries are queued, and flushIfComplete or a
 * completion call (setResult, setException, trySetCanceled) hands them on; the tests see the
 * effects only after idling the main looper. The failures list and the successes count record
 * which callbacks ran. The last test also ties queued entries to activities through
 * LifecycleListeners and stops one activity before completion.
 */
package c.c.b.a.l;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.location.LocationSettingsResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** The task rules the location-settings listeners and continuations run through. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    /**
     * Filled by every entry from failureListener() and shared within a test, so counts add up
     * across several tasks.
     */
    final List<Exception> failures = new ArrayList<>();
    int successes;
    /**
     * Counts each runnable it is given and runs it at once, so successes counts dispatches through
     * this executor.
     */
    final Executor countingSuccess = runnable -> {
        successes++;
        runnable.run();
    };

    /**
     * Work posted to the main looper runs only here, so every assertion comes after idle().
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    m<Object> failureListener() {
        return new m<>(g.MAIN_THREAD, failures::add);
    }

    /**
     * An entry queued before completion stays silent through flushIfComplete, and completion
     * delivers it once. An entry queued afterwards gets the same exception exactly once even after
     * two flushes, so a second flush does not resend.
     */
    @Test
    public void listenersAddedBeforeAndAfterCompletionRunOnce() {
        TaskImpl<Object> task = new TaskImpl<>();
        IOException boom = new IOException("boom");
        task.listenerQueue.add(failureListener());
        task.flushIfComplete();
        idle();
        assertTrue(failures.isEmpty());

        task.setException(boom);
        idle();
        assertEquals(1, failures.size());

        task.listenerQueue.add(failureListener());
        task.flushIfComplete();
        task.flushIfComplete();
        idle();
        assertEquals(2, failures.size());
        assertSame(boom, failures.get(1));
    }

    /**
     * Counts are cumulative across the three tasks. After setResult, trySetCanceled returns false.
     * successes stays 1 and failures holds only boom, so cancellation reaches neither entry. A
     * cancelled task is complete, marked canceled and not successful.
     */
    @Test
    public void successFailureAndCancelledReachOnlyTheirListeners() {
        TaskImpl<Object> ok = new TaskImpl<>();
        ok.listenerQueue.add(new n<>(countingSuccess, new OnSuccessListener<Object>() {}));
        ok.listenerQueue.add(failureListener());
        ok.setResult(new LocationSettingsResponse());
        idle();
        assertEquals(1, successes);
        assertTrue(failures.isEmpty());
        assertFalse(ok.trySetCanceled());

        TaskImpl<Object> failed = new TaskImpl<>();
        IOException boom = new IOException("boom");
        failed.listenerQueue.add(new n<>(countingSuccess, new OnSuccessListener<Object>() {}));
        failed.listenerQueue.add(failureListener());
        failed.setException(boom);
        idle();
        assertEquals(1, successes);
        assertEquals(List.of(boom), failures);

        TaskImpl<Object> cancelled = new TaskImpl<>();
        cancelled.listenerQueue.add(new n<>(countingSuccess, new OnSuccessListener<Object>() {}));
        cancelled.listenerQueue.add(failureListener());
        assertTrue(cancelled.trySetCanceled());
        idle();
        assertEquals(1, successes);
        assertEquals(1, failures.size());
        assertTrue(cancelled.isComplete() && cancelled.canceled && !cancelled.isSuccessful());
    }

    /**
     * The continuation's return value completes the dependent task, so "four" gives 4. An
     * exception thrown by the function becomes the dependent task's exception as the same object,
     * and a cancelled source leaves the dependent task canceled.
     */
    @Test
    public void continuationCompletesItsTaskWithResultOrException() {
        TaskImpl<String> source = new TaskImpl<>();
        TaskImpl<Integer> length = new TaskImpl<>();
        source.listenerQueue.add(new h<>(g.MAIN_THREAD, task -> task.getResult().length(), length));
        source.setResult("four");
        idle();
        assertTrue(length.isSuccessful());
        assertEquals(4, (int) length.getResult());

        // getResult() of a failed task throws RuntimeExecutionException; the continuation's task gets the original cause.
        TaskImpl<String> failed = new TaskImpl<>();
        TaskImpl<Integer> afterFailure = new TaskImpl<>();
        IOException boom = new IOException("boom");
        failed.listenerQueue.add(new h<>(g.MAIN_THREAD, task -> task.getResult().length(), afterFailure));
        failed.setException(boom);
        idle();
        assertSame(boom, afterFailure.getException());

        TaskImpl<String> thrown = new TaskImpl<>();
        TaskImpl<Integer> afterThrow = new TaskImpl<>();
        IllegalStateException bad = new IllegalStateException("bad");
        thrown.listenerQueue.add(new h<>(g.MAIN_THREAD, task -> {
            throw bad;
        }, afterThrow));
        thrown.setResult("x");
        idle();
        assertSame(bad, afterThrow.getException());

        TaskImpl<String> cancelled = new TaskImpl<>();
        TaskImpl<Integer> afterCancel = new TaskImpl<>();
        cancelled.listenerQueue.add(new h<>(g.MAIN_THREAD, task -> 1, afterCancel));
        cancelled.trySetCanceled();
        idle();
        assertTrue(afterCancel.canceled);
    }

    /**
     * After the first activity stops, the failure reaches only the entry registered to the running
     * activity, so failures holds one exception.
     */
    @Test
    public void stoppingAnActivityDetachesOnlyItsListeners() {
        ActivityController<Activity> stopped = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> running = Robolectric.buildActivity(Activity.class).setup();
        TaskImpl<Object> task = new TaskImpl<>();
        m<Object> detached = failureListener();
        m<Object> kept = failureListener();
        task.listenerQueue.add(detached);
        task.listenerQueue.add(kept);
        TaskImpl.LifecycleListeners.forActivity(stopped.get()).add(detached);
        TaskImpl.LifecycleListeners.forActivity(running.get()).add(kept);

        stopped.pause().stop();
        task.setException(new IOException("late"));
        idle();
        assertEquals(1, failures.size());
    }
}
