/*
 * Long.compare on swapped arguments gives descending lastModified order without the overflow a
 * subtraction could hit.
 */
package app.core.comparator;

import java.io.File;
import java.util.Comparator;

// newest first
public class DateComparator implements Comparator<File> {
    @Override
    public int compare(File a, File b) {
        return Long.compare(b.lastModified(), a.lastModified());
    }
}
