package c.c.b.a.l;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** The task rules the first commit's listeners and continuations run through. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    final List<Exception> failures = new ArrayList<>();
    int successes;
    final Executor countingSuccess = runnable -> {
        successes++;
        runnable.run();
    };

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    m<Object> failureListener() {
        return new m<>(g.a, failures::add);
    }

    @Test
    public void listenersAddedBeforeAndAfterCompletionRunOnce() {
        r<Object> task = new r<>();
        IOException boom = new IOException("boom");
        task.b_4.a(failureListener());
        task.f();
        idle();
        assertTrue(failures.isEmpty());

        task.a(boom);
        idle();
        assertEquals(1, failures.size());

        task.b_4.a(failureListener());
        task.f();
        task.f();
        idle();
        assertEquals(2, failures.size());
        assertSame(boom, failures.get(1));
    }

    @Test
    public void successFailureAndCancelledReachOnlyTheirListeners() {
        r<Object> ok = new r<>();
        ok.b_4.a(new n<>(countingSuccess, new c_2<Object>() {}));
        ok.b_4.a(failureListener());
        ok.a((Object) new c.c.b.a.h.c_2());
        idle();
        assertEquals(1, successes);
        assertTrue(failures.isEmpty());
        assertFalse(ok.e());

        r<Object> failed = new r<>();
        IOException boom = new IOException("boom");
        failed.b_4.a(new n<>(countingSuccess, new c_2<Object>() {}));
        failed.b_4.a(failureListener());
        failed.a(boom);
        idle();
        assertEquals(1, successes);
        assertEquals(List.of(boom), failures);

        r<Object> cancelled = new r<>();
        cancelled.b_4.a(new n<>(countingSuccess, new c_2<Object>() {}));
        cancelled.b_4.a(failureListener());
        assertTrue(cancelled.e());
        idle();
        assertEquals(1, successes);
        assertEquals(1, failures.size());
        assertTrue(cancelled.c() && cancelled.d && !cancelled.d());
    }

    @Test
    public void continuationCompletesItsTaskWithResultOrException() {
        r<String> source = new r<>();
        r<Integer> length = new r<>();
        source.b_4.a(new h<>(g.a, task -> task.b().length(), length));
        source.a("four");
        idle();
        assertTrue(length.d());
        assertEquals(4, (int) length.b());

        // b() of a failed task throws d_2; the continuation's task gets the original cause.
        r<String> failed = new r<>();
        r<Integer> afterFailure = new r<>();
        IOException boom = new IOException("boom");
        failed.b_4.a(new h<>(g.a, task -> task.b().length(), afterFailure));
        failed.a(boom);
        idle();
        assertSame(boom, afterFailure.a());

        r<String> thrown = new r<>();
        r<Integer> afterThrow = new r<>();
        IllegalStateException bad = new IllegalStateException("bad");
        thrown.b_4.a(new h<>(g.a, task -> {
            throw bad;
        }, afterThrow));
        thrown.a("x");
        idle();
        assertSame(bad, afterThrow.a());

        r<String> cancelled = new r<>();
        r<Integer> afterCancel = new r<>();
        cancelled.b_4.a(new h<>(g.a, task -> 1, afterCancel));
        cancelled.e();
        idle();
        assertTrue(afterCancel.d);
    }

    @Test
    public void stoppingAnActivityDetachesOnlyItsListeners() {
        ActivityController<Activity> stopped = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> running = Robolectric.buildActivity(Activity.class).setup();
        r<Object> task = new r<>();
        m<Object> detached = failureListener();
        m<Object> kept = failureListener();
        task.b_4.a(detached);
        task.b_4.a(kept);
        r.a_2.b(stopped.get()).a(detached);
        r.a_2.b(running.get()).a(kept);

        stopped.pause().stop();
        task.a(new IOException("late"));
        idle();
        assertEquals(1, failures.size());
    }
}
