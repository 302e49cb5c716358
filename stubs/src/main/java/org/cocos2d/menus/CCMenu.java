// Stand-in for cocos2d-android's CCMenu: holds its items; draws nothing.
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;

public class CCMenu extends CCLayer {
	public static CCMenu menu(CCMenuItemLabel... items) {
		CCMenu menu = new CCMenu();
		for (CCMenuItemLabel item : items) menu.addChild(item);
		return menu;
	}
}
