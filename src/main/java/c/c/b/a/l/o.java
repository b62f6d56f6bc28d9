package c.c.b.a.l;

import com.google.android.gms.location.LocationSettingsResponse;

public final class o implements Runnable {
    public final e_2 task;
    public final n listener;

    public o(n listener, e_2 task) {
        this.listener = listener;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (this.listener.lock) {
            // Held under the listener's lock, so a concurrent cancel cannot clear it mid-call.
            if (this.listener.successListener != null) {
                Object result = this.task.getResult();
                LocationSettingsResponse response = (LocationSettingsResponse) result;
            }
        }
    }
}
