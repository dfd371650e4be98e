/*
 * Wraps the system AudioManager for the music stream. It requests and abandons audio focus with
 * one shared change listener, and reads or sets the stream volume. Focus changes reach the
 * OnAudioFocusListener set on it, if any.
 */
package dyp.com.library.monitor;

import android.content.Context;
import android.media.AudioManager;

/**
 * Audio focus and volume of the music stream for one video view.
 */
public class AudioFocusMonitor {
    private final AudioManager audioManager;
    private OnAudioFocusListener listener;
    /**
     * The same listener instance goes to both request and abandon, which is how the system matches
     * them.
     */
    private final AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (listener == null) {
                return;
            }
            // Only full gain and full or transient loss are forwarded; a transient loss that
            // allows ducking is ignored.
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                listener.getAudioFocus();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS
                    || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                listener.loseAudioFocus();
            }
        }
    };

    public AudioFocusMonitor(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void setOnAudioFocusListener(OnAudioFocusListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("deprecation")
    public void requestAudioFocus() {
        // Asks for lasting focus on the music stream; the result code is not read, so callers
        // learn of focus only through the listener.
        audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @SuppressWarnings("deprecation")
    public void abandonAudioFocus() {
        audioManager.abandonAudioFocus(focusChangeListener);
    }

    /**
     * Volumes are in the stream's own steps, from 0 up to this maximum.
     */
    public int getStreamMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public int getStreamVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public void setStreamVolume(int volume) {
        // Flag 0 changes the volume without showing the system volume UI or playing a sound.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    public interface OnAudioFocusListener {
        void loseAudioFocus();

        void getAudioFocus();
    }
}
