/*
 * Handles a tap on the camera button. It first starts a background thread that runs
 * AppUtils.prepareFolder on the media folder. If AppUtils.isLocationEnabled is true, it shows a
 * four-column action sheet with capture and pick actions. If it is false, it asks the location
 * settings client to check a high-accuracy request instead. Each capture action creates a file,
 * stores its path in activity.pendingFilePath, passes a FileProvider content URI as the intent's
 * output and launches with request code 100. The settings call is posted to the GoogleApiManager
 * handler, and its task gets success and failure listeners on the main-thread executor; a
 * resolvable failure launches a resolution with request code 200.
 */
package app.capture;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.core.content.FileProvider;

import app.core.widget.actionsheet.ActionSheetBuilder;
import c.c.b.a.l.OnSuccessListener;
import c.c.b.a.l.TaskImpl;
import c.c.b.a.l.b_2;
import c.c.b.a.l.f;
import c.c.b.a.l.g;
import c.c.b.a.l.m;
import c.c.b.a.l.n;
import c.c.b.a.l.s;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.BuiltTaskApiCall;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.QueuedCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.api.internal.TaskApiCallRunner;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsCall;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.pelvitec.mapcamera.MainActivity;
import com.pelvitec.mapcamera.R;

import lib.common.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Executor;

public class CameraMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public CameraMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.animateClick(view);

        // Prepare the media folder in the background
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // Runs on the new thread, and the click does not wait for it, so the action sheet
                // can appear before this finishes.
                File dir = new File(AppUtils.getMediaFolder(activity.activity));
                AppUtils.prepareFolder(dir);
            }
        };
        new Thread(task).start();

        if (AppUtils.isLocationEnabled(this.activity.activity)) {
            ActionSheetBuilder builder = new ActionSheetBuilder(this.activity.activity);
            // Matches the four items added below.
            builder.columnCount = 4;
            builder.addItem(R.drawable.ic_camera_photo, activity.getString(R.string.take_photo), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The path is kept on the activity rather than in this listener, because the
                    // capture result arrives later through the activity.
                    activity.pendingFilePath = AppUtils.createFile(
                            activity.activity, AppUtils.getMediaFolder(activity.activity), "jpg").getPath();

                    Activity hostActivity = activity.activity;

                    File file = new File(activity.pendingFilePath);
                    // The camera app receives a content URI under the FileProvider authority, not
                    // a raw file path.
                    Uri uri = FileProvider.getPathStrategy(hostActivity, "com.pelvitec.mapcamera.fileprovider")
                            .getUriForFile(file);
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // "output" is the MediaStore.EXTRA_OUTPUT key, so the camera writes the full
                    // capture to that URI.
                    intent.putExtra("output", uri);
                    // The result returns to the activity under request code 100, and the video
                    // action uses the same code.
                    activity.startActivityForResult(intent, 100);

                    MainActivity.maybeShowInterstitialAd(activity);
                }
            });
            builder.addItem(R.drawable.ic_camera_video, activity.getString(R.string.record_video), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same flow as the photo action, with an mp4 file and the video capture
                    // intent.
                    activity.pendingFilePath = AppUtils.createFile(
                            activity.activity, AppUtils.getMediaFolder(activity.activity), "mp4").getPath();

                    Activity hostActivity = activity.activity;

                    File file = new File(activity.pendingFilePath);
                    Uri uri = FileProvider.getPathStrategy(hostActivity, "com.pelvitec.mapcamera.fileprovider")
                            .getUriForFile(file);
                    Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
                    intent.putExtra("output", uri);
                    activity.startActivityForResult(intent, 100);

                    MainActivity.maybeShowInterstitialAd(activity);
                }
            });
            // The chooser listeners keep this instance and reach the activity through its activity
            // field.
            builder.addItem(R.drawable.ic_image, activity.getString(R.string.choose_photo), new PhotoChooserClickListener(this));
            builder.addItem(R.drawable.ic_video, activity.getString(R.string.choose_video), new VideoChooserClickListener(this));
            builder.show();
        } else {
            // Location is off, so a settings check for a high-accuracy request is built instead of
            // showing the sheet.
            LocationRequest locationRequest = new LocationRequest();

            LocationRequest.checkInterval(10000L);
            locationRequest.interval = 10000L;
            // With no explicit fastest interval, the fastest interval follows a sixth of the
            // interval: 10000 / 6.0 = 1666.67, cast to 1666 ms.
            if (!locationRequest.explicitFastestInterval) {
                locationRequest.fastestInterval = (long) (10000L / 6.0);
            }

            // The fastest interval is then set to 2000 ms and marked explicit, which replaces the
            // 1666 ms value.
            LocationRequest.checkInterval(2000L);
            locationRequest.explicitFastestInterval = true;
            locationRequest.fastestInterval = 2000L;

            locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY;

            ArrayList<LocationRequest> requests = new ArrayList<>();
            requests.add(locationRequest);

            // The settings client carries the GoogleApiManager and ApiKey that are used below to
            // queue the call.
            GoogleApi client = LocationServices.getSettingsClient(activity.activity);
            LocationSettingsRequest request = new LocationSettingsRequest(requests, false, false, null);

            TaskApiCall.Builder callBuilder = new TaskApiCall.Builder<>(null);
            callBuilder.call = new LocationSettingsCall(request);
            AppUtils.checkArgument(true, "execute parameter required");
            boolean preload = callBuilder.autoResolveMissingFeatures;
            // autoResolveMissingFeatures is read from the builder and passed on with it, and the
            // features argument is null.
            BuiltTaskApiCall apiCall = new BuiltTaskApiCall(callBuilder, null, preload);
            f completionSource = new f<>();
            GoogleApiManager manager = client.manager;
            ApiKey registrationKey = client.apiKey;
            // Ties the call to completionSource, whose task becomes settingsTask below, and to the
            // client's key.
            TaskApiCallRunner operation = new TaskApiCallRunner<>(
                    0,
                    apiCall,
                    completionSource,
                    registrationKey
            );
            Handler handler = manager.handler;
            int callCount = manager.callCount.get();
            // The call does not run here: it is posted as MSG_RUN_CALL to the manager's handler,
            // with a snapshot of callCount taken just before.
            handler.sendMessage(handler.obtainMessage(GoogleApiManager.MSG_RUN_CALL, new QueuedCall(operation, callCount, client)));
            TaskImpl settingsTask = completionSource.task;

            Activity successActivity = activity.activity;
            OnSuccessListener successListener = new OnSuccessListener<LocationSettingsResponse>() {};

            // Both listeners run on the main-thread executor g.MAIN_THREAD.
            Executor executor = g.MAIN_THREAD;
            // s.check returns the same executor, and it throws only if s.token is null.
            s.check(executor);

            // n posts o to the executor only when the task succeeded.
            n completion = new n<>(
                    executor,
                    successListener
            );
            // Each listener goes into the task's queue and is also registered through
            // LifecycleListeners for the activity.
            settingsTask.listenerQueue.add(completion);
            TaskImpl.LifecycleListeners.forActivity(successActivity).add(completion);
            settingsTask.flushIfComplete();

            Activity resolutionActivity = activity.activity;
            // Wrapped in m below, so it runs on the main thread only for a task that failed and
            // was not cancelled.
            b_2 failureListener = new b_2() {
                @Override
                public void onFailure(Exception e) {
                    // Only ResolvableApiException failures whose status.hasResolution() holds launch
                    // a resolution; every other failure is dropped.
                    if (e instanceof ResolvableApiException) {
                        try {
                            // The cast to ApiException gives access to the status field.
                            ApiException apiException = (ResolvableApiException) e;
                            Activity hostActivity = activity.activity;
                            Status status = apiException.status;
                            if (status.hasResolution()) {
                                PendingIntent resolution = status.resolution;
                                // Guards resolution before getIntentSender is called on it.
                                AppUtils.checkNotNull(resolution);
                                // Launches the resolution from the host activity; the outcome
                                // comes back there under request code 200, with no fill-in intent
                                // and all flags set to 0.
                                hostActivity.startIntentSenderForResult(
                                        resolution.getIntentSender(), 200, null, 0, 0, 0
                                );
                            }
                        } catch (IntentSender.SendIntentException e2) {
                            // Ignore the error.
                        }
                    }
                }
            };

            Executor failureExecutor = g.MAIN_THREAD;
            s.check(failureExecutor);

            m failureCompletion = new m<>(
                    failureExecutor,
                    failureListener
            );
            // Registered the same way as the success listener, then flushed again.
            settingsTask.listenerQueue.add(failureCompletion);
            TaskImpl.LifecycleListeners.forActivity(resolutionActivity).add(failureCompletion);
            settingsTask.flushIfComplete();
        }
    }
}
