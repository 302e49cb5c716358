/*
 * One shared instance fronting the cocos2d sound engine: initialize loops the background track
 * using Global.context, which must already be set, and stopMusic releases all sounds.
 */
package com.evnerex.slots.vegas.game.common;

import com.evnerex.slots.vegas.game.R;

import org.cocos2d.sound.SoundEngine;

public class SoundManager {
	private static final SoundManager manager = new SoundManager();

	public static SoundManager sharedSoundManager() {
		return manager;
	}

	public void initialize() {
		SoundEngine.sharedEngine().playSound(Global.context, R.raw.background_music, true);
	}

	public void pauseMusic() {
		SoundEngine.sharedEngine().pauseSound();
	}

	public void stopMusic() {
		SoundEngine.sharedEngine().realesAllSounds();
	}
}
