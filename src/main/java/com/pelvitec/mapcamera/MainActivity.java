/*
 * Runs the one screen of a map camera app: a drawer menu, a pager of captured photos and videos,
 * and a map with a thumbnail marker for each item at the place it was taken. Start-up stores theme
 * and folder preferences and binds the layout. Once the permission step ends, it wires the header,
 * listeners, map and menu. Media rows live in a SQLite table: registerMedia inserts one with the
 * current fix, and loadMedia rebuilds mediaItems, the pager and the markers from it. Fixes flow
 * from loadLastKnownLocation into onLocationChanged, which starts LocationResolveTask to fill
 * locationName off the UI thread.
 */
package com.pelvitec.mapcamera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import lib.common.utils.AppUtils;

import app.base.BannerAdListener;
import app.base.DontShowAgainListener;
import app.base.ExitAppListener;
import app.base.MenuItemClickHandler;
import app.ui.adapter.MenuAdapter;
import app.base.callback.DrawerMenuCallback;
import app.base.callback.PermissionCallback;
import app.base.fragment.PermissionDialog;
import app.ui.model.MenuItem;
import app.core.widget.actionsheet.ActionSheetBuilder;
import app.base.ui.dialog.ConfirmDialog;
import app.base.ui.dialog.PopupCloseListener;
import app.base.ui.dialog.PopupDialog;
import app.base.ui.dialog.PopupDismissListener;
import app.core.util.FileUtils;
import app.capture.CameraMenuClickListener;
import app.capture.ConnectionHandler;
import app.capture.DrawerToggleListener;
import app.capture.LayoutHeightListener;
import app.capture.MediaCopyTask;
import app.capture.PageChangeListener;
import app.common.listener.PositionCallback;
import app.gps.map.databinding.MainViews;
import app.map.clipboard.ClipboardClickListener;
import app.map.db.MediaDbHelper;
import app.map.pager.MediaPagerAdapter;
import app.map.pager.model.MediaItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.InterstitialAdImpl;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.CameraIdleListenerWrapper;
import com.google.android.gms.maps.internal.IBitmapDescriptorFactoryDelegate;
import com.google.android.gms.maps.internal.MarkerDelegate;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.pelvitec.mapcamera.view.ViewPagerFixed;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends FragmentActivity implements LocationListener, View.OnClickListener {

    /**
     * Bound once in onCreate before setContentView. Methods that read views, such as
     * applyThemeToViews, loadMedia and onBackPressed, must not run before that.
     */
    public MainViews views;
    /**
     * Latest fix from onLocationChanged, null until the first one. registerMedia stores its
     * coordinates in each new row, and loadMedia measures the camera zoom from it when set.
     */
    public LatLng currentLocation;
    /**
     * Replaced by a fresh ad on every onResume. maybeShowInterstitialAd reads whichever instance
     * is current.
     */
    public InterstitialAd interstitialAd;
    /**
     * Pages of the pager in newest-first order. It is null after a load that found no rows, which
     * is why onClick guards the handlers that index into it.
     */
    public ArrayList<MediaItem> mediaItems;
    public GoogleMap googleMap;
    /**
     * Load generation. loadMedia increments it, and each marker thread compares the value it
     * captured with this one before adding its marker.
     */
    public int markerLoad;
    public final Activity activity = this;
    /**
     * On Android M and later all four are checked together and any missing one brings up the
     * permission dialog, so storage access is asked for along with location.
     */
    public final String[] locationPermissions = { "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" };

    /**
     * Geocoded name of the latest fix, written by LocationResolveTask and saved with each new
     * media row.
     */
    public String locationName = "";
    /**
     * 0 shows all media, 1 images, 2 videos, matching the type values that registerMedia writes.
     */
    public int mediaFilter = 0;
    /**
     * onActivityResult registers a capture result only when a file exists at this path.
     */
    public String pendingFilePath = "";
    /**
     * Advanced by maybeShowInterstitialAd only on calls that find an ad loaded.
     */
    public int interstitialCounter = 0;

    /**
     * Receives provider on/off changes while registered, from onCreate to onDestroy, so switching
     * a provider on after start-up can still deliver the first fix.
     */
    public BroadcastReceiver locationReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Last known locations are loaded only when hasLocationPermission passes and no
            // location has been received yet, so an existing fix is not replaced.
            if (AppUtils.hasLocationPermission(MainActivity.this.activity) && currentLocation == null) {
                MainActivity.loadLastKnownLocation(MainActivity.this);
            }
        }
    };

    /**
     * The order matters: preferences and window flags are set before inflation, every view is
     * bound before setContentView, and the rest of the screen is set up only in the permission
     * callback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Activity activity = this;

        // First-run defaults: the theme, the colour and the default colour are stored only when
        // getAppTheme returns 0.
        if (AppUtils.getAppTheme(activity) == 0) {
            AppUtils.putInt(activity, "APP_THEME", 1);
            final int themeColor = AppUtils.getColor(activity, AppUtils.isLightTheme(activity) ? R.color.light : R.color.dark);
            AppUtils.putInt(activity, "APP_COLOR", themeColor);
            AppUtils.putInt(activity, "APP_DEFAULT_COLOR", themeColor);
        }

        // FULLSCREEN MODE
        if (AppUtils.isFullScreen(activity)) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        }

        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // A light theme gets a white status bar with the light-status-bar flag (dark icons, API 23
        // and later). Other themes tint the bar with the app colour.
        if (AppUtils.isLightTheme(activity)) {
            window.setStatusBarColor(Color.WHITE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            window.setStatusBarColor(AppUtils.getAppColor(activity));
        }

        // From Android 11 (R), the save folder is reset on every launch to Downloads/GPSMapCamera.
        // On older versions it is written only when getMediaFolder returns an empty value, so an
        // existing choice is kept.
        final boolean needSetPath;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            needSetPath = true;
        } else {
            needSetPath = false;
        }

        if (needSetPath) {
            // The value is the public Downloads directory path with GPSMapCamera appended, stored
            // under SAVED_LOCATION in the package-named preferences.
            final String savedFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + "GPSMapCamera";
            final SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit();
            editor.putString("SAVED_LOCATION", savedFolderPath);
            editor.apply();
        } else {
            final String savedFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + "GPSMapCamera";
            if (FileUtils.isEmpty(AppUtils.getMediaFolder(activity))) {
                // Set location to save medias.
                final SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit();
                editor.putString("SAVED_LOCATION", savedFolderPath);
                editor.apply();
            }
        }

        final View content = getLayoutInflater().inflate(R.layout.activity_main, null, false);

        // Bind the views of the inflated layout, failing on the first missing one
        final DrawerLayout drawerLayout = (DrawerLayout) content.findViewById(R.id.drawer_layout);
        if (drawerLayout == null) throw new NullPointerException("Missing required view with ID: ".concat("drawerLayout"));
        final View empty = content.findViewById(R.id.empty);
        if (empty == null) throw new NullPointerException("Missing required view with ID: ".concat("empty"));
        final RelativeLayout header = (RelativeLayout) content.findViewById(R.id.header);
        if (header == null) throw new NullPointerException("Missing required view with ID: ".concat("header"));
        final ImageView ivDelete = (ImageView) content.findViewById(R.id.iv_delete);
        if (ivDelete == null) throw new NullPointerException("Missing required view with ID: ".concat("ivDelete"));
        final ImageView ivDropdown = (ImageView) content.findViewById(R.id.iv_dropdown);
        if (ivDropdown == null) throw new NullPointerException("Missing required view with ID: ".concat("ivDropdown"));
        final ImageView ivInfo = (ImageView) content.findViewById(R.id.iv_info);
        if (ivInfo == null) throw new NullPointerException("Missing required view with ID: ".concat("ivInfo"));
        final ImageView ivLeft = (ImageView) content.findViewById(R.id.iv_left);
        if (ivLeft == null) throw new NullPointerException("Missing required view with ID: ".concat("ivLeft"));
        final ImageView ivRight = (ImageView) content.findViewById(R.id.iv_right);
        if (ivRight == null) throw new NullPointerException("Missing required view with ID: ".concat("ivRight"));
        final ImageView ivShare = (ImageView) content.findViewById(R.id.iv_share);
        if (ivShare == null) throw new NullPointerException("Missing required view with ID: ".concat("ivShare"));
        final FrameLayout layoutAd = (FrameLayout) content.findViewById(R.id.layout_ad);
        if (layoutAd == null) throw new NullPointerException("Missing required view with ID: ".concat("layoutAd"));
        final RelativeLayout layoutLeft = (RelativeLayout) content.findViewById(R.id.layout_left);
        if (layoutLeft == null) throw new NullPointerException("Missing required view with ID: ".concat("layoutLeft"));
        final LinearLayout layoutLocationInfo = (LinearLayout) content.findViewById(R.id.layout_location_info);
        if (layoutLocationInfo == null) throw new NullPointerException("Missing required view with ID: ".concat("layoutLocationInfo"));
        final RelativeLayout layoutMap = (RelativeLayout) content.findViewById(R.id.layout_map);
        if (layoutMap == null) throw new NullPointerException("Missing required view with ID: ".concat("layoutMap"));
        final LinearLayout layoutMax = (LinearLayout) content.findViewById(R.id.layout_max);
        if (layoutMax == null) throw new NullPointerException("Missing required view with ID: ".concat("layoutMax"));
        final LinearLayout layoutMediaOptions = (LinearLayout) content.findViewById(R.id.layout_media_options);
        if (layoutMediaOptions == null) throw new NullPointerException("Missing required view with ID: ".concat("layoutMediaOptions"));
        final LinearLayout layoutParent = (LinearLayout) content.findViewById(R.id.layout_parent);
        if (layoutParent == null) throw new NullPointerException("Missing required view with ID: ".concat("layoutParent"));
        final RelativeLayout layoutPhotoViewer = (RelativeLayout) content.findViewById(R.id.layout_photo_viewer);
        if (layoutPhotoViewer == null) throw new NullPointerException("Missing required view with ID: ".concat("layoutPhotoViewer"));
        final RelativeLayout layoutTitle = (RelativeLayout) content.findViewById(R.id.layout_title);
        if (layoutTitle == null) throw new NullPointerException("Missing required view with ID: ".concat("layoutTitle"));
        final RecyclerView rvLeft = (RecyclerView) content.findViewById(R.id.rv_left);
        if (rvLeft == null) throw new NullPointerException("Missing required view with ID: ".concat("rvLeft"));
        final TextView tvLatitude = (TextView) content.findViewById(R.id.tv_latitude);
        if (tvLatitude == null) throw new NullPointerException("Missing required view with ID: ".concat("tvLatitude"));
        final TextView tvLocation = (TextView) content.findViewById(R.id.tv_location);
        if (tvLocation == null) throw new NullPointerException("Missing required view with ID: ".concat("tvLocation"));
        final TextView tvLongitude = (TextView) content.findViewById(R.id.tv_longitude);
        if (tvLongitude == null) throw new NullPointerException("Missing required view with ID: ".concat("tvLongitude"));
        final TextView tvTitle = (TextView) content.findViewById(R.id.tv_title);
        if (tvTitle == null) throw new NullPointerException("Missing required view with ID: ".concat("tvTitle"));
        final View viewCenter = content.findViewById(R.id.view_center);
        if (viewCenter == null) throw new NullPointerException("Missing required view with ID: ".concat("viewCenter"));
        final View viewLine = content.findViewById(R.id.view_line);
        if (viewLine == null) throw new NullPointerException("Missing required view with ID: ".concat("viewLine"));
        final ViewPagerFixed viewPager = (ViewPagerFixed) content.findViewById(R.id.viewPager);
        if (viewPager == null) throw new NullPointerException("Missing required view with ID: ".concat("viewPager"));

        // The inflated root itself is cast to DrawerLayout and passed first, so the root element
        // of activity_main must be a DrawerLayout or this cast throws.
        views = new MainViews((DrawerLayout) content, drawerLayout, empty, header, ivDelete, ivDropdown,
                ivInfo, ivLeft, ivRight, ivShare, layoutAd, layoutLeft, layoutLocationInfo, layoutMap,
                layoutMax, layoutMediaOptions, layoutParent, layoutPhotoViewer, layoutTitle, rvLeft,
                tvLatitude, tvLocation, tvLongitude, tvTitle, viewCenter, viewLine, viewPager);

        setContentView(views.rootView);

        final FragmentManager fragmentManager = getSupportFragmentManager();

        // Both explanations go into one dialog message, separated by a blank line, and each is
        // formatted with the app name.
        final String messageFileRequest = String.format(
                getString(R.string.permission_info_location),
                AppUtils.getAppName(activity)
        ) + "\n\n" + String.format(
                getString(R.string.permission_info_storage),
                AppUtils.getAppName(activity)
        );

        // Sets up the screen once the permissions are handled
        final PermissionCallback dialogCallback = new PermissionCallback() {

            // isGranted is never read, so the screen is set up the same way whether or not
            // permission was granted; both direct calls below pass false.
            @Override
            public void onResult(boolean isGranted) {

                final Activity activity = MainActivity.this.activity;
                final View menuView = views.header;
                final DrawerToggleListener listener = new DrawerToggleListener(MainActivity.this);
                final CameraMenuClickListener menuListener = new CameraMenuClickListener(MainActivity.this);

                final ImageView ivLeft, ivRight;
                final TextView tvTitle;

                // These are looked up inside header, so the menu icon opens the drawer through
                // DrawerToggleListener and the plus icon goes to CameraMenuClickListener.
                ivLeft = (ImageView) menuView.findViewById(R.id.iv_left);
                ivRight = (ImageView) menuView.findViewById(R.id.iv_right);
                tvTitle = (TextView) menuView.findViewById(R.id.tv_title);

                AppUtils.applyTheme(activity, menuView);

                AppUtils.applyIconTheme(activity, ivLeft);
                AppUtils.applyIconTheme(activity, ivRight);
                AppUtils.applyTheme(activity, tvTitle);

                ivLeft.setImageResource(R.drawable.ic_menu);
                ivLeft.setOnClickListener(listener);
                ivRight.setImageResource(R.drawable.ic_plus);
                ivRight.setOnClickListener(menuListener);
                tvTitle.setText(AppUtils.getAppName(activity));

                final ViewTreeObserver vto = views.layoutMax.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new LayoutHeightListener(MainActivity.this));

                applyThemeToViews(MainActivity.this);

                // Set click listeners
                views.layoutTitle.setOnClickListener(MainActivity.this);
                views.tvLocation.setOnClickListener(MainActivity.this);
                views.tvLatitude.setOnClickListener(MainActivity.this);
                views.tvLongitude.setOnClickListener(MainActivity.this);
                views.ivShare.setOnClickListener(MainActivity.this);
                views.ivInfo.setOnClickListener(MainActivity.this);
                views.ivDelete.setOnClickListener(MainActivity.this);

                // Add ViewPager listener
                views.viewPager.addOnPageChangeListener(new PageChangeListener(MainActivity.this));

                // Init map fragment
                final SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

                // The map is delivered later through ConnectionHandler, so nothing in this
                // callback can use googleMap yet.
                mapFragment.getMapAsync(new ConnectionHandler(MainActivity.this));

                // Init left menu
                final MainActivity context = MainActivity.this;
                final MainViews windowView = context.views;
                final View window = windowView.layoutLeft;
                final RelativeLayout drawerLayout = windowView.header;

                // An empty implementation that serves only as the callback object the menu click
                // handler is given.
                final DrawerMenuCallback dropdownCallback = new DrawerMenuCallback() {};

                //
                // Set the drawer width
                int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);

                window.getLayoutParams().width = width;
                window.requestLayout();

                AppUtils.applyTheme(context, window);

                //
                // Build the menu list
                final ArrayList<MenuItem> menuItems = new ArrayList<>();

                menuItems.add(new MenuItem(0, AppUtils.getAppName(context), "", true, false, false, false));
                // The switch state is the negation of isLightTheme(context). The full-screen switch
                // below mirrors isFullScreen(context), the same check onCreate uses for
                // FLAG_FULLSCREEN.
                menuItems.add(new MenuItem(R.drawable.ic_moon, context.getString(R.string.dark_mode),"", false, false,true, !AppUtils.isLightTheme(context)));
                menuItems.add(new MenuItem(R.drawable.ic_color, context.getString(R.string.main_color), "", false, false,false, false));
                menuItems.add(new MenuItem(R.drawable.ic_full_screen, context.getString(R.string.full_screen), "", false, false,true, AppUtils.isFullScreen(context)));
                menuItems.add(new MenuItem(R.drawable.ic_email, context.getString(R.string.contact_us), "", false, false,false, false));
                menuItems.add(new MenuItem(R.drawable.ic_share, context.getString(R.string.share_app), "", false, false,false, false));
                menuItems.add(new MenuItem(R.drawable.ic_advertising, context.getString(R.string.more_apps), "", false, false,false, false));

                final MenuAdapter adapter = new MenuAdapter(context, menuItems);

                // The ID is resolved by name at run time; inside layoutLeft this finds the same
                // list that was bound as rvLeft.
                final RecyclerView rvMenu = (RecyclerView) window.findViewById(context.getResources().getIdentifier("rv_left", "id", context.getPackageName()));

                //
                // Create menu item click listener
                adapter.listener = new MenuItemClickHandler(null, menuItems, adapter, context, drawerLayout, window, dropdownCallback, "Example Apps");

                rvMenu.setLayoutManager(new LinearLayoutManager(context));
                rvMenu.setAdapter(adapter);
            }
        };

        // Before Android M permissions are granted at install, so setup runs at once. From M on,
        // setup runs without the dialog only when every entry in locationPermissions is already
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPermission = true;
            for (final String p : locationPermissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                    break;
                }
            }
            if (!hasPermission) {
                // The tag check keeps a second dialog off screen when one is already attached to
                // the fragment manager, as when the activity is recreated.
                if (fragmentManager.findFragmentByTag(PermissionDialog.class.getSimpleName()) == null) {
                    new PermissionDialog(messageFileRequest, false, locationPermissions, dialogCallback).show(fragmentManager, PermissionDialog.class.getSimpleName());
                }
            } else {
                dialogCallback.onResult(false);
            }
        } else {
            dialogCallback.onResult(false);
        }

        // The receiver ignores these broadcasts once currentLocation is set, so they only help
        // until the first fix.
        registerReceiver(locationReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));
    }

    /**
     * While the drawer is open, back only closes it. Otherwise, with CONFIRM_EXIT true (its
     * default), a popup is built as a processing popup and then switched to an exit confirmation;
     * with it false the activity finishes at once.
     */
    @Override
    public void onBackPressed() {
        if (views.drawerLayout.isDrawerOpen(Gravity.START)) {
            views.drawerLayout.closeDrawers();
        } else {
            final Activity activity = this;
            if (AppUtils.getBoolean(activity, "CONFIRM_EXIT", true)) {
                final PopupDialog popup = new PopupDialog(activity);
                final DontShowAgainListener dontShowAgainListener = new DontShowAgainListener(activity);
                final String dontShowAgainText = activity.getString(R.string.dont_show_this_again);
                // The cancel button will carry the don't-show-again listener and text, and the
                // build step below makes it visible because cancelListener is set.
                popup.cancelListener = dontShowAgainListener;
                popup.cancelText = dontShowAgainText;

                // Build and show the popup
                final Dialog dialog = popup.dialog = AppUtils.createDialog(popup.activity, R.style.dialog_anim_fade_in_out);
                if (popup.keepScreenOn) {
                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                popup.dialog.setContentView(R.layout.popup_view_full);
                popup.dialog.setCancelable(popup.cancelable);
                popup.dialog.setOnDismissListener(new PopupDismissListener(popup));
                final View layoutContent = popup.dialog.findViewById(R.id.layout_content);
                final View layoutContentMain = popup.dialog.findViewById(R.id.layout_content_main);
                popup.ivSpinner = (ImageView) popup.dialog.findViewById(R.id.iv_spinner);
                popup.tvMessage = (TextView) popup.dialog.findViewById(R.id.tv_message);
                popup.progressBar = (ProgressBar) popup.dialog.findViewById(R.id.progress_bar);
                popup.btClose = (Button) popup.dialog.findViewById(R.id.bt_close);
                popup.btAction = (Button) popup.dialog.findViewById(R.id.bt_action);
                popup.btCancel = (Button) popup.dialog.findViewById(R.id.bt_cancel);
                // message is still empty for a new popup, so the processing text is shown until
                // the switch below replaces it.
                if (FileUtils.isEmpty(popup.message)) {
                    popup.message = popup.activity.getString(R.string.processing);
                }
                popup.tvMessage.setText(popup.message);
                popup.tvMessage.setLinkTextColor(AppUtils.getAppColor(popup.activity));
                if (popup.cancelListener != null) {
                    popup.btCancel.setVisibility(View.VISIBLE);
                    popup.btCancel.setOnClickListener(popup.cancelListener);
                    if (!FileUtils.isEmpty(popup.cancelText)) {
                        popup.btCancel.setText(popup.cancelText);
                    }
                }
                // Content height is two fifths of the screen with the division done first; for
                // example, 1920 px gives 1920 / 5 * 2 = 768 px.
                layoutContent.getLayoutParams().height = popup.activity.getResources().getDisplayMetrics().heightPixels / 5 * 2;
                layoutContent.requestLayout();
                AppUtils.applyTheme(popup.activity, (View) popup.dialog.findViewById(R.id.layout_parent));
                AppUtils.applyLineTheme(popup.activity, popup.dialog.findViewById(R.id.view_line));
                AppUtils.applyIconTheme(popup.activity, popup.ivSpinner);
                AppUtils.applyTheme(popup.activity, popup.tvMessage);
                final Activity popupActivity = popup.activity;
                final ProgressBar progressBar = popup.progressBar;
                // The track colour follows the theme, and the filled part is the app colour in a
                // light theme or white in a dark one.
                progressBar.getProgressDrawable().setTint(AppUtils.getColor(popupActivity, AppUtils.isLightTheme(popupActivity) ? R.color.border : R.color.border_dark));
                progressBar.setProgressTintList(ColorStateList.valueOf(AppUtils.isLightTheme(popupActivity) ? AppUtils.getAppColor(popupActivity) : Color.WHITE));
                layoutContentMain.setBackgroundResource(AppUtils.isLightTheme(popup.activity) ? R.drawable.bg_popup : R.drawable.bg_popup_dark);
                popup.btClose.setTextColor(AppUtils.isLightTheme(popup.activity) ? AppUtils.getAppColor(popup.activity) : Color.WHITE);
                popup.btAction.setTextColor(AppUtils.isLightTheme(popup.activity) ? AppUtils.getAppColor(popup.activity) : Color.WHITE);
                popup.btCancel.setBackgroundResource(AppUtils.isLightTheme(popup.activity) ? R.drawable.list_selector : R.drawable.list_selector_dark);
                popup.btCancel.setTextColor(AppUtils.isLightTheme(popup.activity) ? AppUtils.getColor(popup.activity, R.color.text) : Color.WHITE);
                AppUtils.startAnimation(popup.activity, popup.ivSpinner, R.anim.rotate_spinner);
                popup.dialog.show();

                // Load the banner ad of the popup
                final AdView adView = (AdView) popup.dialog.findViewById(R.id.ad_view);
                // The popup's own banner is loaded after show(), and BannerAdListener receives the
                // banner's ad events.
                MobileAds.initialize(popup.activity);
                adView.loadAd(new AdRequest(new AdRequest.Builder()));
                adView.setAdListener(new BannerAdListener(adView));

                // Switch the popup to the exit confirmation
                final String message = activity.getString(R.string.confirm_exit_message);
                final String cancelText = activity.getString(R.string.cancel);
                final String okText = activity.getString(R.string.ok);
                final ExitAppListener exitListener = new ExitAppListener(activity);
                // Switching stops and hides the spinner and progress bar and shows the message and
                // the action row, whatever state the build left them in.
                popup.ivSpinner.clearAnimation();
                popup.ivSpinner.setVisibility(View.GONE);
                if (popup.tvMessage.getVisibility() == View.GONE) {
                    popup.tvMessage.setVisibility(View.VISIBLE);
                }
                popup.tvMessage.setText(message);
                if (popup.progressBar.getVisibility() == View.VISIBLE) {
                    popup.progressBar.setVisibility(View.GONE);
                }
                if (popup.dialog.findViewById(R.id.layout_action).getVisibility() == View.GONE) {
                    popup.dialog.findViewById(R.id.layout_action).setVisibility(View.VISIBLE);
                }
                if (popup.btClose.getVisibility() == View.GONE) {
                    popup.btClose.setVisibility(View.VISIBLE);
                }
                if (popup.btAction.getVisibility() == View.VISIBLE) {
                    popup.btAction.setVisibility(View.GONE);
                }
                // The two checks on btCancel cancel each other out: a visible button is hidden
                // here and shown again below, so the don't-show-again button ends visible next to
                // cancel and OK.
                final Button btCancel = popup.btCancel;
                if (btCancel != null && btCancel.getVisibility() == View.VISIBLE) {
                    popup.btCancel.setVisibility(View.GONE);
                }
                // The close button, labelled cancel, dismisses through PopupCloseListener. The
                // action button, labelled OK, runs ExitAppListener.
                popup.btClose.setText(cancelText);
                popup.btClose.setOnClickListener(new PopupCloseListener(popup));
                popup.btAction.setText(okText);
                popup.btAction.setOnClickListener(exitListener);
                popup.btAction.setVisibility(View.VISIBLE);
                final Button btCancelShown = popup.btCancel;
                if (btCancelShown != null && btCancelShown.getVisibility() == View.GONE) {
                    popup.btCancel.setVisibility(View.VISIBLE);
                }
            } else {
                activity.finish();
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        final Activity activity = this;

        // Every tap animates first, including taps on info, share or delete that the guard below
        // then ignores.
        AppUtils.animateClick(v);

        // Info, share and delete act on the current page, so they do nothing while the album is
        // empty.
        if ((v.getId() == R.id.iv_info || v.getId() == R.id.iv_share || v.getId() == R.id.iv_delete)
                && (mediaItems == null || mediaItems.isEmpty())) {
            return;
        }

        switch (v.getId()) {
            case R.id.layout_title: {
                // Action when click to change between image and video
                final ActionSheetBuilder builder = new ActionSheetBuilder(activity);
                builder.style = 6;
                // View all
                builder.addItem(R.drawable.ic_null, getString(R.string.all), mediaFilter != 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setMediaFilter(MainActivity.this, 0);
                    }
                });
                // View images
                builder.addItem(R.drawable.ic_image, getString(R.string.images), mediaFilter != 1, new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        setMediaFilter(MainActivity.this, 1);
                    }
                });
                // View videos
                builder.addItem(R.drawable.ic_video, "Videos", mediaFilter != 2, new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        setMediaFilter(MainActivity.this, 2);
                    }
                });
                builder.show();
            }
            break;
            case R.id.iv_delete: {
                final ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                confirmDialog.show();
                // The dialog is shown before setConfirm fills its texts and OK action. OK
                // dismisses it and then deletes both the row and the file of the current page.
                confirmDialog.setConfirm(getString(R.string.confirm_delete_item), getString(R.string.cancel), getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                        deleteCurrentItem(MainActivity.this, true);
                    }
                });
            }
            break;
            case R.id.iv_info:
                // Info and share use the file of the page shown now; the guard above keeps
                // mediaItems non-empty on this path.
                AppUtils.showFileInfo(activity, new File(mediaItems.get(views.viewPager.getCurrentItem()).url));
                break;
            case R.id.iv_share:
                AppUtils.shareFile(activity, new File(mediaItems.get(views.viewPager.getCurrentItem()).url));
                break;
            case R.id.tv_latitude:
                // Each coordinate or name view hands the tap to a new ClipboardClickListener bound
                // to that same TextView.
                new ClipboardClickListener(activity, views.tvLatitude).onClick(v);
                break;
            case R.id.tv_location:
                new ClipboardClickListener(activity, views.tvLocation).onClick(v);
                break;
            case R.id.tv_longitude:
                new ClipboardClickListener(activity, views.tvLongitude).onClick(v);
                break;
        }
    }

    /**
     * Themes the fixed parts of the main layout: backgrounds, divider lines, header icons and the
     * empty-album placeholder. It reads context.views, so it must run after onCreate binds them.
     */
    public static void applyThemeToViews(MainActivity context) {

        final Activity activity = context.activity;
        final MainViews views = context.views;

        // Apply theme for layouts
        AppUtils.applyTheme(activity, views.layoutParent);
        AppUtils.applyTheme(activity, views.empty);

        // Apply theme for item viewer header.
        AppUtils.applyLineTheme(activity, views.viewCenter);
        AppUtils.applyLineTheme(activity, views.viewLine);
        AppUtils.tintEmptyView(activity, views.ivDropdown);
        AppUtils.applyIconTheme(activity, views.ivShare);
        AppUtils.applyIconTheme(activity, views.ivInfo);
        AppUtils.applyIconTheme(activity, views.ivDelete);

        // Apply theme for empty album
        AppUtils.tintEmptyView(activity, (ImageView) views.empty.findViewById(R.id.iv_empty));
        AppUtils.applySecondaryTextTheme(activity, (TextView) views.empty.findViewById(R.id.tv_empty));
    }

    /**
     * Each resume loads the banner into layoutAd and starts loading a fresh interstitial,
     * replacing the one in interstitialAd.
     */
    @Override
    public void onResume() {

        final Activity activity = this;

        AppUtils.loadAd(activity, views.layoutAd);

        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.ads_id_interstitial));
        interstitialAd.loadAd(new AdRequest(new AdRequest.Builder()));

        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result is registered only for request code 100 with RESULT_OK when a file exists at
        // pendingFilePath, so a cancelled capture or one that wrote no file adds nothing.
        if (requestCode == 100 && resultCode == RESULT_OK && new File(pendingFilePath).exists()) {
            // Register the captured media
            registerMedia(pendingFilePath);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registerReceiver call at the end of onCreate.
        unregisterReceiver(locationReceiver);
        super.onDestroy();
    }

    /**
     * Reads the load state through impl.adManager. A RemoteException is logged and counts as not
     * loaded, as does a null adManager.
     */
    public static void maybeShowInterstitialAd(MainActivity context) {
        final InterstitialAd interstitialAd = context.interstitialAd;
        if (interstitialAd != null) {
            final InterstitialAdImpl adImpl = interstitialAd.impl;
            boolean isLoaded = false;
            try {
                if (adImpl.adManager != null) {
                    isLoaded = adImpl.adManager.isLoaded();
                }
            } catch (RemoteException e) {
                AppUtils.logError("#007 Could not call remote method.", e);
            }
            if (isLoaded) {
                // Shown on the first and on the fourth time only
                final int counter = context.interstitialCounter;
                // Only calls that found an ad loaded advance the counter. The first and fourth
                // such calls (counter 0 and 3) show the ad; from the fifth on the counter is past
                // 3 and nothing more is shown.
                if (counter == 0 || counter == 3) {
                    context.interstitialAd.show();
                }
                context.interstitialCounter++;
            }
        }
    }

    /**
     * A file whose path starts with getMediaFolder(...) is refused with a message. Any other file is copied
     * on a new thread, so this returns before the copy ends.
     */
    public static void copyFileToGallery(final MainActivity context, final File file) {
        if (!file.getPath().startsWith(AppUtils.getMediaFolder(context.activity))) {
            MediaCopyTask mediaCopyTask = new MediaCopyTask(context, file);
            Thread thread = new Thread(mediaCopyTask);
            thread.start();
        } else {
            AppUtils.showToast(context.activity, context.getString(R.string.cannot_use_this_file));
        }
    }

    /**
     * Static wrapper for loadMedia, used by the filter items of the action sheet.
     */
    public static void setMediaFilter(MainActivity context, int filter) {
        context.loadMedia(filter);
    }

    /**
     * Static wrapper for registerMedia.
     */
    public static void addMediaFile(MainActivity context, String path) {
        context.registerMedia(path);
    }

    /**
     * Rebuilds the album and map for one filter: it clears the markers, reads the matching rows
     * newest first, drops rows whose file is gone, fills the pager, starts one marker thread per
     * kept item and moves the camera. It must run on the UI thread after googleMap is set, because
     * it touches views and dereferences the map without a null check.
     */
    public final void loadMedia(final int filter) {

        // The filter is stored first so updateCountTitle, and any later registerMedia call, see
        // the new value.
        mediaFilter = filter;
        // Marker threads of an earlier load see a newer number and add nothing
        final int load = ++markerLoad;

        try {
            // Removes every marker of earlier loads before new ones are added; the generation
            // check covers markers still in flight.
            googleMap.delegate.clear();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        final Activity activity = this;
        final MediaDbHelper dbHelper = new MediaDbHelper(activity);

        String query = "SELECT * FROM media ORDER BY id DESC";

        // Filter medias
        if (filter == 1) {
            query = "SELECT * FROM media WHERE type LIKE '1' ORDER BY id DESC";
        } else if (filter == 2) {
            query = "SELECT * FROM media WHERE type LIKE '2' ORDER BY id DESC";
        }

        final SQLiteDatabase database = dbHelper.getWritableDatabase();
        final Cursor cursor = database.rawQuery(query, null);

        // An empty result leaves mediaItems null. The info, share and delete handlers index into
        // it, so onClick skips them while the album is empty.
        if (cursor.getCount() > 0) {

            // Show location info
            views.layoutLocationInfo.setVisibility(View.VISIBLE);

            views.empty.setVisibility(View.GONE);

            cursor.moveToFirst();

            mediaItems = new ArrayList<>();

            PositionCallback listener = new PositionCallback() {

                @Override
                public void onPosition(int itemId) {
                    deleteCurrentItem(MainActivity.this, false);
                }
            };

            // The adapter wraps mediaItems while it is still empty, and each kept row is added to
            // the same list followed by notifyDataSetChanged.
            final PagerAdapter adapter = new MediaPagerAdapter(activity, getSupportFragmentManager(), mediaItems, listener);

            views.viewPager.setAdapter(adapter);
            // Keeps every page alive, one for each row read, including rows that are later
            // dropped.
            views.viewPager.setOffscreenPageLimit(cursor.getCount());

            double totalLatitude = 0;
            double totalLongitude = 0;
            double currentLatitude = 0;
            double currentLongitude = 0;
            int addedCount = 0;

            int count = 0;

            while (!cursor.isAfterLast() && count < cursor.getCount()) {

                count++;

                // Columns are read by position as id, type, file path, location name, latitude and
                // longitude.
                final String mediaId = cursor.getString(0);
                final int type = Integer.parseInt(cursor.getString(1));
                final String localPath = cursor.getString(2);
                final String locationName = cursor.getString(3);
                final String latitude = cursor.getString(4);
                final String longitude = cursor.getString(5);

                // A row whose file is gone or empty is deleted from the table instead of shown, so
                // later loads no longer see it.
                if (new File(localPath).exists() && new File(localPath).length() > 0L) {

                    mediaItems.add(new MediaItem(mediaId, type, localPath, locationName, latitude, longitude));

                    adapter.notifyDataSetChanged();

                    // Rows come newest first, so after the loop these hold the oldest kept item,
                    // which sets the zoom when there is no fix.
                    currentLatitude = Double.parseDouble(latitude);
                    currentLongitude = Double.parseDouble(longitude);

                    totalLatitude += Double.parseDouble(latitude);
                    totalLongitude += Double.parseDouble(longitude);

                    addedCount++;

                    // The first kept row (the newest with its file) fills the location panel, as it
                    // is the first page.
                    if (addedCount == 1) {
                        updateLocationInfo(locationName, latitude, longitude);
                    }

                    // count advances for every row read, including dropped ones, so the title is
                    // the row's zero-based position in the cursor; for example, if the first row
                    // is dropped, the second row's marker gets "1".
                    final int finalCount = count - 1; // Base on 0

                    // The bitmap is decoded on a worker thread. The marker is built and added on
                    // the UI thread, and only when decoding returned a bitmap and no later load
                    // began.
                    final Runnable addMarkerRunnable = new Runnable() {
                        @Override
                        public void run() {
                            final Bitmap bitmap;
                            if (type == 1) {
                                // Images are decoded from the file and videos give a frame, each
                                // sized from a sixth of the display size, off the UI thread.
                                bitmap = AppUtils.loadBitmap(localPath, AppUtils.getDisplaySize(activity) / 6);
                            } else {
                                bitmap = AppUtils.loadVideoFrame(localPath, AppUtils.getDisplaySize(activity) / 6);
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // For example, two quick loads capture 1 and then 2; a bitmap
                                    // from the first load arrives when markerLoad is already 2 and
                                    // is dropped, so the cleared map gets no stale markers.
                                    if (bitmap != null && load == markerLoad) {
                                        final GoogleMap map = googleMap;
                                        final LatLng position = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                                        final MarkerOptions markerOptions = new MarkerOptions();
                                        markerOptions.position = position;

                                        final Bitmap thumbnail;
                                        final Bitmap background;
                                        final int markerWidth;
                                        final int markerHeight;
                                        // Screens wider than 1000 px get a 168x158 marker with a
                                        // 114 px thumbnail; others get 100x93 with 70 px. The
                                        // thumbnail sits 12 px from the top-left corner.
                                        if (activity.getResources().getDisplayMetrics().widthPixels > 1000) {
                                            thumbnail = ThumbnailUtils.extractThumbnail(bitmap, 114, 114);
                                            background = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bg_location_marker);
                                            markerWidth = 168;
                                            markerHeight = 158;
                                        } else {
                                            thumbnail = ThumbnailUtils.extractThumbnail(bitmap, 70, 70);
                                            background = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bg_location_marker);
                                            markerWidth = 100;
                                            markerHeight = 93;
                                        }

                                        // Draw the thumbnail on the marker background
                                        final Bitmap markerBitmap = Bitmap.createScaledBitmap(background, markerWidth, markerHeight, false);
                                        final Canvas canvas = new Canvas(markerBitmap);
                                        canvas.drawBitmap(markerBitmap, 0.0F, 0.0F, null);
                                        canvas.drawBitmap(thumbnail, 12.0F, 12.0F, null);

                                        final BitmapDescriptor icon;
                                        try {
                                            // The icon is built through the factory delegate,
                                            // which must already be set or checkNotNull fails.
                                            // Remote errors here and when adding the marker are
                                            // rethrown unchecked.
                                            final IBitmapDescriptorFactoryDelegate factory = BitmapDescriptorFactory.delegate;
                                            AppUtils.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized");
                                            final ObjectWrapper wrapper = factory.fromBitmap(markerBitmap);
                                            icon = new BitmapDescriptor(wrapper);
                                        } catch (RemoteException e) {
                                            throw new RuntimeRemoteException(e);
                                        }
                                        markerOptions.icon = icon;
                                        markerOptions.title = String.valueOf(finalCount);

                                        try {
                                            final MarkerDelegate marker = map.delegate.addMarker(markerOptions);
                                            if (marker != null) {
                                                AppUtils.checkNotNull(marker);
                                            }
                                        } catch (RemoteException e) {
                                            throw new RuntimeRemoteException(e);
                                        }
                                    }
                                }
                            });
                        }
                    };

                    // Add location markers
                    final Thread thread = new Thread(addMarkerRunnable);
                    thread.start();
                } else {
                    dbHelper.deleteById(mediaId); // Delete the media
                }

                cursor.moveToNext();
            }

            // The title starts at 1/N when anything was kept, since page 0 is shown. A load that
            // dropped every row shows 0/0.
            updateCountTitle(addedCount == 0 ? 0 : 1, mediaItems.size());

            // With addedCount 0 these are NaN (0.0/0), but only the branches taken when addedCount
            // > 0 use them.
            final double averageLatitude = totalLatitude / addedCount;
            final double averageLongitude = totalLongitude / addedCount;

            // Set zoom level to display all markers
            if (addedCount == 0) {
                // Every row's file was missing, so the album is shown empty, as for an empty table
                views.layoutLocationInfo.setVisibility(View.GONE);
                views.empty.setVisibility(View.VISIBLE);
            } else if (currentLocation != null) {
                // The camera centres on the mean of all kept points, and the zoom comes from
                // twelve times the distance from the current fix to that centre.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(averageLatitude, averageLongitude),
                        (float) AppUtils.zoomForRadius(AppUtils.distanceBetween(currentLocation, new LatLng(averageLatitude, averageLongitude)) * 12.0))
                );
            } else {
                // Without a fix, the distance is measured from the oldest kept item to the centre;
                // with one item that distance is 0.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(averageLatitude, averageLongitude),
                        (float) AppUtils.zoomForRadius(AppUtils.distanceBetween(new LatLng(currentLatitude, currentLongitude), new LatLng(averageLatitude, averageLongitude)) * 12.0))
                );
            }

            // Add camera events listener
            final GoogleMap.OnCameraIdleListener cameraListener = new GoogleMap.OnCameraIdleListener() {};
            try {
                googleMap.delegate.setOnCameraIdleListener(new CameraIdleListenerWrapper(cameraListener));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        } else {
            // An empty result shows 0/0 and the empty placeholder, and clears mediaItems.
            updateCountTitle(0, cursor.getCount());
            views.layoutLocationInfo.setVisibility(View.GONE);
            views.empty.setVisibility(View.VISIBLE);
            mediaItems = null;
        }

        // Both are closed on every path that reaches this point; a rethrown remote error above
        // skips them.
        cursor.close();
        dbHelper.close();
    }

    @SuppressLint("SetTextI18n")
    public final void updateCountTitle(int curPos, int maxPos) {
        if (mediaFilter == 1) {
            views.tvTitle.setText(getString(R.string.images) + " (" + curPos + "/" + maxPos + ")");
        } else if (mediaFilter == 2) {
            views.tvTitle.setText("Videos (" + curPos + "/" + maxPos + ")");
        } else if (mediaFilter == 0) {
            views.tvTitle.setText(getString(R.string.all) + " (" + curPos + "/" + maxPos + ")");
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updateLocationInfo(String locationName, String latitude, String longitude) {
        views.tvLocation.setText(FileUtils.isEmpty(locationName) ? getString(R.string.unknown) : locationName);
        views.tvLatitude.setText(getString(R.string.latitude) + ": " + latitude);
        views.tvLongitude.setText(getString(R.string.longitude) + ": " + longitude);
    }

    /**
     * Deletes the item on the current page: its row always, and with deleteFile also its file and
     * its media-store entry, then reloads with the same filter. It needs a non-empty mediaItems,
     * which onClick ensures for the delete button.
     */
    public static void deleteCurrentItem(MainActivity context, boolean deleteFile) {
        final int currentItem = context.views.viewPager.getCurrentItem();
        final MediaDbHelper dbHelper = new MediaDbHelper(context.activity);
        dbHelper.deleteById(context.mediaItems.get(currentItem).id);
        dbHelper.close();
        if (deleteFile) {
            new File(context.mediaItems.get(context.views.viewPager.getCurrentItem()).url).delete();
            AppUtils.removeFromMediaStore(context.activity, new File(context.mediaItems.get(context.views.viewPager.getCurrentItem()).url));
        }
        context.loadMedia(context.mediaFilter);
        // The index read before the reload is reused: the pager moves back one page only when the
        // deleted page was at index 2 or later, and stays put at 0 or 1.
        if (currentItem > 1) {
            context.views.viewPager.setCurrentItem(currentItem - 1);
        }
    }

    /**
     * Does nothing without location permission. Otherwise it asks every enabled provider for
     * updates every 10 seconds with no minimum distance, sent to onLocationChanged, and applies
     * the best cached fix at once.
     */
    public static void loadLastKnownLocation(MainActivity context) {
        if (AppUtils.hasLocationPermission(context.activity)) {
            final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            final LocationManager providerManager = (LocationManager) context.activity.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : locationManager.getProviders(true)) {
                locationManager.requestLocationUpdates(provider, 10000L, 0.0F, context);
            }
            Location bestLocation = null;
            // Keep the most accurate last known location of the enabled providers
            for (String provider : providerManager.getProviders(true)) {
                final Location lastKnownLocation = providerManager.getLastKnownLocation(provider);
                // A smaller accuracy value is a tighter radius, and a tie keeps the earlier
                // provider's fix; for example, GPS at 5 m beats network at 30 m.
                if (lastKnownLocation == null
                        || bestLocation != null && !(lastKnownLocation.getAccuracy() < bestLocation.getAccuracy())) {
                    continue;
                }
                bestLocation = lastKnownLocation;
            }
            if (bestLocation != null) {
                context.onLocationChanged(bestLocation);
            }
        }
    }

    /**
     * Adds a new capture: it tells the media scanner about the file, inserts a row with the
     * current name and fix, and reloads the album. currentLocation must be set before this runs,
     * because its coordinates are read for the row.
     */
    public final void registerMedia(final String newMediaPath) {

        final Activity activity = this;

        // Video files get type 2 and everything else type 1, the values that loadMedia filters on.
        final boolean isVideo = FileUtils.isVideo(activity, new File(newMediaPath));

        // Notify the media scanner about the new file
        final File file = new File(newMediaPath);
        try {
            final Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(file));
            activity.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final SQLiteOpenHelper dbHelper = new MediaDbHelper(activity);

        int type = 1; // Means image
        if (isVideo) {
            type = 2;
        }

        // The row records the name and fix current at the time of this call.
        final String _locationName = locationName;
        final LatLng _currentLocation = currentLocation;

        // Add media to database for managing
        try {
            final SQLiteDatabase database = dbHelper.getWritableDatabase();
            final ContentValues values = new ContentValues();
            values.put("type", Integer.valueOf(type));
            values.put("url", newMediaPath);
            values.put("locationName", _locationName);
            values.put("locationLat", Double.valueOf(_currentLocation.latitude));
            values.put("locationLon", Double.valueOf(_currentLocation.longitude));
            database.insert("media", null, values);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        dbHelper.close();

        // Refresh media list
        int newFilter = 0;
        // The current filter is kept only if the new item passes it. For example, with the images
        // filter on, a new video resets the filter to 0 so the video is visible.
        if ((mediaFilter == 1 && !isVideo) || (mediaFilter == 2 && isVideo)) {
            newFilter = mediaFilter;
        }

        loadMedia(newFilter);
    }

    @Override
    public void onLocationChanged(Location location) {
        // currentLocation is set on the calling thread before geocoding starts, so
        // LocationUpdateTask later centres on this fix. Each fix starts its own geocoding thread.
        currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
        new Thread(new LocationResolveTask(this, location)).start();
    }

    @Override
    public void onProviderDisabled(String provider) {}

    @Override
    public void onProviderEnabled(String provider) {}

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {}
}
