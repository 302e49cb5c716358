// Stand-in for cocos2d-android's CCMenuItemLabel: activating it calls its target's selector, a method taking the sender.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;

public class CCMenuItemLabel extends CCNode {
	private Object target;
	private String selector;

	public static CCMenuItemLabel item(CCLabel label, Object target, String selector) {
		CCMenuItemLabel item = new CCMenuItemLabel();
		item.target = target;
		item.selector = selector;
		item.addChild(label);
		return item;
	}

	public void activate() {
		try {
			target.getClass().getMethod(selector, Object.class).invoke(target, this);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
