/*
 * An immutable bundle holding the views of one layout. The constructor sets every field at once,
 * so code reads each view straight from a field instead of looking it up again. The class holds no
 * logic, listeners or state beyond these references.
 */
package app.gps.map.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitec.mapcamera.view.ViewPagerFixed;

/**
 * The views of activity_main, bound once by MainActivity.
 */
public class MainViews {

    /**
     * The root is typed as DrawerLayout, so the layout's top view is itself a drawer container.
     */
    public final DrawerLayout rootView;
    public final DrawerLayout drawerLayout;
    public final View empty;
    public final RelativeLayout header;
    public final ImageView ivDelete;
    public final ImageView ivDropdown;
    public final ImageView ivInfo;
    public final ImageView ivLeft;
    public final ImageView ivRight;
    public final ImageView ivShare;
    public final FrameLayout layoutAd;
    public final RelativeLayout layoutLeft;
    public final LinearLayout layoutLocationInfo;
    public final RelativeLayout layoutMap;
    public final LinearLayout layoutMax;
    public final LinearLayout layoutMediaOptions;
    public final LinearLayout layoutParent;
    public final RelativeLayout layoutPhotoViewer;
    public final RelativeLayout layoutTitle;
    public final RecyclerView rvLeft;
    public final TextView tvLatitude;
    public final TextView tvLocation;
    public final TextView tvLongitude;
    public final TextView tvTitle;
    public final View viewCenter;
    public final View viewLine;
    public final ViewPagerFixed viewPager;

    /**
     * The parameters come in the same order as the fields. Swapping two arguments of the same
     * type, such as two ImageViews or two TextViews, still compiles but binds each field to the
     * wrong view, so callers must pass them in exactly this order.
     */
    public MainViews(DrawerLayout rootView, DrawerLayout drawerLayout, View empty, RelativeLayout header,
                     ImageView ivDelete, ImageView ivDropdown, ImageView ivInfo, ImageView ivLeft,
                     ImageView ivRight, ImageView ivShare, FrameLayout layoutAd, RelativeLayout layoutLeft,
                     LinearLayout layoutLocationInfo, RelativeLayout layoutMap, LinearLayout layoutMax,
                     LinearLayout layoutMediaOptions, LinearLayout layoutParent, RelativeLayout layoutPhotoViewer,
                     RelativeLayout layoutTitle, RecyclerView rvLeft, TextView tvLatitude, TextView tvLocation,
                     TextView tvLongitude, TextView tvTitle, View viewCenter, View viewLine, ViewPagerFixed viewPager) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.empty = empty;
        this.header = header;
        this.ivDelete = ivDelete;
        this.ivDropdown = ivDropdown;
        this.ivInfo = ivInfo;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.ivShare = ivShare;
        this.layoutAd = layoutAd;
        this.layoutLeft = layoutLeft;
        this.layoutLocationInfo = layoutLocationInfo;
        this.layoutMap = layoutMap;
        this.layoutMax = layoutMax;
        this.layoutMediaOptions = layoutMediaOptions;
        this.layoutParent = layoutParent;
        this.layoutPhotoViewer = layoutPhotoViewer;
        this.layoutTitle = layoutTitle;
        this.rvLeft = rvLeft;
        this.tvLatitude = tvLatitude;
        this.tvLocation = tvLocation;
        this.tvLongitude = tvLongitude;
        this.tvTitle = tvTitle;
        this.viewCenter = viewCenter;
        this.viewLine = viewLine;
        this.viewPager = viewPager;
    }
}
