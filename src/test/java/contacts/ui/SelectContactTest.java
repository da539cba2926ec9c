/*
 * Opens SelectContactActivity over the FakeContacts data before each test and waits until its
 * adapter exists. One test taps the first name and checks that the result Intent carries the
 * picked Contact with its numbers. The other moves a finger over the SideBarView index to jump to
 * a letter, then types a search that matches nothing and checks that the index hides and the empty
 * text shows.
 */
package contacts.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contacts.model.Contact;
import com.selmevo.contacts.dialer.activities.SelectContactActivity;
import com.selmevo.contacts.dialer.views.SideBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import start.AppRunner;

/** The contact picker the speed-dial, favourites, blocker and flash screens start for a result. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SelectContactTest {
    /**
     * Set afresh by openPicker for each test, only after getAdapter() returns non-null, so tests
     * can read rows at once.
     */
    private SelectContactActivity picker;

    @Before
    public void openPicker() {
        FakeContacts.freshBus();
        FakeContacts.install();
        picker = (SelectContactActivity) AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), SelectContactActivity.class));
        FakeContacts.await(() -> picker.getAdapter() != null);
    }

    /** Lays the list out as tall as one row (40 px), and answers the row views' names. */
    private View row(int index) {
        RecyclerView list = picker.getBinding().recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40);
        // With the list only one row tall, after a scroll only the row at the top is laid out, so
        // index 0 is the item that was scrolled to.
        return list.getChildAt(index).findViewById(2131362744);
    }

    @Test
    public void aPickedContactGoesBackWithItsNumbers() {
        AppRunner.settle();
        TextView first = picker.getBinding().recyclerView.getChildAt(0).findViewById(2131362744);
        assertEquals("Alex", first.getText().toString());
        AppRunner.tap(first);

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picked Contact comes back under the "my_contact" extra, with its numbers in
        // myPhones, first number at index 0.
        Contact picked = shadowOf(picker).getResultIntent().getParcelableExtra("my_contact", Contact.class);
        assertEquals("Alex", picked.name);
        assertEquals("555 0201", picked.myPhones.get(0).number);
        assertEquals(true, picker.isFinishing());
    }

    @Test
    public void sideIndexScrollsToTheLetterAndSearchHidesIt() {
        assertEquals(View.VISIBLE, picker.getBinding().sideBar.getVisibility());
        // A finger put down on the index, on the lower part of the "B" that onDraw centres at
        // topOffset + 2 rows.
        SideBarView bar = picker.getBinding().sideBar;
        // 2.3 rows below topOffset is 0.3 of a row under the point where "B" is centred, which
        // keeps the touch inside B's slot.
        float rowB = bar.topOffset + 2.3f * bar.itemHeight;
        // x is the bar's last pixel column so the touch lands inside the view; DOWN and MOVE are
        // both sent at the same point.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, rowB, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, bar.getWidth() - 1, rowB, 0));
        assertEquals("Ben", ((TextView) row(0)).getText().toString());
        LinearLayoutManager layout = (LinearLayoutManager) picker.getBinding().recyclerView.getLayoutManager();
        // The jump to "B" leaves adapter position 2, Ben's row, as the first one visible.
        assertEquals(2, layout.findFirstVisibleItemPosition());

        picker.getBinding().searchView.searchInput.setText("nothing like this");
        // The test waits for the filtered count to reach zero before checking that the index is
        // gone and the empty text shows.
        FakeContacts.await(() -> picker.getAdapter().getItemCount() == 0);
        assertEquals(0, picker.getBinding().recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, picker.getBinding().sideBar.getVisibility());
        assertEquals(View.VISIBLE, picker.getBinding().emptyText.getVisibility());
    }
}
