package android.support.v4.view.animation.did.you.see.my.swallow;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.WindowManager;

public class VideoPlayer extends cn.jzvd.Oo0oO0oOo0OoOoOo {

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When oOoOo0O0oO0o0O0O is 1, this replaces the inherited behavior. It clears the shared
     * SAVED_SURFACE, requests transient music-stream audio focus and keeps the screen on, then
     * calls oO0O0OoO0oOoO0O0. Any other value defers to super.
     */
    @Override
    public void oO0oOoO0O0oO0O0o() {
        if (oOoOo0O0oO0o0O0O == 1) {
            Log.d("JZVD", "startVideo [" + this.hashCode() + "] ");
            cn.jzvd.O0oOoO0O0O0o0oO0.SAVED_SURFACE = null;
            oOoO0oOo0O0O0oOo();
            AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.requestAudioFocus(oOoO0O0O0oO0oO0O, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            cn.jzvd.oO0O0oO0o0O0o0O0.oO0O0OoO0oOoO0O0(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            oO0O0OoO0oOoO0O0();
        } else {
            super.oO0oOoO0O0oO0O0o();
        }
    }

    /**
     * Same switch on oOoOo0O0oO0o0O0O: 1 calls OoOoOoO0oOo0O0oO instead of the inherited
     * implementation.
     */
    @Override
    public void oOoO0Oo0oOoOo0Oo() {
        if (oOoOo0O0oO0o0O0O == 1) {
            OoOoOoO0oOo0O0oO();
        } else {
            super.oOoO0Oo0oOoOo0Oo();
        }
    }

}
