/*
 * Opens the header's options sheet for the current folder, with entries to create a folder, show
 * or hide hidden items, choose a sort order and refresh. Each entry that changes the listing
 * writes the fragment's shared state: the hidden-files preference, or sortType and comparator. It
 * then removes the current folder's saved scroll position and calls loadFolder on it, so the new
 * listing starts at the top.
 */
package filechooser.ui;

import android.view.View;

import com.pelvitec.mapcamera.R;
import app.core.comparator.DateComparator;
import app.core.comparator.NameComparator;
import app.core.comparator.SizeComparator;
import app.core.widget.actionsheet.ActionSheetBuilder;

import lib.common.utils.AppUtils;

public class OptionsMenuListener implements View.OnClickListener {
    public final FileChooserFragment fragment;

    public OptionsMenuListener(FileChooserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.animateClick(view);
        ActionSheetBuilder builder = new ActionSheetBuilder(fragment.activity);
        builder.style = 4;
        // Create folder is enabled only when the current folder is writable.
        builder.addItem(R.drawable.ic_plus, fragment.getString(R.string.create_folder),
                fragment.currentFolder.canWrite(), new CreateFolderListener(this));
        // The checkbox icon reflects the current hidden-files setting.
        builder.addItem(AppUtils.isShowHiddenFiles(fragment.activity) ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_uncheck,
                fragment.getString(R.string.hidden_items), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Flips the SHOW_HIDDEN_FILE preference, which FolderLoadTask reads
                        // through isShowHiddenFiles for every child; the reload below makes the
                        // change visible.
                        AppUtils.putBoolean(fragment.activity, "SHOW_HIDDEN_FILE", !(AppUtils.isShowHiddenFiles(fragment.activity)));
                        fragment.scrollPositions.remove(fragment.currentFolder.getPath());
                        fragment.loadFolder(fragment.currentFolder, null);
                    }
                });

        builder.addItem(R.drawable.ic_sort, fragment.getString(R.string.sort), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionSheetBuilder builder = new ActionSheetBuilder(fragment.activity);
                builder.style = 4;
                builder.setTitle(fragment.getString(R.string.sort));
                // Each sort option is disabled when sortType already equals its localized label,
                // so the active order cannot be chosen again. sortType stores that label, which is
                // why it is compared with getString of the same resource.
                builder.addItem(R.drawable.ic_clock, fragment.getString(R.string.date), !fragment.sortType.equals(fragment.getString(R.string.date)),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A new comparator only affects the next listing, so every option
                                // reloads the current folder right after setting it.
                                fragment.sortType = fragment.getString(R.string.date);
                                fragment.comparator = new DateComparator();
                                fragment.scrollPositions.remove(fragment.currentFolder.getPath());
                                fragment.loadFolder(fragment.currentFolder, null);
                            }
                        });
                builder.addItem(R.drawable.ic_sort_bigger, fragment.getString(R.string.size), !fragment.sortType.equals(fragment.getString(R.string.size)),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                fragment.sortType = fragment.getString(R.string.size);
                                fragment.comparator = new SizeComparator();
                                fragment.scrollPositions.remove(fragment.currentFolder.getPath());
                                fragment.loadFolder(fragment.currentFolder, null);
                            }
                        });
                builder.addItem(R.drawable.ic_sort_az, fragment.getString(R.string.name), !fragment.sortType.equals(fragment.getString(R.string.name)),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                fragment.sortType = fragment.getString(R.string.name);
                                fragment.comparator = new NameComparator();
                                fragment.scrollPositions.remove(fragment.currentFolder.getPath());
                                fragment.loadFolder(fragment.currentFolder, null);
                            }
                        });
                builder.show();
            }
        });
        builder.addItem(R.drawable.ic_refresh, fragment.getString(R.string.refresh), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refresh reloads the same folder and keeps the sort and the hidden-files setting.
                fragment.scrollPositions.remove(fragment.currentFolder.getPath());
                fragment.loadFolder(fragment.currentFolder, null);
            }
        });
        builder.show();
    }
}
