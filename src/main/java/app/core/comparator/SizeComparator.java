/*
 * Swapped arguments to Long.compare give descending order of File.length in bytes.
 */
package app.core.comparator;

import java.io.File;
import java.util.Comparator;

// largest first
public class SizeComparator implements Comparator<File> {
    @Override
    public int compare(File a, File b) {
        return Long.compare(b.length(), a.length());
    }
}
