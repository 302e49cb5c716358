// Stand-in for cocos2d-android's CCDirector: keeps the view, the screen size, the running scene and whether it is paused; renders nothing.
package org.cocos2d.nodes;

import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static final CCDirector director = new CCDirector();
	private View view;
	private CGSize screenSize;
	private CCScene runningScene;
	private boolean paused;

	public static CCDirector sharedDirector() { return director; }

	public void attachInView(View view) {
		this.view = view;
		screenSize = null;
	}

	public CGSize winSize() {
		return screenSize != null ? screenSize : CGSize.make(view.getWidth(), view.getHeight());
	}

	public void setScreenSize(float width, float height) { screenSize = CGSize.make(width, height); }
	/**
	 * Orientation, frame interval and FPS display are ignored here; cocos2d-android's director
	 * applies each.
	 */
	public void setDeviceOrientation(int orientation) {}
	public void setAnimationInterval(double interval) {}
	public void setDisplayFPS(boolean display) {}
	public void runWithScene(CCScene scene) { runningScene = scene; }
	public CCScene getRunningScene() { return runningScene; }
	public boolean getIsPaused() { return paused; }
	public void onPause() { paused = true; }
	public void onResume() { paused = false; }
}
