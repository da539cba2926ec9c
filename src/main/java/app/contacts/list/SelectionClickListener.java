/*
 * Passes a wallpaper row click to the WallPhotoAdapter's handler with the URL, the zero-based
 * position, and whether position + 1 is in the adapter's filteredList when clicked; for example,
 * position 2 checks for 3.
 */
package app.contacts.list;

import app.listeners.WallpaperSelectionHandler;

import android.view.View;

public final class SelectionClickListener implements View.OnClickListener {
    public final WallPhotoAdapter adapter;
    public final String url;
    public final int position;

    public SelectionClickListener(WallPhotoAdapter adapter, String url, int position) {
        this.adapter = adapter;
        this.url = url;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        WallpaperSelectionHandler wallpaperSelectionHandler = this.adapter.listener;
        Integer boxedPosition = Integer.valueOf(this.position);
        wallpaperSelectionHandler.onWallpaperSelected(this.adapter.filteredList.contains(this.position + 1), this.url, boxedPosition);
    }
}
