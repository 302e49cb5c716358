// Stand-in for cocos2d-android's CCNode: keeps the node tree, position and tag; draws nothing.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.types.CGPoint;

public class CCNode {
	private final List<CCNode> children = new ArrayList<CCNode>();
	private CCNode parent;
	private CGPoint position = CGPoint.ccp(0, 0);
	private int tag;

	public void addChild(CCNode child) {
		children.add(child);
		child.parent = this;
	}

	public List<CCNode> getChildren() { return children; }
	public CCNode getParent() { return parent; }
	public void setPosition(CGPoint position) { this.position = position; }
	public int getTag() { return tag; }
	public void setTag(int tag) { this.tag = tag; }

	/**
	 * Ignores cleanup; in cocos2d-android, true also stops the node's actions and scheduled
	 * selectors.
	 */
	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null) parent.children.remove(this);
		parent = null;
	}
}
