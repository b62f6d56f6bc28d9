/*
 * Renders a menu in a RecyclerView where each row is either a section title or an entry; both
 * halves live in one inflated layout and the unused half is hidden. On each bind onBindViewHolder
 * restyles the row's views for the current theme. It then sets the title, an optional description,
 * an optional icon and either a checkbox or a trailing arrow from the MenuItem at that position.
 * Each holder forwards clicks and long clicks, with the current adapter position, to the adapter's
 * listener field.
 */
package app.ui.adapter;

import com.pelvitec.mapcamera.R;
import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.listener.FileItemClickListener;
import app.ui.model.MenuItem;
import app.core.util.FileUtils;
import lib.common.utils.AppUtils;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuHolder> {
    public final Activity activity;

    public final ArrayList<MenuItem> items;
    /**
     * Read at each click or long click; while null, taps do nothing beyond the long press being
     * consumed.
     */
    public FileItemClickListener listener;

    /**
     * The list is held by reference, so later edits reach the rows only after the adapter is
     * notified.
     */
    public MenuAdapter(Activity activity, ArrayList<MenuItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public MenuAdapter.MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false);
        return new MenuAdapter.MenuHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull MenuAdapter.MenuHolder holder, int position) {
        // item
        MenuItem item = items.get(position);

        // selected
        if (item.selected) {
            // Selected rows take a drawable paired against the theme: list_selector_selected in
            // dark theme, list_selector_dark_selected otherwise; unselected rows go through
            // applyTheme instead.
            holder.itemInsideLayout.setBackgroundResource(AppUtils.isDarkTheme(activity) ? R.drawable.list_selector_selected : R.drawable.list_selector_dark_selected);
        }
        else {
            // theme
            AppUtils.applyTheme(activity, holder.itemInsideLayout);
        }

        // theme
        AppUtils.applyTheme(activity, holder.titleText);
        AppUtils.applySecondaryTextTheme(activity, holder.titleDesText);
        AppUtils.applyIconTheme(activity, holder.iconImage);
        AppUtils.applyTheme(activity, holder.itemText);
        AppUtils.applySecondaryTextTheme(activity, holder.itemDesText);
        AppUtils.applyIconTheme(activity, holder.checkboxImage);
        // checkboxImage receives both the icon and the image theme step, unlike iconImage, which
        // only gets the icon step.
        AppUtils.applyImageTheme(activity, holder.checkboxImage);
        // SRC_IN keeps the arrow's shape and paints it in one colour: border in dark theme,
        // border_dark otherwise, the same inverted pairing used for the selected background.
        holder.rightImage.setColorFilter(AppUtils.getColor(activity, AppUtils.isDarkTheme(activity) ? R.color.border : R.color.border_dark), PorterDuff.Mode.SRC_IN);

        // is title
        holder.titleLayout.setVisibility(item.isTitle ? View.VISIBLE : View.GONE);

        // is item
        holder.itemLayout.setVisibility(item.isTitle ? View.GONE : View.VISIBLE);

        // title
        holder.titleText.setText(item.title);

        // item title
        holder.itemText.setText(item.title);

        // description
        if (FileUtils.isBlank(item.description)) {
            // A blank description, as judged by FileUtils.isBlank, hides both description views so
            // the row shows only its title. Otherwise the same text goes into both views, and only
            // the one in the visible half, title or entry, is seen.
            holder.itemDesText.setVisibility(View.GONE);
            holder.titleDesText.setVisibility(View.GONE);
        }
        else {
            // description text
            holder.itemDesText.setVisibility(View.VISIBLE);
            // Title and entry views get the same text so switching isTitle never leaves a stale
            // description behind.
            holder.itemDesText.setText(item.description);

            // title description text
            holder.titleDesText.setVisibility(View.VISIBLE);
            holder.titleDesText.setText(item.description);
        }

        // iconRes
        holder.iconImage.setVisibility(item.iconRes == 0 ? View.GONE : View.VISIBLE);

        // icon image
        if (item.iconRes == 0) {
            // no icon image
            holder.iconImage.setImageDrawable(null);
        }
        else {
            // icon image
            holder.iconImage.setImageResource(item.iconRes);
        }

        // checkbox
        holder.checkboxImage.setVisibility(item.hasCheckbox ? View.VISIBLE : View.GONE);

        // checkbox image
        holder.checkboxImage.setImageResource(item.checked ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_uncheck);

        // arrow image
        holder.rightImage.setVisibility(item.hasCheckbox ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // Title rows count too, since titles and entries share one list and one view type.
        return items.size();
    }

    public class MenuHolder extends RecyclerView.ViewHolder {
        /**
         * Exactly one of these is visible per row, chosen by MenuItem.isTitle during bind.
         */
        public final RelativeLayout titleLayout, itemLayout;

        public final ImageView iconImage, rightImage, checkboxImage;
        /**
         * Carries the selected or themed background, separate from itemLayout, whose visibility is
         * toggled.
         */
        public final RelativeLayout itemInsideLayout;
        public final TextView titleText, titleDesText, itemText, itemDesText;

        public MenuHolder(@NonNull View itemView) {
            super(itemView);

            // on click listener
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getOuter().listener != null) {
                        getOuter().listener.onItemClick(view, getAdapterPosition());
                    }
                }
            });

            // on long click listener
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (getOuter().listener != null) {
                        getOuter().listener.onItemLongClick(view, getAdapterPosition());
                    }

                    // Always consumes the long press so the click listener does not also fire.
                    return true;
                }
            });

            titleLayout = itemView.findViewById(R.id.layout_title);
            itemLayout = itemView.findViewById(R.id.layout_item);
            itemInsideLayout = itemView.findViewById(R.id.layout_item_inside);
            titleText = itemView.findViewById(R.id.tv_title);
            titleDesText = itemView.findViewById(R.id.tv_title_des);
            itemText = itemView.findViewById(R.id.tv_item);
            itemDesText = itemView.findViewById(R.id.tv_item_des);
            iconImage = itemView.findViewById(R.id.iv_icon);
            rightImage = itemView.findViewById(R.id.iv_right);
            checkboxImage = itemView.findViewById(R.id.iv_checkbox);
        }

        /**
         * The anonymous listeners use this to reach the adapter and read its listener field at
         * event time.
         */
        final MenuAdapter getOuter() {
            return MenuAdapter.this;
        }
    }
}
