// Stand-in for Google Play Games services, which can't be had here: keeps the best score of each leaderboard
// and the unlocked achievements, and gives the Intents of their screens.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Games {
	public static class Leaderboards {
		public static final Map<String, Long> best = new HashMap<String, Long>();

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboard", leaderboardId);
		}

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			best.merge(leaderboardId, score, Math::max);
		}
	}

	public static class Achievements {
		public static final Set<String> unlocked = new HashSet<String>();

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
		}

		public static void unlock(GoogleApiClient client, String id) {
			unlocked.add(id);
		}
	}
}
