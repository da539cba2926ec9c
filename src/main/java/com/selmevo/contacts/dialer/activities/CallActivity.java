package com.selmevo.contacts.dialer.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textview.MaterialTextView;
import com.selmevo.contacts.dialer.R;
import com.selmevo.contacts.dialer.autofit.AutofitTextView;
import com.selmevo.contacts.dialer.slide.SlideToActionView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads2.AdsUtilsKt;
import app.callnotify.CallHolder;
import app.callnotify.CallListener;
import app.callnotify.CallUtils;
import app.contacts.DialerUtils;
import app.contacts.list.CallHistoryAdapter;
import app.contacts.list.ContactsAdapter;
import app.contacts.model.AudioRouteState;
import app.contacts.model.CallContact;
import app.listeners.ActionClickListener2;
import app.listeners.ActivityActionClickListener2;
import app.listeners.ActivityClickListener;
import app.listeners.AnswerAndDisconnectListener;
import app.listeners.CallActionListener;
import app.listeners.CallActivityClickListener;
import app.listeners.CallActivityHelper;
import app.listeners.CallCommandListener;
import app.listeners.CallDialogClickListener;
import app.listeners.CallDisconnectListener;
import app.listeners.CallScreenClickListener;
import app.listeners.CallSplitListener;
import app.listeners.ClickActionListener;
import app.listeners.ConferenceClickListener;
import app.listeners.ContactActionListener;
import app.listeners.DialKeyLongClickListener;
import app.listeners.DialerClickListener;
import app.listeners.DialerClickListener2;
import app.listeners.ExtraClickListener;
import app.listeners.FullscreenActivity;
import app.listeners.HoldClickListener;
import app.listeners.MultiActionCallback;
import app.listeners.MultiClickListener;
import app.listeners.OptionClickListener;
import app.listeners.PermissionClickListener;
import app.listeners.SettingsClickListener;
import app.listeners.ShareClickListener;
import app.listeners.ShortcutClickListener;
import app.listeners.UnholdClickListener;
import app.listeners.ViewClickListener;
import app.ui.binding.CallScreenBinding;

/**
 * The in-call screen. It shows the caller of CallHolder.call, answers, declines and ends it, and
 * drives mute, audio route, hold, swap, merge and the DTMF keypad through the listeners wired in
 * onCreate. It finishes when the call it shows is disconnected. While it lives it is one of
 * CallHolder.listeners: telecom's audio changes refresh mute and speaker, can-add-call the add-call
 * button.
 */
public final class CallActivity extends FullscreenActivity implements CallListener {
    public static final int DEFAULT_INDEX = 0;
    public CallScreenBinding binding;
    /**
     * From the "swap_buttons" preference: the answer and decline buttons trade places.
     */
    public boolean swapButtons;
    /**
     * Set while the flash layout (ClickActionListener) is shown, so call updates leave it alone.
     */
    public boolean flashPressed;
    public boolean destroyed;
    public boolean speakerOn;
    public AlertDialog remindDialog;
    public CallContact callContact;
    public Call registeredCall;
    public BottomSheetDialog keypadDialog;
    public BottomSheetDialog callListSheet;
    public BottomSheetDialog conferenceDialog;
    public TextView keypadDisplay;

    public final Call.Callback callCallback = new Call.Callback() {
        @Override
        public void onStateChanged(Call call, int state) {
            if (destroyed) {
                return;
            }
            if (state == Call.STATE_DISCONNECTED) {
                finish();
                return;
            }
            updateState();
        }

        @Override
        public void onDetailsChanged(Call call, Call.Details details) {
            if (!destroyed) {
                updateState();
            }
        }

        @Override
        public void onChildrenChanged(Call call, List<Call> children) {
            if (!destroyed && conferenceDialog != null && conferenceDialog.isShowing()) {
                showConferenceDialog(true);
            }
        }
    };

    public static final class Launcher {
        public static Intent createIntent(Context context) {
            Intent intent = new Intent(context, CallActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }
    }

    /**
     * Declines a ringing call and disconnects any other. With no call the screen just closes.
     */
    public static void stopCallService(CallActivity callActivity) {
        Call call = CallHolder.call;
        if (call == null) {
            callActivity.finish();
            return;
        }
        if (CallUtils.getState(call) == Call.STATE_RINGING) {
            call.reject(false, null);
        } else {
            call.disconnect();
        }
    }

    public final CallScreenBinding getBinding() {
        return this.binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.call_screen, null, false);
        this.binding = new CallScreenBinding((ConstraintLayout) root,
                (AppCompatImageView) root.findViewById(R.id.callIcon),
                (AppCompatImageView) root.findViewById(R.id.messageIcon),
                (AppCompatImageView) root.findViewById(R.id.videoIcon),
                (AppCompatImageView) root.findViewById(R.id.speakerIcon),
                (AppCompatImageView) root.findViewById(R.id.muteIcon),
                (AppCompatImageView) root.findViewById(R.id.keypadIcon),
                (AppCompatImageView) root.findViewById(R.id.addCallIcon),
                (AppCompatImageView) root.findViewById(R.id.recordIcon),
                (AppCompatImageView) root.findViewById(R.id.holdIcon),
                (AppCompatImageView) root.findViewById(R.id.endCallIcon),
                (AppCompatImageView) root.findViewById(R.id.contactIcon),
                (AppCompatImageView) root.findViewById(R.id.bluetoothIcon),
                (SlideToActionView) root.findViewById(R.id.slideToAction),
                (MaterialTextView) root.findViewById(R.id.statusText),
                (AppCompatImageView) root.findViewById(R.id.backIcon),
                (AppCompatImageView) root.findViewById(R.id.menuIcon),
                (AppCompatImageView) root.findViewById(R.id.moreIcon),
                (Group) root.findViewById(R.id.primaryGroup),
                (Group) root.findViewById(R.id.secondaryGroup),
                (Group) root.findViewById(R.id.tertiaryGroup),
                (Group) root.findViewById(R.id.infoGroup),
                (Group) root.findViewById(R.id.callerGroup),
                (Group) root.findViewById(R.id.numberGroup),
                (Group) root.findViewById(R.id.timerGroup),
                (Group) root.findViewById(R.id.recordingGroup),
                (Group) root.findViewById(R.id.holdGroup),
                (Group) root.findViewById(R.id.muteGroup),
                (Group) root.findViewById(R.id.speakerGroup),
                (AppCompatImageView) root.findViewById(R.id.avatarBadge),
                (SimpleDraweeView) root.findViewById(R.id.avatar),
                (AppCompatImageView) root.findViewById(R.id.flashIcon),
                (AppCompatImageView) root.findViewById(R.id.cameraIcon),
                (AppCompatImageView) root.findViewById(R.id.starIcon),
                (AppCompatImageView) root.findViewById(R.id.shareIcon),
                (AppCompatImageView) root.findViewById(R.id.deleteIcon),
                (AppCompatImageView) root.findViewById(R.id.editIcon),
                (AppCompatImageView) root.findViewById(R.id.copyIcon),
                (AppCompatImageView) root.findViewById(R.id.forwardIcon),
                (AppCompatImageView) root.findViewById(R.id.replyIcon),
                (AppCompatImageView) root.findViewById(R.id.pinIcon),
                (AppCompatImageView) root.findViewById(R.id.lockIcon),
                (AppCompatImageView) root.findViewById(R.id.verifiedIcon),
                (AppCompatImageView) root.findViewById(R.id.pauseIcon),
                (AppCompatImageView) root.findViewById(R.id.closeIcon),
                (AutofitTextView) root.findViewById(R.id.nameText),
                (Chronometer) root.findViewById(R.id.durationTimer),
                (AutofitTextView) root.findViewById(R.id.numberText),
                (AutofitTextView) root.findViewById(R.id.labelText),
                (MaterialTextView) root.findViewById(R.id.dateText),
                (MaterialTextView) root.findViewById(R.id.timeText),
                (MaterialTextView) root.findViewById(R.id.simCardText),
                (MaterialTextView) root.findViewById(R.id.headerText),
                (MaterialTextView) root.findViewById(R.id.subtitleText),
                (MaterialTextView) root.findViewById(R.id.footerText),
                (MaterialTextView) root.findViewById(R.id.priceText),
                (MaterialTextView) root.findViewById(R.id.countText),
                (MaterialTextView) root.findViewById(R.id.statusLabel),
                (MaterialTextView) root.findViewById(R.id.hintText));
        setContentView(this.binding.root);
        CallActivityHelper.showOverLockscreen(this);

        this.swapButtons = AdsUtilsKt.getPrefs(this).getBoolean("swap_buttons", false);
        CallScreenBinding b = this.binding;
        if (this.swapButtons) {
            b.callIcon.setBackgroundResource(R.drawable.bg_call_decline);
            b.closeIcon.setBackgroundResource(R.drawable.bg_call_accept);
        }
        // Incoming: answer (or decline when swapped), decline (or answer), reply by SMS, answer
        // this call and end the other one.
        b.callIcon.setOnClickListener(new PermissionClickListener(this, 0));
        b.closeIcon.setOnClickListener(new MultiClickListener(0, this));
        b.messageIcon.setOnClickListener(new CallActivityClickListener(0, this));
        b.forwardIcon.setOnClickListener(new AnswerAndDisconnectListener());
        // Ongoing.
        b.endCallIcon.setOnClickListener(new ActivityActionClickListener2(0, this));
        b.muteIcon.setOnClickListener(new ActionClickListener2(0, this));
        b.speakerIcon.setOnClickListener(new ContactActionListener(0, this));
        b.bluetoothIcon.setOnClickListener(v -> showCallListSheet(true));
        b.holdIcon.setOnClickListener(new HoldClickListener());
        b.pauseIcon.setOnClickListener(new UnholdClickListener());
        b.pinIcon.setOnClickListener(new ConferenceClickListener());
        b.countText.setOnClickListener(new CallCommandListener(this, 1));
        b.keypadIcon.setOnClickListener(v -> showKeypad());
        b.addCallIcon.setOnClickListener(new CallScreenClickListener(this, 1));
        b.contactIcon.setOnClickListener(new CallActionListener(this, 1));
        b.replyIcon.setOnClickListener(new CallScreenClickListener(this, 0));
        b.menuIcon.setOnClickListener(new CallCommandListener(this, 0));
        b.moreIcon.setOnClickListener(new CallActionListener(this, 0));
        // Flash layout and back.
        b.flashIcon.setOnClickListener(new ClickActionListener(0, this));
        b.videoIcon.setOnClickListener(new ViewClickListener(0, this));
        CallHolder.listeners.add(this);

        if (CallHolder.call == null) {
            finish();
            return;
        }
        updateMainCallUi(CallHolder.call);
        updateState();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        updateMainCallUi(CallHolder.call);
        updateState();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!this.destroyed && CallHolder.call != null) {
            updateState();
        }
    }

    @Override
    public void onDestroy() {
        this.destroyed = true;
        CallHolder.listeners.remove(this);
        if (this.registeredCall != null) {
            this.registeredCall.unregisterCallback(this.callCallback);
            this.registeredCall = null;
        }
        if (this.binding != null) {
            this.binding.durationTimer.stop();
        }
        if (this.remindDialog != null) {
            this.remindDialog.dismiss();
        }
        if (this.keypadDialog != null) {
            this.keypadDialog.dismiss();
        }
        if (this.callListSheet != null) {
            this.callListSheet.dismiss();
        }
        if (this.conferenceDialog != null) {
            this.conferenceDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * An added call is shown when the screen is opened for it (onNewIntent).
     */
    @Override
    public void onCallAdded(Call call) {
    }

    @Override
    public void onCanAddCallChanged(boolean canAddCall) {
        this.binding.addCallIcon.setEnabled(canAddCall);
    }

    /**
     * Telecom reports each mute and route change it made (ActionClickListener2, ContactActionListener).
     */
    @Override
    public void onAudioStateChanged(AudioRouteState audioRoute) {
        updateState();
    }

    /**
     * Shows who is on the call and follows its state changes from now on.
     */
    public final void updateMainCallUi(Call call) {
        this.flashPressed = false;
        if (call == null) {
            return;
        }
        if (this.registeredCall != call) {
            if (this.registeredCall != null) {
                this.registeredCall.unregisterCallback(this.callCallback);
            }
            call.registerCallback(this.callCallback);
            this.registeredCall = call;
        }
        CallContact contact = DialerUtils.getCallContact(this, call);
        this.callContact = contact;
        String number = contact.number == null ? "" : contact.number;
        CallScreenBinding b = this.binding;
        b.nameText.setText(contact.name == null || contact.name.isEmpty() ? number : contact.name);
        b.numberText.setText(number);
        b.simCardText.setText(contact.simName);
        if (contact.photoUri != null && !contact.photoUri.isEmpty()) {
            b.avatar.setImageURI(Uri.parse(contact.photoUri));
        }
        b.callerGroup.setVisibility(View.VISIBLE);
        b.numberGroup.setVisibility(View.VISIBLE);
        b.infoGroup.setVisibility(View.VISIBLE);
        b.secondaryGroup.setVisibility(View.GONE);
        b.videoIcon.setVisibility(View.GONE);
    }

    /**
     * Shows the controls for the state of CallHolder.call: answer and decline while it rings, the
     * in-call controls and the running timer otherwise.
     */
    public final void updateState() {
        Call call = CallHolder.call;
        if (this.destroyed || this.flashPressed || call == null) {
            return;
        }
        int state = CallUtils.getState(call);
        boolean ringing = state == Call.STATE_RINGING;
        int calls = CallHolder.calls.size();
        CallScreenBinding b = this.binding;

        AudioRouteState route = CallHolder.State.getAudioRoute();
        this.speakerOn = route != null && route.routeId == CallAudioState.ROUTE_SPEAKER;
        b.speakerIcon.setSelected(this.speakerOn);
        b.muteIcon.setSelected(DialerUtils.getAudioManager(this).isMicrophoneMute());
        b.holdIcon.setSelected(state == Call.STATE_HOLDING);

        b.primaryGroup.setVisibility(ringing ? View.VISIBLE : View.GONE);
        b.tertiaryGroup.setVisibility(ringing ? View.GONE : View.VISIBLE);
        b.muteGroup.setVisibility(ringing ? View.GONE : View.VISIBLE);
        b.speakerGroup.setVisibility(ringing ? View.GONE : View.VISIBLE);
        b.holdGroup.setVisibility(!ringing && calls > 1 ? View.VISIBLE : View.GONE);
        b.forwardIcon.setVisibility(ringing && calls > 1 ? View.VISIBLE : View.GONE);
        b.flashIcon.setVisibility(View.VISIBLE);
        b.countText.setText(String.valueOf(call.getChildren().size()));

        if (ringing) {
            b.statusText.setText(R.string.call_incoming);
        } else if (state == Call.STATE_DISCONNECTED) {
            b.statusText.setText(R.string.call_ended);
        } else {
            b.statusText.setText("");
        }

        if (state == Call.STATE_ACTIVE) {
            // Chronometer counts from elapsedRealtime, so the wall-clock connect time is turned
            // into an offset first.
            long connectTime = call.getDetails().getConnectTimeMillis();
            b.durationTimer.setBase(SystemClock.elapsedRealtime() - (System.currentTimeMillis() - connectTime));
            b.durationTimer.start();
            b.timerGroup.setVisibility(View.VISIBLE);
        } else {
            b.durationTimer.stop();
            // A held call keeps its stopped timer on screen.
            b.timerGroup.setVisibility(state == Call.STATE_HOLDING ? View.VISIBLE : View.GONE);
        }
    }

    public final void playDtmf(char c) {
        Call call = CallHolder.call;
        if (call != null) {
            call.playDtmfTone(c);
            call.stopDtmfTone();
        }
        if (this.keypadDisplay != null) {
            this.keypadDisplay.append(String.valueOf(c));
        }
    }

    /**
     * The DTMF keypad, in a bottom sheet built from the dialer's keypad layout.
     */
    public final void showKeypad() {
        if (this.keypadDialog == null) {
            BottomSheetDialog dialog = new BottomSheetDialog(this);
            View keypad = dialog.getLayoutInflater().inflate(R.layout.keypad, null, false);
            this.keypadDisplay = keypad.findViewById(R.id.display);
            keypad.findViewById(R.id.key0).setOnClickListener(new ShortcutClickListener(0, this));
            keypad.findViewById(R.id.key0).setOnLongClickListener(new DialKeyLongClickListener(this));
            keypad.findViewById(R.id.key1).setOnClickListener(v -> playDtmf('1'));
            keypad.findViewById(R.id.key2).setOnClickListener(v -> playDtmf('2'));
            keypad.findViewById(R.id.key3).setOnClickListener(v -> playDtmf('3'));
            keypad.findViewById(R.id.key4).setOnClickListener(v -> playDtmf('4'));
            keypad.findViewById(R.id.key5).setOnClickListener(new DialerClickListener(0, this));
            keypad.findViewById(R.id.key6).setOnClickListener(new OptionClickListener(0, this));
            keypad.findViewById(R.id.key7).setOnClickListener(new ShareClickListener(0, this));
            keypad.findViewById(R.id.key8).setOnClickListener(new DialerClickListener2(0, this));
            keypad.findViewById(R.id.key9).setOnClickListener(new ActivityClickListener(this, 0));
            keypad.findViewById(R.id.keyStar).setOnClickListener(new SettingsClickListener(0, this));
            keypad.findViewById(R.id.keyPound).setOnClickListener(new ExtraClickListener(0, this));
            dialog.setContentView(keypad);
            this.keypadDialog = dialog;
        }
        this.keypadDialog.show();
    }

    /**
     * The audio routes (CallHolder.State) to pick from; a pick goes through MultiActionCallback.
     */
    public final void showCallListSheet(boolean show) {
        if (this.callListSheet != null) {
            this.callListSheet.dismiss();
            this.callListSheet = null;
        }
        if (!show) {
            return;
        }
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new CallHistoryAdapter(this, Arrays.asList(CallHolder.State.getAvailableRoutes()), new MultiActionCallback(0, sheet)));
        sheet.setContentView(list);
        sheet.show();
        this.callListSheet = sheet;
    }

    /**
     * The participants of the conference call, each with split and end.
     */
    public final void showConferenceDialog(boolean show) {
        if (this.conferenceDialog != null) {
            this.conferenceDialog.dismiss();
            this.conferenceDialog = null;
        }
        Call call = CallHolder.call;
        if (!show || call == null) {
            return;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new ContactsAdapter(new ArrayList(call.getChildren()), new CallSplitListener(), new CallDisconnectListener()));
        dialog.setContentView(list);
        dialog.show();
        this.conferenceDialog = dialog;
    }

    /**
     * Caller options: add the number to contacts or block it. The pick runs in CallActivity$g.
     */
    public final void showOptionsDialog() {
        String[] options = {getString(R.string.insert_to_contact), getString(R.string.block_number)};
        new MaterialAlertDialogBuilder(this).setItems(options, new CallDialogClickListener(this)).show();
    }
}
