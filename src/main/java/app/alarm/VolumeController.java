package app.alarm;

import android.content.Context;
import android.media.AudioManager;

import java.lang.ref.WeakReference;

import app.crash.CrashReporter;
import app.result.Done;
import app.result.Outcome;
import app.util.ComparisonUtil;

public final class VolumeController {
    /**
     * An WeakReference to the owner context.
     */
    public final WeakReference contextRef;

    /**
     * The stream type we are acting on.
     */
    public final int streamType;

    /**
     * The volume saved by saveVolume and restored by restoreVolume.
     */
    public int savedVolume;

    /**
     * Constructor.
     *
     * @param context caller context
     * @param isAlarm whether to act on the alarm stream instead of the music stream
     */
    public VolumeController(Context context, boolean isAlarm) {
        // Held weakly so this controller does not keep the context alive. Every method does
        // nothing once the reference is cleared.
        contextRef = new WeakReference(context);

        streamType = isAlarm ? AudioManager.STREAM_ALARM : AudioManager.STREAM_MUSIC;
    }

    /**
     * Restores the saved volume level.
     *
     * @see #saveVolume
     */
    public final void restoreVolume() {
        Context context = (Context) contextRef.get();

        if (context == null)
            return;

        Object result;
        try {
            // savedVolume is 0 until saveVolume has run, so restoring first sets volume 0.
            int volume = savedVolume;
            // Flags 0 sets the volume without showing the system volume panel.
            context.getSystemService(AudioManager.class).setStreamVolume(streamType, volume, 0);
            result = Done.VALUE;

        } catch (Throwable error) {
            // Failures are caught and sent to the crash reporter instead of being thrown to the
            // caller.
            result = ComparisonUtil.failure(error);
        }

        Throwable error;
        if ((error = Outcome.errorOf(result)) != null)
            CrashReporter.getInstance().report(error);
    }

    /**
     * Saves the current volume level of the stream.
     *
     * @see #restoreVolume
     */
    public final void saveVolume() {
        Context context = (Context) contextRef.get();

        if (context == null)
            return;

        // Not wrapped in try, so errors here reach the caller.
        savedVolume = context.getSystemService(AudioManager.class).getStreamVolume(streamType);
    }

    /**
     * Sets the stream to a new volume level, given as a percentage of the
     * system range for the stream.
     *
     * @param percent percentage of the range between minimum and maximum volume
     */
    public final void setVolumePercent(float percent) {
        int streamType = this.streamType;

        Context context = (Context) contextRef.get();

        if (context == null)
            return;

        Object result;
        try {
            AudioManager audioManager = context.getSystemService(AudioManager.class);
            int minVolume = audioManager.getStreamMinVolume(streamType);
            int maxVolume = audioManager.getStreamMaxVolume(streamType);

            // Maps percent linearly onto the stream range. For example, min 1, max 7 and 50
            // percent give 0.5 × 6 + 1 = 4. Percent is not clamped here, so values outside 0 to
            // 100 land outside the range.
            float progress = percent / 100.0f;
            float span = (maxVolume - (float) minVolume);
            float p = progress * span + (float) minVolume;
            audioManager.setStreamVolume(streamType, Math.round(p), 0);
            result = Done.VALUE;
        } catch (Throwable error) {
            result = ComparisonUtil.failure(error);
        }

        Throwable error = Outcome.errorOf(result);
        if (error != null)
            CrashReporter.getInstance().report(error);
    }
}
