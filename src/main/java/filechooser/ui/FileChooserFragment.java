/*
 * Shows a file browser dialog that lets the user pick a folder or a file. onCreateDialog builds
 * the dialog, wires the header buttons to UpNavigationListener and OptionsMenuListener, and loads
 * rootPath. loadFolder hands the listing to a FolderLoadTask on a new thread, which fills
 * fileItems and posts FolderLoadedCallback to rebuild the RecyclerView. These helpers read and
 * write this fragment's public fields directly, so currentFolder, fileItems, scrollPositions,
 * comparator and the buttons are shared state. A click on an item either opens a folder, saving
 * the scroll position, or shows an action sheet whose Select entry reports the choice through
 * selectListener and dismisses the dialog.
 */
package filechooser.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.desasdk.view.LoadingView;

import com.pelvitec.mapcamera.R;
import app.core.adapter.file.FileListAdapter;
import app.core.comparator.NameComparator;
import app.core.listener.FileItemClickListener;
import app.core.listener.FileSelectListener;
import app.core.listener.FolderLoadListener;
import app.core.model.file.FileItem;
import app.core.util.FileUtils;
import app.core.widget.actionsheet.ActionSheetBuilder;

import lib.common.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;

public class FileChooserFragment extends DialogFragment implements FileItemClickListener {

    /**
     * Selection modes. Within this class selectionMode keeps its FILE default, and IMAGE, VIDEO
     * and AUDIO decide in onItemClick which files can be selected.
     */
    private static final int SELECTION_MODE_FOLDER = 1;
    private static final int SELECTION_MODE_FILE = 2;
    protected static final int SELECTION_MODE_IMAGE = 3;
    protected static final int SELECTION_MODE_VIDEO = 4;
    private static final int SELECTION_MODE_AUDIO = 5;

    private final FileSelectListener selectListener;
    public Dialog dialog;
    public Activity activity;
    public ImageView leftButton;
    public ImageView rightButton;
    public RecyclerView recyclerView;
    public LoadingView loadingView;

    /**
     * Set by FolderLoadTask at the start of each load, on its worker thread, before the folder is
     * listed.
     */
    public File currentFolder;
    /**
     * Rebuilt on each load. After a successful listing, index 0 is the folder being shown and its
     * children follow in comparator order.
     */
    public final ArrayList<FileItem> fileItems = new ArrayList<>();
    /**
     * Maps a folder path to the first visible row, saved when leaving that folder for a child.
     * FolderLoadedCallback scrolls back there when that path loads again, and reloads of the same
     * folder remove the entry first so they start at the top.
     */
    public final LinkedHashMap<String, Integer> scrollPositions = new LinkedHashMap<>();
    public FileListAdapter adapter;

    public String sortType;
    /**
     * Applied to the raw File array before rows are built; OptionsMenuListener replaces it
     * together with sortType.
     */
    public Comparator<File> comparator;
    protected int selectionMode = SELECTION_MODE_FILE;
    /**
     * The start folder and the limit of up navigation: at this path the back button dismisses the
     * dialog instead of going to the parent.
     */
    public String rootPath = FileUtils.getRootPath();

    public FileChooserFragment(FileSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        comparator = new NameComparator();
        sortType = getString(R.string.name);
        dialog = AppUtils.createDialog(activity);
        dialog.setContentView(R.layout.dialog_recycler_view);
        // Only the key-up of back is consumed. It clicks the header's back button when that is
        // enabled and does nothing while a load has it disabled; other keys and the back key-down
        // are left to the dialog.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (leftButton.isEnabled()) leftButton.performClick();
                    return true;
                } else {
                    return false;
                }
            }
        });
        // The view lookups run after show(), and leftButton is set here before any key event can
        // reach the listener above.
        dialog.show();
        leftButton = dialog.findViewById(R.id.iv_left);
        rightButton = dialog.findViewById(R.id.iv_right);
        recyclerView = dialog.findViewById(R.id.rv);
        loadingView = dialog.findViewById(R.id.loading_view);
        AppUtils.setupHeader(activity, dialog.findViewById(R.id.header),
                R.drawable.ic_back, new UpNavigationListener(this),
                R.drawable.ic_dots_vertical, new OptionsMenuListener(this),
                getString(selectionMode == SELECTION_MODE_FOLDER ? R.string.choose_folder : R.string.choose_file));
        AppUtils.applyTheme(activity, (View) dialog.findViewById(R.id.layout_parent));

        AppUtils.tintEmptyView(activity, (ImageView) dialog.findViewById(R.id.iv_empty));

        AppUtils.tintEmptyView(activity, (TextView) dialog.findViewById(R.id.tv_empty));
        AppUtils.applyTheme(activity, loadingView);

        // The first listing passes no FolderLoadListener, so no row is marked after it loads.
        loadFolder(new File(rootPath), null);

        return dialog;
    }

    @Override
    public void onResume() {
        // The ad container is filled on every resume, before the superclass call.
        FrameLayout layoutAd = dialog.findViewById(R.id.layout_ad);
        AppUtils.loadAd(activity, layoutAd);
        super.onResume();
    }

    /**
     * Checks the folder, then starts an asynchronous load: the buttons are disabled and the
     * spinner is shown until FolderLoadedCallback undoes both. A null, missing or unreadable
     * folder only shows a toast and leaves the listing and currentFolder unchanged. A non-null
     * listener is passed on to FolderLoadedCallback, which casts it to FolderReloadCallback.
     */
    public final void loadFolder(File folder, FolderLoadListener listener) {
        if (folder == null || !folder.exists()) {
            AppUtils.showToast(activity, activity.getString(R.string.file_not_found));
        } else if (!folder.canRead()) {
            AppUtils.showToast(activity, getString(R.string.unable_to_access_folder));
        } else {
            leftButton.setEnabled(false);
            rightButton.setEnabled(false);
            AppUtils.updateButtonState(leftButton);
            AppUtils.updateButtonState(rightButton);
            dialog.findViewById(R.id.loading).setVisibility(View.VISIBLE);
            loadingView.start();

            // The list is emptied and the adapter detached on the UI thread before the worker
            // starts adding to fileItems, so no old views stay bound to the list while it is
            // rebuilt.
            fileItems.clear();
            recyclerView.setAdapter(null); //clear existing views
            new Thread(new FolderLoadTask(this, folder, listener)).start();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Index 0 is the folder currently shown, so clicking it goes through the directory branch.
        File file = fileItems.get(position).file;
        if (file.isDirectory()) {
            if (selectionMode == SELECTION_MODE_FOLDER) {
                ActionSheetBuilder builder = new ActionSheetBuilder(activity);
                builder.style = 1;
                builder.setTitle(fileItems.get(position).name);
                builder.addItem(R.drawable.ic_null,
                        getString(R.string.open), file.exists() && position > 0, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                                if (layoutManager instanceof LinearLayoutManager) {
                                    // Saves where the current listing is scrolled, keyed by its
                                    // path, so that returning to it restores that spot.
                                    scrollPositions.put(currentFolder.getPath(), ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition());
                                }
                                loadFolder(file, null);
                            }
                        });
                builder.addItem(R.drawable.ic_done, getString(R.string.select), true, file.exists(), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A folder is accepted only if it is writable; otherwise a toast is shown
                        // and the chooser stays open.
                        if (file.canWrite()) {
                            selectListener.onFolderSelected(file);
                            dismiss();
                        } else {
                            AppUtils.showToast(activity, getString(R.string.cannot_write_file));
                        }
                    }
                });
                builder.addItem(R.drawable.ic_info, getString(R.string.info), file.exists(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppUtils.showFileInfo(activity, file);
                    }
                });
                builder.show();
            } else {
                // Outside folder mode, clicking a directory opens it directly, with the same
                // scroll saving.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    scrollPositions.put(currentFolder.getPath(), ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition());
                }
                loadFolder(file, null);
            }
        } else {
            ActionSheetBuilder builder = new ActionSheetBuilder(activity);
            builder.style = 1;
            builder.setTitle(fileItems.get(position).name);
            builder.addItem(R.drawable.ic_null,
                    getString(R.string.open), file.exists(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppUtils.openFile(activity, getFragmentManager(), file);
                        }
                    });
            // Stays true in FILE mode, which has no case below, so any existing file can be
            // selected there.
            boolean isCorrectType = true;
            switch (selectionMode) {
                case SELECTION_MODE_IMAGE:
                    try {
                        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                        // Only the bounds are decoded, so no pixel memory is allocated. Any file
                        // whose reported width is 2 or less, including one that cannot be decoded,
                        // is rejected as an image.
                        bmOptions.inJustDecodeBounds = true;
                        bmOptions.inInputShareable = true;
                        bmOptions.inPurgeable = true;
                        BitmapFactory.decodeFile(file.getPath(), bmOptions);
                        if (bmOptions.outWidth <= 2) {
                            isCorrectType = false;
                        }
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        isCorrectType = false;
                    }
                    break;
                case SELECTION_MODE_VIDEO:
                    isCorrectType = FileUtils.isVideo(activity, file);
                    break;
                case SELECTION_MODE_AUDIO:
                    // only files with an audio track and no video track
                    try {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(activity, Uri.fromFile(file));
                        String hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
                        String hasAudio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
                        // Example: a music file reports hasAudio "yes" and hasVideo null, which
                        // gives true; a clip with both tracks gives false. Any failure to read the
                        // metadata also gives false.
                        isCorrectType = !"yes".equals(hasVideo) && "yes".equals(hasAudio);
                    } catch (Exception e) {
                        isCorrectType = false;
                    }
                    break;
            }
            builder.addItem(R.drawable.ic_done, getString(R.string.select), true,
                    file.exists() && selectionMode != SELECTION_MODE_FOLDER && isCorrectType, true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectListener.onFolderSelected(file);
                            dismiss();
                        }
                    });
            builder.addItem(R.drawable.ic_info, getString(R.string.info), file.exists(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.showFileInfo(activity, file);
                }
            });
            builder.show();
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        //do nothing
    }
}
