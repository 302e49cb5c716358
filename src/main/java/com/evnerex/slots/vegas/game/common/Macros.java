package com.evnerex.slots.vegas.game.common;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Macros {
	// the layers are laid out on a 960x640 screen and scaled to the real one
	public static float SCALE_X = 1, SCALE_Y = 1;

	public static void INIT_SIZE_SCALE() {
		CGSize size = CCDirector.sharedDirector().winSize();
		SCALE_X = size.width / 960;
		SCALE_Y = size.height / 640;
	}

	public static CGPoint POINT(float x, float y) {
		return CGPoint.ccp(x * SCALE_X, y * SCALE_Y);
	}
}
