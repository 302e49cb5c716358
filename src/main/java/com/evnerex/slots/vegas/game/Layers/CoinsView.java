/*
 * Coin-shop layer shown over the main menu: each buy item passes a product ID built from its tag
 * to the activity's purchase call, and close removes the layer and refreshes the menu's coin
 * count.
 */
package com.evnerex.slots.vegas.game.Layers;

import com.evnerex.slots.vegas.game.VegasSlotsActivity;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCNode;

public class CoinsView extends CCLayer {
	static final String SKU = "com.sakura.games.wild.triplee.seven.slots.machine.";
	static final String[] PACKS = { "1000", "3200", "8000", "20000", "80000", "200000" };
	public CCMenu menu = CCMenu.menu();

	public CoinsView() {
		for (int i = 0; i < PACKS.length; i++) {
			// Pack i gets tag i + 1 and y 580 − 70i, so the last pack (tag 6) sits at y 230, above
			// Remove Ads at 160.
			menu.addChild(MainMenuLayer.item(PACKS[i] + " Coins", this, "buy", i + 1, 580 - 70 * i));
		}
		menu.addChild(MainMenuLayer.item("Remove Ads", this, "buy", 0, 160));
		menu.addChild(MainMenuLayer.item("Close", this, "close", 0, 80));
		addChild(menu);
	}

	// tag 1 to 6 is a coin pack, 0 removes the ads
	public void buy(Object sender) {
		int tag = ((CCNode) sender).getTag();
		VegasSlotsActivity.mActivity.actuallyBuyProduct(SKU + (tag == 0 ? "removeads" : "coinpack" + tag));
	}

	public void close(Object sender) {
		// The parent is read before removal, because removal detaches the layer from it.
		MainMenuLayer mainMenu = (MainMenuLayer) getParent();
		removeFromParentAndCleanup(true);
		VegasSlotsActivity.mActivity.buyCoinLayer = null;
		mainMenu.updateCoins();
	}
}
