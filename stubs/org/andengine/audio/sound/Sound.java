/* AndEngine stand-in: a sound from assets/; with no audio device, playing it logs. */
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class Sound {
    private final String path;

    private Sound(String path) {
        this.path = path;
    }

    /** A missing asset throws. */
    public static Sound createFromAsset(Context context, String path) throws IOException {
        context.getAssets().open(path).close();
        return new Sound(path);
    }

    public void play() { android.util.Log.e("Sound", "play " + path); }
}
