/*
 * Holds the views of a layout built around a TabLayout and a ViewPager2 and gives nine of them a
 * second name. The constructor fills the generic and ordinal fields from its arguments, then
 * points container, contactImage, callStatus, contactName, contactLocation and the four button
 * fields at those same objects, so each alias and its source are one widget.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.selmevo.contacts.dialer.autofit.AutofitTextView;

public final class TabbedPagerBinding {
    public final ConstraintLayout root;
    public final MaterialCardView firstCard;
    public final MaterialCardView secondCard;
    public final Group contentGroup;
    public final SimpleDraweeView avatar;
    public final AppCompatImageView badgeIcon;
    public final MaterialCardView cardOne;
    public final MaterialCardView cardTwo;
    public final MaterialCardView cardThree;
    public final MaterialCardView cardFour;
    public final FrameLayout pagerFrame;
    public final TabLayout tabLayout;
    public final MaterialTextView titleText;
    public final AutofitTextView nameText;
    public final MaterialTextView subtitleText;
    /**
     * tabLayout and viewPager are held side by side; nothing in this holder connects the tabs to
     * the pager.
     */
    public final ViewPager2 viewPager;
    /**
     * Aliases from here down take no parameter; container is root itself.
     */
    public final ConstraintLayout container;
    public final SimpleDraweeView contactImage;
    public final MaterialTextView callStatus;
    public final AutofitTextView contactName;
    public final MaterialTextView contactLocation;
    public final MaterialCardView actionButton;
    public final MaterialCardView callEndedButton;
    public final MaterialCardView menuButton;
    public final MaterialCardView quickActionButton;

    /**
     * Four MaterialCardView arguments come in a row, so swapping them compiles yet also moves
     * whichever alias points at them.
     */
    public TabbedPagerBinding(ConstraintLayout root, MaterialCardView firstCard, MaterialCardView secondCard, Group contentGroup, SimpleDraweeView avatar, AppCompatImageView badgeIcon, MaterialCardView cardOne, MaterialCardView cardTwo, MaterialCardView cardThree, MaterialCardView cardFour, FrameLayout pagerFrame, TabLayout tabLayout, MaterialTextView titleText, AutofitTextView nameText, MaterialTextView subtitleText, ViewPager2 viewPager) {
        this.root = root;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.contentGroup = contentGroup;
        this.avatar = avatar;
        this.badgeIcon = badgeIcon;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.pagerFrame = pagerFrame;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.viewPager = viewPager;
        this.container = root;
        this.contactImage = avatar;
        this.callStatus = titleText;
        this.contactName = nameText;
        this.contactLocation = subtitleText;
        // Card aliases do not follow ordinal order: actionButton is cardFour, callEndedButton is
        // cardThree, menuButton is cardOne and quickActionButton is cardTwo.
        this.actionButton = cardFour;
        this.callEndedButton = cardThree;
        this.menuButton = cardOne;
        this.quickActionButton = cardTwo;
    }
}
