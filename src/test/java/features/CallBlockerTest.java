/*
 * Exercises the call blocker screen opened from Settings against the blocked-number table, which
 * is seeded with two numbers before each test. With the dialer role granted, the list loads; one
 * test adds a number through the dialogs and removes one through a row's button, checking the
 * table count after each step. Without the role, the screen asks for it and creates no list.
 */
package features;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selmevo.contacts.dialer.R;
import com.selmevo.contacts.dialer.activities.CallBlockerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import start.AppRunner;

/** The call blocker from Settings over the BlockedNumberContract provider. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CallBlockerTest {

    @Before
    public void phone() throws ReflectiveOperationException {
        Device.install();
        // Both tests start from two rows, which is why every count below is measured from 2.
        Device.db.execSQL("INSERT INTO blocked (original_number) VALUES ('5550101'), ('5550202')");
    }

    private static int shown(CallBlockerActivity blocker) {
        // pagingAdapter is null until the list is created, so this is only used once the role is
        // granted.
        return blocker.pagingAdapter.getItemCount();
    }

    @Test
    public void blockedNumbersAreListedATypedOneBlockedAndARowUnblocked() {
        // Granting the role before the screen opens is what lets it load the list; the second test
        // skips this step.
        Device.defaultDialer();
        CallBlockerActivity blocker = Device.fromSettings(s -> s.binding.optionRow);
        // The paged list loads in the background, so the test waits for both seeded rows.
        Device.until(() -> shown(blocker) == 2);
        AppRunner.draw(blocker.getWindow());

        AppRunner.tap(blocker.getBinding().fab);
        AppRunner.draw(ShadowDialog.getLatestDialog().getWindow());
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.blockButton));
        // This is read after the tap, because the tap opens a new dialog for typing the number.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.inputField)).setText("5550303");
        AppRunner.tap(input.findViewById(R.id.confirmButton));
        Device.until(() -> shown(blocker) == 3);
        // The two seeded rows plus the typed number make 3.
        assertEquals(3, Device.count("blocked"));

        RecyclerView list = blocker.getBinding().recyclerView;
        // The first row's icon button removes that number, taking the table back to 2.
        AppRunner.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iconButton));
        Device.until(() -> shown(blocker) == 2);
        assertEquals(2, Device.count("blocked"));
    }

    @Test
    public void withoutTheDialerRoleItAsksForTheRoleAndListsNothing() {
        CallBlockerActivity blocker = Device.fromSettings(s -> s.binding.optionRow);
        assertEquals(View.VISIBLE, blocker.getBinding().contentGroup.getVisibility());
        // Without the role, no paging adapter is ever created.
        assertEquals(null, blocker.pagingAdapter);

        AppRunner.tap(blocker.getBinding().actionButton);
        Intent asked = Device.started();
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, asked.getAction());
        assertEquals(RoleManager.ROLE_DIALER, asked.getStringExtra(Intent.EXTRA_ROLE_NAME));
        // Asking for the role leaves the table untouched.
        assertEquals(2, Device.count("blocked"));
    }
}
