package scratchms;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchMsTest {
    @Test
    public void t() {
        Bitmap b = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), com.pelvitec.mapcamera.R.drawable.bg_location_marker);
        System.out.println("DECODED " + b.getWidth() + "x" + b.getHeight() + " mutable=" + b.isMutable() + " dm=" + RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
        Bitmap s = Bitmap.createScaledBitmap(b, 100, 93, false);
        System.out.println("SCALED " + s.getWidth() + "x" + s.getHeight() + " mutable=" + s.isMutable() + " same=" + (s == b));
        Bitmap m = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        Bitmap s2 = Bitmap.createScaledBitmap(m, 100, 93, false);
        System.out.println("SCALED2 mutable=" + s2.isMutable());
    }
}
