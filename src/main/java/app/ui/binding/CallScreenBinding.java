/*
 * Holds direct references to the views of one layout so callers can reach each widget without
 * repeated lookups. The constructor copies each argument into the public final field of the same
 * name and does nothing else: no inflation, no lookup, no null check. Whoever builds the object
 * must therefore supply views already taken from an inflated layout. Once built the references
 * never change, but the views themselves stay mutable and are the same objects that live in the
 * hierarchy under root.
 */
package app.ui.binding;

import android.widget.Chronometer;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;
import com.selmevo.contacts.dialer.autofit.AutofitTextView;
import com.selmevo.contacts.dialer.slide.SlideToActionView;

/**
 * Pure holder with no methods besides the constructor, so all behaviour comes from the referenced
 * widgets themselves.
 */
public final class CallScreenBinding {
    /**
     * Top-level layout, passed first; the constructor does not check that the other views actually
     * sit inside it.
     */
    public final ConstraintLayout root;
    /**
     * The image view fields are plain AppCompatImageView references; drawables, tints and click
     * listeners are applied by callers, not by this holder.
     */
    public final AppCompatImageView callIcon;
    public final AppCompatImageView messageIcon;
    public final AppCompatImageView videoIcon;
    public final AppCompatImageView speakerIcon;
    public final AppCompatImageView muteIcon;
    public final AppCompatImageView keypadIcon;
    public final AppCompatImageView addCallIcon;
    public final AppCompatImageView recordIcon;
    public final AppCompatImageView holdIcon;
    public final AppCompatImageView endCallIcon;
    public final AppCompatImageView contactIcon;
    public final AppCompatImageView bluetoothIcon;
    public final SlideToActionView slideToAction;
    public final MaterialTextView statusText;
    public final AppCompatImageView backIcon;
    public final AppCompatImageView menuIcon;
    public final AppCompatImageView moreIcon;
    /**
     * Each Group is a ConstraintLayout helper whose visibility and elevation apply to every view
     * it references, so toggling one of these can show or hide several widgets at once even though
     * those widgets also have their own fields here.
     */
    public final Group primaryGroup;
    public final Group secondaryGroup;
    public final Group tertiaryGroup;
    public final Group infoGroup;
    public final Group callerGroup;
    public final Group numberGroup;
    public final Group timerGroup;
    public final Group recordingGroup;
    public final Group holdGroup;
    public final Group muteGroup;
    public final Group speakerGroup;
    public final AppCompatImageView avatarBadge;
    /**
     * SimpleDraweeView is Fresco's image view, which loads its picture from a URI or controller
     * set on it rather than from a bitmap assigned directly.
     */
    public final SimpleDraweeView avatar;
    public final AppCompatImageView flashIcon;
    public final AppCompatImageView cameraIcon;
    public final AppCompatImageView starIcon;
    public final AppCompatImageView shareIcon;
    public final AppCompatImageView deleteIcon;
    public final AppCompatImageView editIcon;
    public final AppCompatImageView copyIcon;
    public final AppCompatImageView forwardIcon;
    public final AppCompatImageView replyIcon;
    public final AppCompatImageView pinIcon;
    public final AppCompatImageView lockIcon;
    public final AppCompatImageView verifiedIcon;
    public final AppCompatImageView pauseIcon;
    public final AppCompatImageView closeIcon;
    /**
     * nameText, numberText and labelText are typed as AutofitTextView, unlike the MaterialTextView
     * fields around them; changing a text widget's type means changing the field, the constructor
     * parameter and the assignment together.
     */
    public final AutofitTextView nameText;
    /**
     * A Chronometer displays time elapsed since its base, which is measured against
     * SystemClock.elapsedRealtime(); it only ticks after callers set the base and call start(),
     * and stop() halts it.
     */
    public final Chronometer durationTimer;
    public final AutofitTextView numberText;
    public final AutofitTextView labelText;
    public final MaterialTextView dateText;
    public final MaterialTextView timeText;
    public final MaterialTextView simCardText;
    public final MaterialTextView headerText;
    public final MaterialTextView subtitleText;
    public final MaterialTextView footerText;
    public final MaterialTextView priceText;
    public final MaterialTextView countText;
    public final MaterialTextView statusLabel;
    public final MaterialTextView hintText;

    /**
     * Arguments are positional and many neighbours share a type, so swapping two
     * AppCompatImageView or two Group arguments still compiles and silently binds the wrong widget
     * to a field; keep the call site in the same order as this list. Null arguments are stored as
     * given.
     */
    public CallScreenBinding(ConstraintLayout root, AppCompatImageView callIcon, AppCompatImageView messageIcon, AppCompatImageView videoIcon, AppCompatImageView speakerIcon, AppCompatImageView muteIcon, AppCompatImageView keypadIcon, AppCompatImageView addCallIcon, AppCompatImageView recordIcon, AppCompatImageView holdIcon, AppCompatImageView endCallIcon, AppCompatImageView contactIcon, AppCompatImageView bluetoothIcon, SlideToActionView slideToAction, MaterialTextView statusText, AppCompatImageView backIcon, AppCompatImageView menuIcon, AppCompatImageView moreIcon, Group primaryGroup, Group secondaryGroup, Group tertiaryGroup, Group infoGroup, Group callerGroup, Group numberGroup, Group timerGroup, Group recordingGroup, Group holdGroup, Group muteGroup, Group speakerGroup, AppCompatImageView avatarBadge, SimpleDraweeView avatar, AppCompatImageView flashIcon, AppCompatImageView cameraIcon, AppCompatImageView starIcon, AppCompatImageView shareIcon, AppCompatImageView deleteIcon, AppCompatImageView editIcon, AppCompatImageView copyIcon, AppCompatImageView forwardIcon, AppCompatImageView replyIcon, AppCompatImageView pinIcon, AppCompatImageView lockIcon, AppCompatImageView verifiedIcon, AppCompatImageView pauseIcon, AppCompatImageView closeIcon, AutofitTextView nameText, Chronometer durationTimer, AutofitTextView numberText, AutofitTextView labelText, MaterialTextView dateText, MaterialTextView timeText, MaterialTextView simCardText, MaterialTextView headerText, MaterialTextView subtitleText, MaterialTextView footerText, MaterialTextView priceText, MaterialTextView countText, MaterialTextView statusLabel, MaterialTextView hintText) {
        // Assignments follow the parameter list one to one, and no field is derived from another,
        // so each field is exactly the argument of the same name.
        this.root = root;
        this.callIcon = callIcon;
        this.messageIcon = messageIcon;
        this.videoIcon = videoIcon;
        this.speakerIcon = speakerIcon;
        this.muteIcon = muteIcon;
        this.keypadIcon = keypadIcon;
        this.addCallIcon = addCallIcon;
        this.recordIcon = recordIcon;
        this.holdIcon = holdIcon;
        this.endCallIcon = endCallIcon;
        this.contactIcon = contactIcon;
        this.bluetoothIcon = bluetoothIcon;
        this.slideToAction = slideToAction;
        this.statusText = statusText;
        this.backIcon = backIcon;
        this.menuIcon = menuIcon;
        this.moreIcon = moreIcon;
        this.primaryGroup = primaryGroup;
        this.secondaryGroup = secondaryGroup;
        this.tertiaryGroup = tertiaryGroup;
        this.infoGroup = infoGroup;
        this.callerGroup = callerGroup;
        this.numberGroup = numberGroup;
        this.timerGroup = timerGroup;
        this.recordingGroup = recordingGroup;
        this.holdGroup = holdGroup;
        this.muteGroup = muteGroup;
        this.speakerGroup = speakerGroup;
        this.avatarBadge = avatarBadge;
        this.avatar = avatar;
        this.flashIcon = flashIcon;
        this.cameraIcon = cameraIcon;
        this.starIcon = starIcon;
        this.shareIcon = shareIcon;
        this.deleteIcon = deleteIcon;
        this.editIcon = editIcon;
        this.copyIcon = copyIcon;
        this.forwardIcon = forwardIcon;
        this.replyIcon = replyIcon;
        this.pinIcon = pinIcon;
        this.lockIcon = lockIcon;
        this.verifiedIcon = verifiedIcon;
        this.pauseIcon = pauseIcon;
        this.closeIcon = closeIcon;
        this.nameText = nameText;
        this.durationTimer = durationTimer;
        this.numberText = numberText;
        this.labelText = labelText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.simCardText = simCardText;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.priceText = priceText;
        this.countText = countText;
        this.statusLabel = statusLabel;
        this.hintText = hintText;
    }
}
