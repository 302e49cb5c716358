// Stand-in for cocos2d-android's SoundEngine: keeps which raw sound plays, looping or not, and whether it is paused; no sound is played.
package org.cocos2d.sound;

import android.content.Context;

public class SoundEngine {
	private static final SoundEngine engine = new SoundEngine();
	public Integer playing;
	public boolean looping, paused;

	public static SoundEngine sharedEngine() { return engine; }

	public void playSound(Context context, int resId, boolean loop) {
		playing = resId;
		looping = loop;
		paused = false;
	}

	public void pauseSound() { paused = true; }
	public void resumeSound() { paused = false; }

	public void realesAllSounds() {
		playing = null;
		paused = false;
	}
}
