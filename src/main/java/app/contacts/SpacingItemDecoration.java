/*
 * Spaces RecyclerView items as a grid of three columns. Each item gets right and bottom spacing,
 * and only the first row and the first column also get top and left spacing, so gaps between
 * neighbours are not doubled.
 */
package app.contacts;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int spanCount;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
        this.spanCount = 3;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(state, "state");
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int position = holder != null ? holder.getAbsoluteAdapterPosition() : -1;
        outRect.right = this.spacing;
        outRect.bottom = this.spacing;
        if (position < this.spanCount) {
            outRect.top = this.spacing;
        }
        // Example: position 0 gets top and left, 1 gets only top, and 3 gets only left. A missing
        // holder gives -1, which gets top but no left, since -1 % 3 is -1.
        if (position % this.spanCount == 0) {
            outRect.left = this.spacing;
        }
    }
}
