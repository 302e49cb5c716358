/*
 * Main menu layer holding a coin count label and three items: one opens the coin shop, and the
 * other two ask the activity for leaderboards or more games. The count is read from stored
 * preferences when the layer is built and again on each updateCoins call.
 */
package com.evnerex.slots.vegas.game.Layers;

import com.evnerex.slots.vegas.game.VegasSlotsActivity;
import com.evnerex.slots.vegas.game.common.Macros;
import com.evnerex.slots.vegas.game.common.SharedPref;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.nodes.CCLabel;

public class MainMenuLayer extends CCLayer {
	public CCLabel coinsLabel = CCLabel.makeLabel("", "DroidSans", 32);
	public CCMenu menu = CCMenu.menu(item("Buy Coins", this, "buyCoins", 0, 300),
			item("Leaderboards", this, "leaderboards", 0, 220),
			item("More Games", this, "moreGames", 0, 140));

	public MainMenuLayer() {
		coinsLabel.setPosition(Macros.POINT(480, 560));
		addChild(coinsLabel);
		addChild(menu);
		updateCoins();
	}

	/**
	 * The coin shop builds its items here too, and its buy callback reads the tag; x 480 centres
	 * each item on the 960-wide layout.
	 */
	static CCMenuItemLabel item(String text, Object target, String selector, int tag, float y) {
		CCMenuItemLabel item = CCMenuItemLabel.item(CCLabel.makeLabel(text, "DroidSans", 28), target, selector);
		item.setTag(tag);
		item.setPosition(Macros.POINT(480, y));
		return item;
	}

	public void updateCoins() {
		// SharedPref.initialize must have run first; a missing key shows 0.
		coinsLabel.setString("Coins: " + SharedPref.getIntValue("coins", 0));
	}

	public void buyCoins(Object sender) {
		VegasSlotsActivity.mActivity.buyCoinLayer = new CoinsView();
		addChild(VegasSlotsActivity.mActivity.buyCoinLayer);
	}

	public void leaderboards(Object sender) {
		VegasSlotsActivity.mActivity.showLeaderBoards();
	}

	public void moreGames(Object sender) {
		VegasSlotsActivity.mActivity.moreGames();
	}
}
