/*
 * Tracks audio focus for one player and turns the focus state into a volume multiplier.
 * requestFocus uses the player command, the flag and the current focusState to decide whether to
 * request or drop focus through the system AudioManager, and returns 1, 0 or -1. setFocusState
 * stores the new state and posts message 34 to the player's playbackHandler when the multiplier
 * changes. Focus can be requested only after setAudioAttributes has stored non-null attributes.
 * release detaches the player before it drops focus.
 */
package app.ads;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

import memo.Memoizer;

public final class AudioFocusManager {
    /**
     * The memoized task supplies the object that requestFocus and abandonFocus cast to
     * AudioManager.
     */
    public final Memoized context;
    public PlayerCore playerHost;
    public final Handler handler;
    /**
     * 1 while non-null attributes are set, 0 otherwise; requestFocus drops focus unless it is 1.
     */
    public int focusGainState;
    public int focusState;
    public float volumeMultiplier = 1.0f;
    public AudioAttrs attributes;
    public FocusRequest focusRequest;

    public AudioFocusManager(Context context, Looper looper, PlayerCore player) {
        this.context = Memoizer.memoize(new ContextTask(6, context));
        this.playerHost = player;
        this.handler = new Handler(looper);
        this.focusState = 0;
    }

    public final int requestFocus(int playerCommand, boolean z) {
        int requestResult;
        // Command 1, or no attributes: give up any held focus, reset to state 0 and report 1.
        if (playerCommand == 1 || this.focusGainState != 1) {
            abandonFocus();
            setFocusState(0);
            return 1;
        }
        if (z) {
            // State 2 already holds granted focus, so no new system request is made.
            if (this.focusState == 2) {
                return 1;
            }
            if (this.focusRequest == null) {
                AudioAttrs defaultAttributes = AudioAttrs.DEFAULT;
                AudioAttrs attributes = this.attributes;
                // Throws if attributes is null; a focusGainState of 1 means setAudioAttributes
                // stored a non-null value.
                attributes.getClass();
                FocusChangeListener listener = new FocusChangeListener(this);
                // Built once and reused by later requests and by abandonFocus.
                this.focusRequest = new FocusRequest(listener, Objects.requireNonNull(this.handler), attributes);
            }
            AudioManager audioManager = (AudioManager) this.context.get();
            FocusRequest request = this.focusRequest;
            // API 26 and later pass the prebuilt AudioFocusRequest; earlier versions pass the
            // listener with stream 3 (STREAM_MUSIC) and gain 1 (AUDIOFOCUS_GAIN).
            if (MediaUtil.SDK_INT >= 26) {
                Object obj = request.request;
                obj.getClass();
                requestResult = audioManager.requestAudioFocus((AudioFocusRequest) obj);
            } else {
                requestResult = audioManager.requestAudioFocus(request.listener, 3, 1);
            }
            // 1 is AUDIOFOCUS_REQUEST_GRANTED; any other result sets state 1 and returns -1.
            if (requestResult == 1) {
                setFocusState(2);
                return 1;
            }
            setFocusState(1);
            return -1;
        }
        // Without the flag it only reports the current state: state 1 gives -1, state 3 gives 0
        // and every other state gives 1.
        int i = this.focusState;
        if (i != 1) {
            return (i == 3) ? 0 : 1;
        }
        return -1;
    }

    public final void release() {
        // Cleared first, so the setFocusState call below posts no message to a released player.
        this.playerHost = null;
        abandonFocus();
        setFocusState(0);
    }

    public final void setAudioAttributes(AudioAttrs audioAttributes) {
        if (Objects.equals(this.attributes, audioAttributes)) {
            return;
        }
        this.attributes = audioAttributes;
        this.focusGainState = audioAttributes != null ? 1 : 0;
    }

    public final void abandonFocus() {
        // States 0 and 1 hold no granted focus, so there is nothing to abandon.
        if (this.focusState == 1 || this.focusState == 0) {
            return;
        }
        if (this.focusRequest != null) {
            AudioManager audioManager = (AudioManager) this.context.get();
            FocusRequest request = this.focusRequest;
            if (MediaUtil.SDK_INT >= 26) {
                Object obj = request.request;
                obj.getClass();
                audioManager.abandonAudioFocusRequest((AudioFocusRequest) obj);
            } else {
                audioManager.abandonAudioFocus(request.listener);
            }
        }
    }

    public final void sendCommand(int command) {
        PlayerCore player = this.playerHost;
        if (player != null) {
            // Message 33 carries the command as arg1.
            player.playbackHandler.obtainMessage(33, command, 0).sendToTarget();
        }
    }

    public final void setFocusState(int state) {
        float f;
        if (this.focusState == state) {
            return;
        }
        this.focusState = state;
        // Only state 4 lowers the volume, to 0.2; every other state restores 1.0.
        if (state == 4) {
            f = 0.2f;
        } else {
            f = 1.0f;
        }
        // The player is told only when the multiplier changes; going from state 2 to state 3, for
        // example, keeps 1.0 and posts nothing.
        if (this.volumeMultiplier == f) {
            return;
        }
        this.volumeMultiplier = f;
        PlayerCore player = this.playerHost;
        if (player != null) {
            player.playbackHandler.sendEmptyMessage(34);
        }
    }
}
