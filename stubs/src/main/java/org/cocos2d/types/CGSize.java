// Stand-in for cocos2d-android's CGSize (the engine is served by no registry here).
package org.cocos2d.types;

public class CGSize {
	public float width, height;

	public static CGSize make(float width, float height) {
		CGSize size = new CGSize();
		size.width = width;
		size.height = height;
		return size;
	}
}
