/*
 * Receives the tapped row's position. FileListAdapter sends the clicks, and MenuItemClickHandler
 * implements this interface.
 */
package app.core.listener;

import android.view.View;

public interface FileItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
