/*
 * Draws section headers for a RecyclerView from one inflated header view, which is measured and
 * drawn again for each title. getItemOffsets opens a gap above every row that starts a section.
 * onDrawOver paints headers into those gaps, plus one pinned header for the first visible row.
 * callback is the only source of section starts and titles.
 */
package app.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmevo.contacts.dialer.R;

/**
 * The letter headers of the contact lists: a header (layout contact_header) sits above each
 * row that starts a section, and the current section's header stays pinned at the top while
 * its rows scroll under it.
 */
public final class ContactItemDecoration extends RecyclerView.ItemDecoration {

    /** Tells the decoration where sections start and what their titles are. */
    public interface SectionCallback {
        boolean isSectionStart(int position);

        String getSectionTitle(int position);
    }

    private final SectionCallback callback;
    /**
     * Every header drawn shares header and title, so measure must run right before each draw to
     * set the text and size.
     */
    private final View header;
    private final TextView title;

    public ContactItemDecoration(Context context, SectionCallback callback) {
        this.callback = callback;
        this.header = LayoutInflater.from(context).inflate(R.layout.contact_header, null, false);
        this.title = header.findViewById(R.id.title);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A child with no adapter position gets no extra space.
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && callback.isSectionStart(position)) {
            // The gap equals the header height for that title, so a header drawn at child.getTop()
            // minus that height fills it exactly.
            outRect.top = measure(parent, callback.getSectionTitle(position));
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // pinnedBottom stays 0 when no pinned header is drawn. With no children, nothing is drawn
        // at all.
        int pinnedBottom = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (i == 0) {
                // The pinned header: at the top, pushed up by the next section's header.
                int height = measure(parent, callback.getSectionTitle(position));
                int top = 0;
                View next = parent.getChildAt(1);
                if (next != null) {
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (nextPosition != RecyclerView.NO_POSITION && callback.isSectionStart(nextPosition)) {
                        top = Math.min(0, next.getTop() - height - height);
                    }
                }
                draw(canvas, top);
                pinnedBottom = top + height;
            } else if (callback.isSectionStart(position)) {
                int height = measure(parent, callback.getSectionTitle(position));
                int top = child.getTop() - height;
                // Example: with pinnedBottom 40, a header whose top is 30 is skipped and one at 40
                // is drawn.
                if (top >= pinnedBottom) {
                    draw(canvas, top);
                }
            }
        }
    }

    private int measure(RecyclerView parent, String text) {
        title.setText(text);
        // The header is forced to the list's width, and its height is left to the content.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(widthSpec, ViewGroup.getChildMeasureSpec(heightSpec, 0, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The header is laid out at the origin. Its place on screen comes from the canvas
        // translation in draw.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header.getMeasuredHeight();
    }

    private void draw(Canvas canvas, int top) {
        // save and restore undo the translation, so later drawing on the canvas is not shifted.
        canvas.save();
        canvas.translate(0, top);
        header.draw(canvas);
        canvas.restore();
    }
}
