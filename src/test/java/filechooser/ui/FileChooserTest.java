/*
 * Robolectric tests of the file chooser dialog opened from MainActivity: listing, folder
 * navigation, refresh, folder creation, sorting, hidden items and per-file actions. Most tests
 * first write folders and files under the external storage root. They then open the chooser from
 * the header's plus icon through "Choose photo" and read the RecyclerView's laid-out rows. Menu
 * actions go through the chooser's right icon, and each label is tapped on whichever dialog is
 * newest, so a chain such as Sort then Size reaches the second sheet.
 */
package filechooser.ui;

import static com.pelvitec.mapcamera.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.filechooser.ui.PhotoChooserDialog;
import base.filechooser.ui.VideoChooserDialog;
import com.pelvitec.mapcamera.MainActivity;
import com.pelvitec.mapcamera.R;
import lib.common.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The file chooser as Choose photo / Choose video open it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileChooserTest {

    /**
     * The folder the chooser lists first; each row's name and counts are checked against files
     * written here.
     */
    private final File root = android.os.Environment.getExternalStorageDirectory();
    private MainActivity activity;
    private Dialog chooser;
    private File chosen;

    private void openFromPlus() {
        // Opens the chooser as a user would: permissions and a fix, then the plus icon's sheet and
        // its Choose photo entry.
        grantAll();
        location(48.85, 2.35);
        activity = start();
        activity.views.header.findViewById(R.id.iv_right).performClick();
        settle();
        tap(lastDialog(), "Choose photo");
        chooser = lastDialog();
    }

    /**
     * Writes size zero bytes, so the file's shown size is exactly size, as in "5 B".
     */
    private static File file(File dir, String name, int size) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private void menu(String... labels) {
        chooser.findViewById(R.id.iv_right).performClick();
        settle();
        // Each label is tapped on the newest dialog, which is the one the previous tap opened.
        for (String label : labels) tap(lastDialog(), label);
    }

    private RecyclerView list() {
        return chooser.findViewById(R.id.rv);
    }

    private int top() {
        // Index of the first visible row, used to check that the scroll position is restored.
        return ((LinearLayoutManager) list().getLayoutManager()).findFirstVisibleItemPosition();
    }

    /** Texts of a view of every row. */
    private List<String> rows(int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) {
            // Only rows currently laid out as children are read, not the whole adapter.
            texts.add(((TextView) list().getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private String info(String name) {
        // Name rows and info rows line up by child index, so a name's info sits at the same
        // position.
        return rows(R.id.tv_info).get(rows(R.id.tv_name).indexOf(name));
    }

    @Test
    public void listsTheRootByNameWithCountsAndSizes() throws IOException {
        file(new File(root, "beta"), "1", 1);
        file(new File(root, "beta"), "2", 1);
        file(new File(root, "Alpha"), "1", 1);
        file(root, "c.txt", 5);
        file(root, ".secret", 1);
        openFromPlus();

        List<String> names = rows(R.id.tv_name);
        // Row 0 is a header for the current folder, showing its entry count.
        assertEquals("Root folder", names.get(0));
        // The header counts every entry in the folder, including hidden ones such as .secret, even
        // though .secret gets no row.
        assertEquals(root.list().length + " items", rows(R.id.tv_extra).get(0));
        assertTrue(names.indexOf("Alpha") < names.indexOf("beta"));
        assertTrue(names.indexOf("beta") < names.indexOf("c.txt"));
        assertFalse(names.contains(".secret"));
        // A folder's info is its item count, with the singular "item" for one.
        assertEquals("2 items", info("beta"));
        assertEquals("1 item", info("Alpha"));
        assertEquals("5 B", info("c.txt"));
    }

    @Test
    public void foldersOpenAndUpGoesBackToTheScrollPositionThenCloses() throws IOException {
        // Thirty folders, d10 to d39, give enough rows to scroll.
        for (int i = 10; i < 40; i++) new File(root, "d" + i).mkdirs();
        file(new File(root, "d30"), "inner.txt", 1);
        openFromPlus();
        list().scrollBy(0, 600);
        int top = top();
        // The scroll must actually have moved the list, or the later restore check would prove
        // nothing.
        assertTrue(top > 0);

        tap(chooser, "d30");
        assertEquals(List.of("d30", "inner.txt"), rows(R.id.tv_name));
        // Gone since the listing: told, and the listing stays.
        new File(root, "d30/inner.txt").delete();
        new File(root, "d30").delete();
        menu("Refresh");
        assertEquals("File not found", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("d30", "inner.txt"), rows(R.id.tv_name));
        // Back returns to the root and restores the first visible row saved before the folder was
        // opened.
        chooser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
        assertEquals("Root folder", rows(R.id.tv_name).get(0));
        assertEquals(top, top());

        // At the root, the left icon closes the chooser.
        chooser.findViewById(R.id.iv_left).performClick();
        settle();
        assertFalse(chooser.isShowing());
    }

    @Test
    public void createFolderMarksTheNewOneAndTellsWhyNot() throws IOException {
        file(new File(root, "Maps"), "x", 1);
        openFromPlus();
        menu("Create folder");
        Dialog sheet = lastDialog();
        // The name field starts as "New Folder" with OK enabled; an empty name disables OK.
        TextView name = text(sheet.getWindow().getDecorView(), "New Folder");
        TextView ok = text(sheet.getWindow().getDecorView(), "OK");
        assertTrue(ok.isEnabled());
        name.setText("");
        assertFalse(ok.isEnabled());
        name.setText("Trips");
        tap(sheet, "OK");

        assertTrue(new File(root, "Trips").isDirectory());
        assertFalse(sheet.isShowing());
        // The chooser's fragment sits in the framework fragment manager under
        // "PhotoChooserDialog". After creation, only the new folder's item is marked selected.
        FileChooserFragment fragment = (FileChooserFragment) activity.getFragmentManager().findFragmentByTag("PhotoChooserDialog");
        for (int i = 0; i < fragment.fileItems.size(); i++) {
            assertEquals(fragment.fileItems.get(i).name.equals("Trips"), fragment.fileItems.get(i).selected);
        }
        assertTrue(rows(R.id.tv_name).contains("Trips"));

        menu("Create folder");
        // An existing name is refused with its own toast.
        text(lastDialog().getWindow().getDecorView(), "New Folder").setText("Maps");
        tap(lastDialog(), "OK");
        assertEquals("A folder with this name already exists", ShadowToast.getTextOfLatestToast());

        menu("Create folder");
        // The slash makes a nested path whose parent is missing, so creation fails and nothing is
        // made, not even "no".
        text(lastDialog().getWindow().getDecorView(), "New Folder").setText("no/such");
        tap(lastDialog(), "OK");
        assertEquals("Unable to create folder", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(root, "no").exists());
    }

    @Test
    public void sortOrdersDateSizeAndName() throws IOException {
        File dir = new File(root, "s");
        // Sizes and times run in opposite orders: b is the largest and oldest, C the smallest and
        // newest.
        file(dir, "b", 30).setLastModified(1_000_000_000_000L);
        file(dir, "C", 10).setLastModified(1_200_000_000_000L);
        file(dir, "a", 20).setLastModified(1_100_000_000_000L);
        openFromPlus();
        tap(chooser, "s");
        // Name order ignores case, so C follows b; the first row is the folder header "s".
        assertEquals(List.of("s", "a", "b", "C"), rows(R.id.tv_name));

        menu("Sort");
        assertFalse(text(lastDialog().getWindow().getDecorView(), "Name").isEnabled());
        tap(lastDialog(), "Date");
        // Date puts the newest first: C (1.2e12 ms), then a (1.1e12), then b (1.0e12).
        assertEquals(List.of("s", "C", "a", "b"), rows(R.id.tv_name));
        menu("Sort", "Size");
        // Size puts the largest first: b at 30, a at 20, C at 10 bytes.
        assertEquals(List.of("s", "b", "a", "C"), rows(R.id.tv_name));
        menu("Sort", "Name");
        assertEquals(List.of("s", "a", "b", "C"), rows(R.id.tv_name));
    }

    @Test
    public void hiddenItemsFlipTheSettingAndRefreshReloads() throws IOException {
        File dir = new File(root, "h");
        file(dir, ".h", 1);
        file(dir, "a", 1);
        openFromPlus();
        tap(chooser, "h");
        assertEquals(List.of("h", "a"), rows(R.id.tv_name));
        // The header counts 2 entries, hidden .h included, though only a is listed.
        assertEquals("2 items", rows(R.id.tv_extra).get(0));

        // The toggle is stored in AppUtils and the listing reloads at once, showing .h; a second
        // tap hides it again.
        menu("Hidden items");
        assertTrue(AppUtils.isShowHiddenFiles(activity));
        assertEquals(List.of("h", ".h", "a"), rows(R.id.tv_name));
        menu("Hidden items");
        assertEquals(List.of("h", "a"), rows(R.id.tv_name));

        file(dir, "b", 1);
        // Refresh rereads the folder and picks up b, which was written after the listing.
        menu("Refresh");
        assertEquals(List.of("h", "a", "b"), rows(R.id.tv_name));
    }

    @Test
    public void aFileOffersOpenSelectOfItsTypeAndInfo() throws IOException {
        File picture = image(root, "pic.png");
        File clip = file(root, "clip.mp4", 8);
        file(root, "notes.txt", 3);
        grantAll();
        activity = start();
        // Opened directly with a callback that stores the picked file, not through the plus icon.
        new PhotoChooserDialog(f -> chosen = f).show(activity.getSupportFragmentManager(), "photo");
        settle();
        chooser = lastDialog();

        // Tapping a file row opens an action sheet; in the photo chooser a text file can't be
        // selected.
        tap(chooser, "notes.txt");
        assertFalse(text(lastDialog().getWindow().getDecorView(), "Select").isEnabled());
        tap(lastDialog(), "Info");
        String details = ((TextView) lastDialog().findViewById(android.R.id.message)).getText().toString();
        // Info shows the file's full path.
        assertTrue(details, details.contains(root.getPath() + "/notes.txt"));

        tap(chooser, "pic.png");
        tap(lastDialog(), "Open");
        // Open shows a preview fragment tagged "PreviewActivity".
        assertNotNull(activity.getFragmentManager().findFragmentByTag("PreviewActivity"));
        tap(chooser, "pic.png");
        tap(lastDialog(), "Select");
        // Select hands the file to the callback and closes the chooser.
        assertEquals(picture, chosen);
        assertFalse(chooser.isShowing());

        new VideoChooserDialog(f -> chosen = f).show(activity.getSupportFragmentManager(), "video");
        settle();
        chooser = lastDialog();
        // In the video chooser the image can't be selected, while the eight-byte mp4 can.
        tap(chooser, "pic.png");
        assertFalse(text(lastDialog().getWindow().getDecorView(), "Select").isEnabled());
        tap(chooser, "clip.mp4");
        tap(lastDialog(), "Select");
        assertEquals(clip, chosen);
    }
}
