/*
 * Runnable that carries one audio focus change value and, when run, passes it to the listener held
 * by the stored AudioFocusForwarder, so the call can be posted to another thread or executor.
 */
package app.ads;

public final class AudioFocusTask implements Runnable {
    public final AudioFocusForwarder target;
    public final int focusChange;

    public AudioFocusTask(AudioFocusForwarder audioFocusListener, int focusChange) {
        this.target = audioFocusListener;
        this.focusChange = focusChange;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int change = this.focusChange;
        AudioFocusForwarder receiver = this.target;
        receiver.listener.onAudioFocusChange(change);
    }
}
