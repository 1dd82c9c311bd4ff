/*
 * Declares the callbacks an achievements observer implements, one per game event: bubbles and
 * chains cut, coins, points and stars gained, levels completed or failed, and amulets and scrolls
 * bought or activated.
 */
package com.jaltatec.bubblepiratequest.game.ahievements;

import com.jaltatec.bubblepiratequest.game.entities.Bubble;
import com.jaltatec.bubblepiratequest.utils.InventoryUtils;

import java.util.List;

public interface IAchievementsObserver {
    void onCollectionComplete(int type);
    void onCoinsGained(int coins);
    void onBubbleCutted(Bubble bubble);
    void onPointsGained(int points);
    void onChainCutted(int chainLength);
    void onLevelFailed(int levelId, int starsCount);
    void onBubbleUnfrozen();
    void onLevelCompleted(int levelId, int starsCount);
    void onLevelWinByLastBubble();
    void onSecretLevelComplete(int levelId);
    void onCannonShot();
    void onAmuletActivated(InventoryUtils.amuletTypes type);
    void onScrollBuyed(InventoryUtils.ScrollTypes type);
    void onScrollActivated(InventoryUtils.ScrollTypes type);
    void onFogDestroyed(int fogsCount);
    /**
     * Unlike onChainCutted, which gets only a length, this receives the destroyed bubbles
     * themselves.
     */
    void onChainDestroyed(List<Bubble> bubbles);
    void onAmuletBuyed(InventoryUtils.amuletTypes type);
    void onStarsGained(int stars);
}
