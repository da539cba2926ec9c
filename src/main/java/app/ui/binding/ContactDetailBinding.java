/*
 * Holds references to one layout's views under two sets of names. The constructor takes the views
 * once under generic or ordinal names and then points a second set of fields, named after roles,
 * at those same objects, so pairs such as loutMail and sixthTile, or phoneList and fifthList, are
 * two handles on one widget. A change made through either name is visible through the other.
 * Moving a widget to a different role means editing only the alias assignments at the end of the
 * constructor. Nothing is inflated or looked up here.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;
import com.selmevo.contacts.dialer.autofit.AutofitTextView;

public final class ContactDetailBinding {
    public final ConstraintLayout root;
    public final MaterialCardView headerCard;
    public final MaterialCardView bodyCard;
    public final FrameLayout topFrame;
    public final AppCompatImageButton closeButton;
    public final MaterialDivider topDivider;
    public final MaterialDivider bottomDivider;
    public final Group primaryGroup;
    public final Group secondaryGroup;
    public final Group tertiaryGroup;
    public final SimpleDraweeView avatar;
    public final AppCompatImageView badgeIcon;
    public final AppCompatImageView statusIcon;
    public final MaterialCardView firstTile;
    public final MaterialCardView secondTile;
    public final MaterialCardView thirdTile;
    public final MaterialCardView fourthTile;
    public final MaterialCardView fifthTile;
    public final MaterialCardView sixthTile;
    public final MaterialCardView seventhTile;
    public final MaterialCardView eighthTile;
    public final MaterialCardView ninthTile;
    public final MaterialCardView tenthTile;
    public final MaterialCardView eleventhTile;
    public final MaterialCardView twelfthTile;
    public final MaterialCardView thirteenthTile;
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;
    public final RecyclerView thirdList;
    public final RecyclerView fourthList;
    public final RecyclerView fifthList;
    public final RecyclerView sixthList;
    public final RecyclerView seventhList;
    public final FrameLayout footerFrame;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final AutofitTextView nameText;
    public final MaterialTextView dateText;
    public final MaterialTextView timeText;
    public final MaterialTextView phoneText;
    public final MaterialTextView emailText;
    public final MaterialTextView addressText;
    public final AutofitTextView companyText;
    public final MaterialTextView noteText;
    public final MaterialTextView tagText;
    public final MaterialTextView extraText;
    public final MaterialTextView footerText;
    /**
     * Fields from here down get no constructor parameter of their own; each is assigned an
     * argument already stored in the first block of fields.
     */
    public final MaterialDivider firstDivider;
    public final MaterialDivider secondDivider;
    public final Group blockGroup;
    public final Group contactGroup;
    public final Group recentGroup;
    public final MaterialCardView loutMail;
    public final RecyclerView phoneList;
    public final MaterialTextView blockText;
    public final MaterialTextView fourthText;
    public final MaterialTextView fifthText;
    public final MaterialTextView sixthText;
    public final MaterialTextView favouriteText;
    public final AutofitTextView locationText;
    public final MaterialTextView tenthText;
    public final MaterialTextView eleventhText;
    public final MaterialTextView twelfthText;
    public final RecyclerView contactDetailList;
    public final RecyclerView contactEmailList;
    public final RecyclerView contactEventList;
    public final RecyclerView rvRelations;
    public final RecyclerView rvWebsites;
    public final MaterialCardView contactDetailLayout;
    public final MaterialCardView contactEmailLayout;
    public final MaterialCardView contactEventLayout;
    public final MaterialCardView noteHolder;
    public final MaterialCardView relationsHolder;
    public final MaterialCardView websitesHolder;
    public final SimpleDraweeView ivContactPhoto;
    public final AppCompatImageView ivPlaceholder;
    public final MaterialTextView tvInitials;
    public final MaterialTextView tvNote;

    /**
     * Only the first block of fields comes from parameters; the role-named fields reuse those same
     * arguments, so passing null for fifthList leaves both fifthList and phoneList null.
     * Positional arguments of one type, such as the thirteen tiles or the seven lists, can be
     * swapped without a compile error and would also move whichever alias points at them.
     */
    public ContactDetailBinding(ConstraintLayout root, MaterialCardView headerCard, MaterialCardView bodyCard, FrameLayout topFrame, AppCompatImageButton closeButton, MaterialDivider topDivider, MaterialDivider bottomDivider, Group primaryGroup, Group secondaryGroup, Group tertiaryGroup, SimpleDraweeView avatar, AppCompatImageView badgeIcon, AppCompatImageView statusIcon, MaterialCardView firstTile, MaterialCardView secondTile, MaterialCardView thirdTile, MaterialCardView fourthTile, MaterialCardView fifthTile, MaterialCardView sixthTile, MaterialCardView seventhTile, MaterialCardView eighthTile, MaterialCardView ninthTile, MaterialCardView tenthTile, MaterialCardView eleventhTile, MaterialCardView twelfthTile, MaterialCardView thirteenthTile, RecyclerView primaryList, RecyclerView secondaryList, RecyclerView thirdList, RecyclerView fourthList, RecyclerView fifthList, RecyclerView sixthList, RecyclerView seventhList, FrameLayout footerFrame, MaterialTextView titleText, MaterialTextView subtitleText, AutofitTextView nameText, MaterialTextView dateText, MaterialTextView timeText, MaterialTextView phoneText, MaterialTextView emailText, MaterialTextView addressText, AutofitTextView companyText, MaterialTextView noteText, MaterialTextView tagText, MaterialTextView extraText, MaterialTextView footerText) {
        // Straight copies, one per parameter, in parameter order.
        this.root = root;
        this.headerCard = headerCard;
        this.bodyCard = bodyCard;
        this.topFrame = topFrame;
        this.closeButton = closeButton;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.primaryGroup = primaryGroup;
        this.secondaryGroup = secondaryGroup;
        this.tertiaryGroup = tertiaryGroup;
        this.avatar = avatar;
        this.badgeIcon = badgeIcon;
        this.statusIcon = statusIcon;
        this.firstTile = firstTile;
        this.secondTile = secondTile;
        this.thirdTile = thirdTile;
        this.fourthTile = fourthTile;
        this.fifthTile = fifthTile;
        this.sixthTile = sixthTile;
        this.seventhTile = seventhTile;
        this.eighthTile = eighthTile;
        this.ninthTile = ninthTile;
        this.tenthTile = tenthTile;
        this.eleventhTile = eleventhTile;
        this.twelfthTile = twelfthTile;
        this.thirteenthTile = thirteenthTile;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
        this.fifthList = fifthList;
        this.sixthList = sixthList;
        this.seventhList = seventhList;
        this.footerFrame = footerFrame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.nameText = nameText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.phoneText = phoneText;
        this.emailText = emailText;
        this.addressText = addressText;
        this.companyText = companyText;
        this.noteText = noteText;
        this.tagText = tagText;
        this.extraText = extraText;
        this.footerText = footerText;
        // Divider and group aliases: firstDivider is topDivider, secondDivider is bottomDivider,
        // and blockGroup, contactGroup and recentGroup are primaryGroup, secondaryGroup and
        // tertiaryGroup, so showing or hiding blockGroup acts on the same Group as primaryGroup.
        this.firstDivider = topDivider;
        this.secondDivider = bottomDivider;
        this.blockGroup = primaryGroup;
        this.contactGroup = secondaryGroup;
        this.recentGroup = tertiaryGroup;
        // loutMail shares the sixthTile card and phoneList shares the fifthList RecyclerView.
        this.loutMail = sixthTile;
        this.phoneList = fifthList;
        // Text aliases pair by assignment, not by similar name: blockText is titleText, fourthText
        // is dateText, favouriteText is emailText and locationText is the AutofitTextView
        // companyText, so text set on favouriteText appears in the emailText widget.
        this.blockText = titleText;
        this.fourthText = dateText;
        this.fifthText = timeText;
        this.sixthText = phoneText;
        this.favouriteText = emailText;
        this.locationText = companyText;
        this.tenthText = noteText;
        this.eleventhText = tagText;
        this.twelfthText = extraText;
        // List aliases map contactDetailList, contactEmailList and contactEventList to
        // secondaryList through fourthList, then rvRelations and rvWebsites to sixthList and
        // seventhList; fifthList already backs phoneList and primaryList has no alias.
        this.contactDetailList = secondaryList;
        this.contactEmailList = thirdList;
        this.contactEventList = fourthList;
        this.rvRelations = sixthList;
        this.rvWebsites = seventhList;
        // Card aliases use thirdTile to fifthTile and then ninthTile, eleventhTile and
        // twelfthTile, with sixthTile taken by loutMail; firstTile, secondTile, seventhTile,
        // eighthTile, tenthTile and thirteenthTile are reachable only by their ordinal names.
        this.contactDetailLayout = thirdTile;
        this.contactEmailLayout = fourthTile;
        this.contactEventLayout = fifthTile;
        this.noteHolder = ninthTile;
        this.relationsHolder = eleventhTile;
        this.websitesHolder = twelfthTile;
        // ivContactPhoto is avatar, ivPlaceholder is statusIcon, tvInitials is subtitleText and
        // tvNote is addressText; tvNote and tenthText point at different widgets, since tenthText
        // is noteText.
        this.ivContactPhoto = avatar;
        this.ivPlaceholder = statusIcon;
        this.tvInitials = subtitleText;
        this.tvNote = addressText;
    }
}
