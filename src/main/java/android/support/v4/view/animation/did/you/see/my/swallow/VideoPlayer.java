package android.support.v4.view.animation.did.you.see.my.swallow;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.WindowManager;

public class VideoPlayer extends cn.jzvd.JzvdStd {

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When currentScreen is 1, this replaces the inherited behavior. It clears the shared
     * savedSurfaceTexture, requests transient music-stream audio focus and keeps the screen on, then
     * calls onStatePreparing. Any other value defers to super.
     */
    @Override
    public void startVideo() {
        if (currentScreen == 1) {
            Log.d("JZVD", "startVideo [" + this.hashCode() + "] ");
            cn.jzvd.JZMediaManager.savedSurfaceTexture = null;
            initTextureView();
            AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            cn.jzvd.JZUtils.scanForActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            onStatePreparing();
        } else {
            super.startVideo();
        }
    }

    /**
     * Same switch on currentScreen: 1 calls onStateAutoComplete instead of the inherited
     * implementation.
     */
    @Override
    public void onAutoCompletion() {
        if (currentScreen == 1) {
            onStateAutoComplete();
        } else {
            super.onAutoCompletion();
        }
    }

}
