/*
 * Receives eleven views and fills twenty-three further fields with references to those same
 * objects, so thirty-four fields name only eleven views. Any alias shares state, text and
 * listeners with the view it points to, and with every other alias of that view.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;

public final class CallEndSettingsBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton btnDeleteHistory;
    public final AppCompatImageButton btnDeleteReminders;
    public final AppCompatImageButton btnRateUs;
    public final AppCompatImageButton btnSetDefault;
    public final AppCompatImageButton btnShare;
    public final AppCompatEditText etSearch;
    /**
     * rb1 has four names here, since missedSwitch, option1 and inputText point at it too; checking
     * any of them makes all four report checked.
     */
    public final MaterialRadioButton rb1;
    public final MaterialRadioButton rb2;
    public final MaterialRadioButton rb3;
    public final MaterialRadioButton rb4;
    /**
     * missedSwitch and option1 are one view. A CompoundButton keeps a single
     * OnCheckedChangeListener, so setting one through either name replaces the one set through the
     * other.
     */
    public final MaterialRadioButton missedSwitch;
    public final MaterialRadioButton incomingSwitch;
    public final MaterialRadioButton outgoingSwitch;
    public final MaterialRadioButton rejectedSwitch;
    public final MaterialRadioButton option1;
    public final MaterialRadioButton option2;
    public final MaterialRadioButton option3;
    public final MaterialRadioButton option4;
    /**
     * A view holds one click listener, so a listener set on missedContainer replaces any set on
     * optionRow1 or btnDeleteHistory, and the reverse.
     */
    public final AppCompatImageButton missedContainer;
    public final AppCompatImageButton incomingContainer;
    public final AppCompatImageButton outgoingContainer;
    public final AppCompatImageButton rejectedContainer;
    public final AppCompatImageButton optionRow1;
    public final AppCompatImageButton optionRow2;
    public final AppCompatImageButton optionRow3;
    public final AppCompatImageButton optionRow4;
    public final AppCompatImageButton searchActionButton;
    public final AppCompatImageButton actionButton;
    /**
     * searchEditText and numberField share etSearch's text, so text entered for a search is the
     * same text read back as the number.
     */
    public final AppCompatEditText searchEditText;
    public final AppCompatEditText numberField;
    /**
     * The text behind each option's own button: option 1 (copied), option 3 and option 4 (sent);
     * ActivityActionClickListener2 reads option2 for option 2's button the same way.
     */
    public final MaterialRadioButton inputText;
    /**
     * rb2 has no alias among inputText, phoneField and smsField; only rb1, rb3 and rb4 can be
     * reached through those three names.
     */
    public final MaterialRadioButton phoneField;
    public final MaterialRadioButton smsField;

    /**
     * missedSwitch is the same view as rb1. incomingSwitch is the same view as rb2. outgoingSwitch is the same view as rb3. rejectedSwitch is the same view as rb4. option1 is the same view as rb1. option2 is the same view as rb2. option3 is the same view as rb3. option4 is the same view as rb4. missedContainer is the same view as btnDeleteHistory. incomingContainer is the same view as btnDeleteReminders. outgoingContainer is the same view as btnRateUs. rejectedContainer is the same view as btnSetDefault. optionRow1 is the same view as btnDeleteHistory. optionRow2 is the same view as btnDeleteReminders. optionRow3 is the same view as btnRateUs. optionRow4 is the same view as btnSetDefault. searchActionButton is the same view as btnShare. actionButton is the same view as btnShare. searchEditText is the same view as etSearch. numberField is the same view as etSearch. inputText is the same view as rb1. phoneField is the same view as rb3. smsField is the same view as rb4.
     */
    public CallEndSettingsBinding(ConstraintLayout root, AppCompatImageButton btnDeleteHistory, AppCompatImageButton btnDeleteReminders, AppCompatImageButton btnRateUs, AppCompatImageButton btnSetDefault, AppCompatImageButton btnShare, AppCompatEditText etSearch, MaterialRadioButton rb1, MaterialRadioButton rb2, MaterialRadioButton rb3, MaterialRadioButton rb4) {
        this.root = root;
        this.btnDeleteHistory = btnDeleteHistory;
        this.btnDeleteReminders = btnDeleteReminders;
        this.btnRateUs = btnRateUs;
        this.btnSetDefault = btnSetDefault;
        this.btnShare = btnShare;
        this.etSearch = etSearch;
        this.rb1 = rb1;
        this.rb2 = rb2;
        this.rb3 = rb3;
        this.rb4 = rb4;
        // Aliases are taken from the parameters themselves, so each one stays the same object as
        // its source field for the binding's whole life.
        this.missedSwitch = rb1;
        this.incomingSwitch = rb2;
        this.outgoingSwitch = rb3;
        this.rejectedSwitch = rb4;
        this.option1 = rb1;
        this.option2 = rb2;
        this.option3 = rb3;
        this.option4 = rb4;
        this.missedContainer = btnDeleteHistory;
        this.incomingContainer = btnDeleteReminders;
        this.outgoingContainer = btnRateUs;
        this.rejectedContainer = btnSetDefault;
        this.optionRow1 = btnDeleteHistory;
        this.optionRow2 = btnDeleteReminders;
        this.optionRow3 = btnRateUs;
        this.optionRow4 = btnSetDefault;
        this.searchActionButton = btnShare;
        this.actionButton = btnShare;
        this.searchEditText = etSearch;
        this.numberField = etSearch;
        this.inputText = rb1;
        this.phoneField = rb3;
        this.smsField = rb4;
    }

    /**
     * Root is the only view that has no alias.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
