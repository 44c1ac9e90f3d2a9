/* AndEngine stand-in: with no audio device, resuming music logs. */
package org.andengine.audio.music;

public class Music {
    public void resume() { android.util.Log.e("Music", "resume"); }
}
