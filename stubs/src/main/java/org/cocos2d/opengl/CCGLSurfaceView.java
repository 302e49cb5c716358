// Stand-in for cocos2d-android's CCGLSurfaceView: the GL view the director is attached to; nothing renders on it.
package org.cocos2d.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class CCGLSurfaceView extends GLSurfaceView {
	public CCGLSurfaceView(Context context) {
		super(context);
	}
}
