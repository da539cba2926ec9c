/*
 * Holds the views of the settings screen: two Groups that show or hide related views together,
 * sixteen ConstraintLayout rows and three MaterialSwitches. The rows act as tap targets, and the
 * switches hold on or off choices. The caller passes all twenty-two views already found, and the
 * fields are final, so a screen keeps the same rows for its lifetime. Because the constructor
 * takes sixteen arguments of the same ConstraintLayout type in a row, a misordered call still
 * compiles and silently binds the wrong row.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.materialswitch.MaterialSwitch;

public final class SettingsBinding {
    public final ConstraintLayout root;
    /**
     * Separate from callbackRewardSwitch, so hiding this Group hides its referenced views while
     * the switch field stays usable.
     */
    public final Group callbackRewardGroup;
    public final Group flashGroup;
    public final ConstraintLayout dialerRow;
    public final ConstraintLayout optionRow;
    public final ConstraintLayout actionRow;
    public final ConstraintLayout settingsRow;
    public final ConstraintLayout contactActionRow;
    public final ConstraintLayout actionButtonRow;
    public final ConstraintLayout secondSettingsRow;
    public final ConstraintLayout secondDialerRow;
    public final ConstraintLayout activityActionRow;
    public final ConstraintLayout shareRow;
    public final ConstraintLayout thirdSettingsRow;
    public final ConstraintLayout fourthSettingsRow;
    public final ConstraintLayout contactToolbarRow;
    public final ConstraintLayout extraRow;
    public final ConstraintLayout viewRow;
    public final ConstraintLayout dialogActionRow;
    /**
     * The three switches keep their checked state in the view only. Reading or saving them is left
     * to the screen that owns this binding.
     */
    public final MaterialSwitch callbackRewardSwitch;
    public final MaterialSwitch fullscreenCallsSwitch;
    public final MaterialSwitch keypadToneSwitch;

    /**
     * Assigns each argument to the field of the same name with no checks. A null argument leaves
     * that field null, and the failure shows up only when that row is used.
     */
    public SettingsBinding(ConstraintLayout root, Group callbackRewardGroup, Group flashGroup, ConstraintLayout dialerRow, ConstraintLayout optionRow, ConstraintLayout actionRow, ConstraintLayout settingsRow, ConstraintLayout contactActionRow, ConstraintLayout actionButtonRow, ConstraintLayout secondSettingsRow, ConstraintLayout secondDialerRow, ConstraintLayout activityActionRow, ConstraintLayout shareRow, ConstraintLayout thirdSettingsRow, ConstraintLayout fourthSettingsRow, ConstraintLayout contactToolbarRow, ConstraintLayout extraRow, ConstraintLayout viewRow, ConstraintLayout dialogActionRow, MaterialSwitch callbackRewardSwitch, MaterialSwitch fullscreenCallsSwitch, MaterialSwitch keypadToneSwitch) {
        this.root = root;
        this.callbackRewardGroup = callbackRewardGroup;
        this.flashGroup = flashGroup;
        this.dialerRow = dialerRow;
        this.optionRow = optionRow;
        this.actionRow = actionRow;
        this.settingsRow = settingsRow;
        this.contactActionRow = contactActionRow;
        this.actionButtonRow = actionButtonRow;
        this.secondSettingsRow = secondSettingsRow;
        this.secondDialerRow = secondDialerRow;
        this.activityActionRow = activityActionRow;
        this.shareRow = shareRow;
        this.thirdSettingsRow = thirdSettingsRow;
        this.fourthSettingsRow = fourthSettingsRow;
        this.contactToolbarRow = contactToolbarRow;
        this.extraRow = extraRow;
        this.viewRow = viewRow;
        this.dialogActionRow = dialogActionRow;
        this.callbackRewardSwitch = callbackRewardSwitch;
        this.fullscreenCallsSwitch = fullscreenCallsSwitch;
        this.keypadToneSwitch = keypadToneSwitch;
    }

    /**
     * Returns the root ConstraintLayout given at construction.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
