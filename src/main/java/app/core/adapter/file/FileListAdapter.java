/*
 * Binds each FileItem of the shared list to an item_file row. The list is read in place, so the
 * caller changes it and then notifies the adapter. The icon is chosen by checking for a directory
 * first, then by the MIME type FileUtils guesses from the name. Row taps go through the holder to
 * listener with the row's position, so listener has to be set before rows can be tapped.
 */
package app.core.adapter.file;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvitec.mapcamera.R;
import app.core.listener.FileItemClickListener;
import app.core.model.file.FileItem;
import app.core.util.FileUtils;

import lib.common.utils.AppUtils;

import java.util.ArrayList;

/**
 * Rows of the file chooser: icon (folder, file or the image itself), name, info and extra. The
 * listed folder's own row shows its item count as extra. Taps go to listener with the position.
 */
public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileHolder> {
    public final Activity activity;
    public final ArrayList<FileItem> items;
    /**
     * Side of the square icon in pixels, and also the size images are loaded at.
     */
    public final int iconSize;
    public FileItemClickListener listener;

    public FileListAdapter(Activity activity, ArrayList<FileItem> items, int iconSize) {
        this.activity = activity;
        this.items = items;
        this.iconSize = iconSize;
    }

    @Override
    public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false);
        return new FileHolder(view);
    }

    @Override
    public void onBindViewHolder(FileHolder holder, int position) {
        FileItem item = items.get(position);
        boolean light = AppUtils.isLightTheme(activity);
        // Every bind sets one of the four backgrounds, so a recycled row never keeps an earlier
        // row's selected state.
        holder.itemView.setBackgroundResource(item.selected
                ? (light ? R.drawable.list_selector_selected : R.drawable.list_selector_dark_selected)
                : (light ? R.drawable.list_selector : R.drawable.list_selector_dark));
        // The icon's layout params are replaced on every bind, so every icon is iconSize by
        // iconSize.
        holder.icon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
        if (item.file.isDirectory()) {
            holder.icon.setImageResource(R.drawable.ic_folder);
        } else if (FileUtils.getMimeType(item.file).startsWith("image")) {
            // The generic image icon is set before loadImage puts the file's own picture in at
            // iconSize.
            holder.icon.setImageResource(R.drawable.ic_image);
            AppUtils.loadImage(activity, iconSize, null, item.file.getPath(), holder.icon);
        } else {
            holder.icon.setImageResource(R.drawable.ic_file);
        }
        holder.name.setText(item.name);
        holder.info.setText(item.info);
        // Only counts above 1 use the plural, as in FolderLoadTask.
        holder.extra.setText(item.isCurrentFolder
                ? String.format(activity.getString(item.childCount > 1 ? R.string.s_items : R.string.s_item), "" + item.childCount)
                : item.extra);
        // Only the name gets the theme colour; info and extra keep their layout colours.
        AppUtils.applyTheme(activity, holder.name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An inner class rather than a static one, so the click can read the adapter's listener field
     * as it is at tap time.
     */
    public class FileHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name, info, extra;

        public FileHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
            info = itemView.findViewById(R.id.tv_info);
            extra = itemView.findViewById(R.id.tv_extra);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time rather than at bind time, so it reflects
                    // the row's place after any inserts or removals.
                    listener.onItemClick(view, getAdapterPosition());
                }
            });
        }
    }
}
