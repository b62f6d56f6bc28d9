/*
 * Binds a list of media files into RecyclerView cells that are each itemSize pixels square and
 * show a thumbnail, file size, file type and a selection mark. onCreateViewHolder inflates one
 * cell layout. onBindViewHolder fills that cell from the item at its position and picks an image,
 * video or audio thumbnail loader by MIME type prefix. Each holder forwards clicks and long
 * clicks, with its current adapter position, to the adapter's shared listener field, which may be
 * set after construction and is skipped while null.
 */
package app.ui.adapter;

import com.pelvitec.mapcamera.R;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.listener.FileItemClickListener;
import app.ui.model.MediaItem;
import app.core.util.FileUtils;
import lib.common.utils.AppUtils;

import java.util.ArrayList;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaHolder> {
    public final Activity activity;

    public final ArrayList<MediaItem> items;
    /**
     * itemSize is the width and height, in pixels, of each cell's child layout and is also handed
     * to the thumbnail loaders; padding is the gap above every cell and below the last one only.
     */
    public final int itemSize, padding;
    /**
     * Picks the selection marker: true drives selectedText with the item's count, false drives
     * only selectedIcon.
     */
    public final boolean showCount;
    /**
     * Public and not final so the owner can attach it later; each click reads it at that moment.
     */
    public FileItemClickListener listener;

    public MediaAdapter(Activity activity, ArrayList<MediaItem> items, int itemSize, int padding, boolean showCount) {
        this.activity = activity;
        // Kept by reference, not copied, so edits to the list show up on the next bind and in
        // getItemCount.
        this.items = items;
        this.itemSize = itemSize;
        this.padding = padding;
        this.showCount = showCount;
    }

    @NonNull
    @Override
    public MediaAdapter.MediaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media, parent, false);
        return new MediaAdapter.MediaHolder(view);
    }

    /**
     * With padding 8 and ten items, positions 0 to 8 get padding (0, 8, 0, 0) and position 9 gets
     * (0, 8, 0, 8), so gaps between cells and at both ends are all 8.
     */
    @Override
    public void onBindViewHolder(@NonNull MediaAdapter.MediaHolder holder, int position) {
        // layout padding
        holder.layoutParent.setPadding(
                0, padding, 0, position == (items.size()-1) ? padding : 0);

        // layout child
        RelativeLayout.LayoutParams paramsRelative = new RelativeLayout.LayoutParams(itemSize, itemSize);
        // Params are set again on each bind so a recycled cell keeps the itemSize by itemSize
        // shape.
        holder.layoutChild.setLayoutParams(paramsRelative);

        // item
        MediaItem item = items.get(position);

        // thumbnail
        String mtype = FileUtils.getMimeType(item.file);
        // Only image, video and audio MIME types start a thumbnail load; any other type clears the
        // ImageView, which a recycled holder may still fill with an earlier item's picture.
        if (mtype.startsWith("image")) {
            AppUtils.loadImage(activity, itemSize, item.info, item.file.getPath(), holder.thumbnail);
        }
        else if (mtype.startsWith("video")) {
            AppUtils.loadVideo(activity, itemSize, item.info, item.file.getPath(), holder.thumbnail);
        }
        else if (mtype.startsWith("audio")) {
            AppUtils.loadAudio(activity, itemSize, item.info, item.file.getPath(), holder.thumbnail);
        }
        else {
            holder.thumbnail.setImageDrawable(null);
        }

        // file size
        holder.fileSize.setText(AppUtils.formatFileSize(item.file));

        // file type
        holder.fileType.setText(FileUtils.getFileType(item.file));

        // show selected
        if (showCount) {
            // In this mode selectedIcon is never touched and keeps its layout visibility; a count
            // of 3 shows "3", and a count of zero or less shows empty text.
            holder.selectedText.setVisibility(item.selected ? View.VISIBLE : View.GONE);
            holder.selectedText.setText(item.count > 0 ? item.count+"" : "");
        }
        else {
            // In this mode selectedText is never touched and keeps its layout visibility.
            holder.selectedIcon.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MediaHolder extends RecyclerView.ViewHolder {
        public final View layoutParent, layoutChild;
        public final ImageView thumbnail, selectedIcon;
        public final TextView fileSize, fileType, selectedText;

        public MediaHolder(@NonNull View itemView) {
            super(itemView);

            // on click listener
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getOuter().listener != null) {
                        // getAdapterPosition is read at click time, so it reflects inserts or
                        // removals made after the bind rather than the position the cell was bound
                        // with.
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

                    // Returning true consumes the long press even when no listener is set, so the
                    // plain click handler does not also run.
                    return true;
                }
            });

            layoutParent = itemView.findViewById(R.id.layout_parent);
            layoutChild = itemView.findViewById(R.id.layout_child);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            selectedIcon = itemView.findViewById(R.id.iv_selected);
            fileSize = itemView.findViewById(R.id.tv_file_size);
            fileType = itemView.findViewById(R.id.tv_file_type);
            selectedText = itemView.findViewById(R.id.tv_selected);
        }

        /**
         * The anonymous listeners call this to reach the enclosing adapter and read its listener
         * field at the moment of the click.
         */
        final MediaAdapter getOuter() {
            return MediaAdapter.this;
        }
    }
}
