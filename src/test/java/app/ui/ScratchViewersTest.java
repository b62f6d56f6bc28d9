package app.ui;

import static com.pelvitec.mapcamera.TestSupport.*;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchViewersTest {
    @Test
    public void t() throws Exception {
        File f = image(mediaFolder(), "a.png");
        System.out.println("len " + f.length() + " bmp " + lib.common.utils.AppUtils.loadBitmap(f.getPath(), 100));
        Bitmap frame = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        for (long t : new long[]{-1,0,1,1000,Long.MIN_VALUE}) ShadowMediaMetadataRetriever.addFrame("/x/v.mp4", t, frame);
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        r.setDataSource("/x/v.mp4");
        System.out.println("frame() " + r.getFrameAtTime());
        System.out.println("frame(0) " + r.getFrameAtTime(0));
        System.out.println("frame(-1) " + r.getFrameAtTime(-1));
    }
}
