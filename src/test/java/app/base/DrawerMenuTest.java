/*
 * Drives MainActivity under Robolectric the way a user would. Each test builds the activity
 * through start(), opens the drawer with the header's left icon and taps rows by their label. It
 * then checks window flags, shared preferences, started intents, dialogs and ad views. All helpers
 * go through the controller field c, so start() must run before any of them. When a theme change
 * recreates the activity, c.get() returns the new instance while a local reference still holds the
 * old one.
 */
package app.base;

import static com.pelvitec.mapcamera.TestSupport.grantAll;
import static com.pelvitec.mapcamera.TestSupport.lastDialog;
import static com.pelvitec.mapcamera.TestSupport.settle;
import static com.pelvitec.mapcamera.TestSupport.tap;
import static com.pelvitec.mapcamera.TestSupport.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pelvitec.mapcamera.MainActivity;
import com.pelvitec.mapcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;


/** Drawer menu, back and the exit popup, ad slots. */
@RunWith(RobolectricTestRunner.class)
public class DrawerMenuTest {
    /**
     * Reassigned on every start(), so the helpers always act on the latest launch, including one
     * the controller recreated after a theme switch.
     */
    private ActivityController<MainActivity> c;

    /**
     * Permissions are granted before the activity is built because setup() runs create through
     * resume at once; settle() follows so each test starts from the settled screen.
     */
    private MainActivity start() {
        grantAll();
        c = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return c.get();
    }

    /**
     * Mode 0 is MODE_PRIVATE, and the file is named after the package; the tests read APP_THEME,
     * APP_COLOR, FULL_SCREEN and CONFIRM_EXIT from this store.
     */
    private SharedPreferences prefs() {
        return c.get().getSharedPreferences(c.get().getPackageName(), 0);
    }

    /**
     * Tests call this again after row taps, because a tap can close the drawer or recreate the
     * activity.
     */
    private void openMenu() {
        c.get().views.header.findViewById(R.id.iv_left).performClick();
    }

    private void row(String label) {
        tap(c.get().views.layoutLeft, label);
    }

    /**
     * The label found by text() is a child view, so the loop climbs parents until it reaches the
     * clickable row. Checked state is read from the drawable resource the shadow reports for that
     * row's checkbox, and only ic_checkbox_checked counts as checked.
     */
    private boolean checked(String label) {
        View row = text(c.get().views.layoutLeft, label);
        while (!row.isClickable()) row = (View) row.getParent();
        ImageView box = row.findViewById(R.id.iv_checkbox);
        return shadowOf(box.getDrawable()).getCreatedFromResId() == R.drawable.ic_checkbox_checked;
    }

    /**
     * The drawer starts closed, and the menu icon opens it at the start edge; the loop checks the
     * header title plus the six row labels, seven strings in all.
     */
    @Test
    public void menuIconOpensDrawerWithHeaderAndSixRows() {
        MainActivity a = start();
        assertFalse(a.views.drawerLayout.isDrawerOpen(Gravity.START));
        openMenu();
        assertTrue(a.views.drawerLayout.isDrawerOpen(Gravity.START));
        for (String s : new String[] { "GPS Map Camera", "Dark mode", "Main color", "Full screen", "Contact us", "Share app", "More apps" }) {
            assertNotNull(s, text(a.views.layoutLeft, s));
        }
    }

    /**
     * Dark mode recreates the activity, stores APP_THEME 2 and colours the status bar with the
     * stored APP_COLOR. Turning it off stores 1 and brings back the white bar. Full screen is
     * checked on the current window through FLAG_FULLSCREEN.
     */
    @Test
    public void darkModeAndFullScreenFlipAndComeBackApplied() {
        MainActivity a = start();
        assertEquals(Color.WHITE, a.getWindow().getStatusBarColor());
        openMenu();
        assertFalse(checked("Dark mode"));
        row("Dark mode");
        // From here the window is read through c.get(), because a still points at the activity
        // that existed before the tap.
        assertNotSame(a, c.get());
        assertEquals(2, prefs().getInt("APP_THEME", 0));
        assertEquals(prefs().getInt("APP_COLOR", 0), c.get().getWindow().getStatusBarColor());
        openMenu();
        assertTrue(checked("Dark mode"));
        assertFalse(checked("Full screen"));
        row("Full screen");
        assertTrue(prefs().getBoolean("FULL_SCREEN", false));
        assertTrue((c.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        openMenu();
        assertTrue(checked("Full screen"));
        // The second tap turns dark mode off, so APP_THEME goes from 2 to 1.
        row("Dark mode");
        assertEquals(1, prefs().getInt("APP_THEME", 0));
        assertEquals(Color.WHITE, c.get().getWindow().getStatusBarColor());
    }

    /**
     * The default APP_COLOR equals R.color.light, and the sheet shows its Blue entry disabled as
     * the current choice. Picking Red stores that colour and tints the header's left icon with it
     * in SRC_ATOP mode.
     */
    @Test
    public void mainColorChoiceBecomesAppColorAndCurrentOneIsDisabled() {
        start();
        int blue = c.get().getColor(R.color.light);
        assertEquals(blue, prefs().getInt("APP_COLOR", 0));
        openMenu();
        row("Main color");
        // Choosing Main color closes the drawer before the colour sheet shows.
        assertFalse(c.get().views.drawerLayout.isDrawerOpen(Gravity.START));
        View sheet = lastDialog().getWindow().getDecorView();
        assertFalse(text(sheet, "Blue").isEnabled());
        tap(sheet, "Red");
        assertEquals(Color.parseColor("#E53935"), prefs().getInt("APP_COLOR", 0));
        ImageView icon = c.get().views.header.findViewById(R.id.iv_left);
        // The filter is compared by colour and mode, so this proves the icon was re-tinted with
        // the new colour rather than only that some filter is set.
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#E53935"), PorterDuff.Mode.SRC_ATOP), icon.getColorFilter());
    }

    /**
     * getNextStartedActivity pops the recorded intent, so each read sees only the one from the row
     * just tapped. Contact us sends ACTION_SENDTO with a bare mailto scheme and the app name as
     * subject, and closes the drawer. Share app sends plain text ending in the app's store id.
     * More apps views a store search.
     */
    @Test
    public void contactShareAndMoreAppsStartTheirIntents() {
        MainActivity a = start();
        openMenu();
        row("Contact us");
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("GPS Map Camera", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertFalse(a.views.drawerLayout.isDrawerOpen(Gravity.START));
        openMenu();
        row("Share app");
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.pelvitec.mapcamera"));
        openMenu();
        row("More apps");
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/search?q=pub:Example%20Apps", more.getDataString());
    }

    /**
     * With the drawer open, back only closes it: lastDialog() is still the same object, so no exit
     * popup appeared, and the activity keeps running.
     */
    @Test
    public void backClosesOpenDrawerFirst() {
        MainActivity a = start();
        openMenu();
        Dialog before = lastDialog();
        a.onBackPressed();
        assertFalse(a.views.drawerLayout.isDrawerOpen(Gravity.START));
        assertSame(before, lastDialog());
        assertFalse(a.isFinishing());
    }

    /**
     * With CONFIRM_EXIT unset, back shows the exit popup. Cancel dismisses it and stays. OK
     * finishes but leaves the preference true. "Don't show this again" finishes and stores false.
     */
    @Test
    public void exitPopupCancelOkAndDontShowAgain() {
        MainActivity a = start();
        a.onBackPressed();
        Dialog popup = lastDialog();
        View root = popup.getWindow().getDecorView();
        assertNotNull(text(root, "Do you want to exit the app?"));
        tap(root, "Cancel");
        assertFalse(popup.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        tap(lastDialog(), "OK");
        assertTrue(a.isFinishing());
        assertTrue(prefs().getBoolean("CONFIRM_EXIT", true));

        // A second start() replaces c, but the preference file is the same, so the values stored
        // by the first launch still apply.
        a = start();
        a.onBackPressed();
        tap(lastDialog(), "Don't show this again");
        assertTrue(a.isFinishing());
        assertFalse(prefs().getBoolean("CONFIRM_EXIT", true));
    }

    /**
     * The preference is read when back is pressed, not at launch: writing false after start is
     * enough for back to finish with no new popup.
     */
    @Test
    public void withConfirmExitOffBackFinishesAtOnce() {
        MainActivity a = start();
        prefs().edit().putBoolean("CONFIRM_EXIT", false).commit();
        Dialog before = lastDialog();
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertSame(before, lastDialog());
    }

    /**
     * Each resume replaces the banner in layoutAd, still one child but a new, loaded AdView, and
     * creates a fresh loaded interstitial. The exit popup's ad view starts GONE and turns VISIBLE
     * with a loaded banner only after settle().
     */
    @Test
    public void eachResumeLoadsBannerAndNewInterstitialAndPopupHasItsBanner() throws Exception {
        MainActivity a = start();
        AdView banner = (AdView) a.views.layoutAd.getChildAt(0);
        InterstitialAd ad = a.interstitialAd;
        assertTrue(banner.loaded);
        assertTrue(ad.impl.adManager.isLoaded());
        // pause().resume() drives the same lifecycle as leaving the app and coming back.
        c.pause().resume();
        assertEquals(1, a.views.layoutAd.getChildCount());
        assertNotSame(banner, a.views.layoutAd.getChildAt(0));
        assertTrue(((AdView) a.views.layoutAd.getChildAt(0)).loaded);
        assertNotSame(ad, a.interstitialAd);
        assertTrue(a.interstitialAd.impl.adManager.isLoaded());

        a.onBackPressed();
        View adView = lastDialog().findViewById(R.id.ad_view);
        assertEquals(View.GONE, adView.getVisibility());
        settle();
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertTrue(((AdView) adView).loaded);
    }

    /**
     * Traces interstitialCounter. The first check shows the ad and counts 1, and the second leaves
     * the count at 1. Each resume loads a new ad, so the four later checks count 2 to 5, and only
     * count 4 shows. That gives true, false, false, true, false, with the dialog from count 4
     * still the last one shown.
     */
    @Test
    public void interstitialShownOnlyAtFirstAndFourthLoadedCheck() {
        MainActivity a = start();
        ArrayList<Boolean> shown = new ArrayList<>();
        openMenu();
        // A non-null dialog on the current interstitial is how the test tells that the ad was
        // shown.
        shown.add(a.interstitialAd.dialog != null);
        // used up: a check that finds no loaded ad neither shows nor counts
        openMenu();
        assertEquals(1, a.interstitialCounter);
        for (int i = 0; i < 4; i++) {
            c.pause().resume();
            openMenu();
            shown.add(a.interstitialAd.dialog != null);
        }
        assertEquals(Arrays.asList(true, false, false, true, false), shown);
        assertTrue(lastDialog().isShowing());
        assertEquals(5, a.interstitialCounter);
    }
}
