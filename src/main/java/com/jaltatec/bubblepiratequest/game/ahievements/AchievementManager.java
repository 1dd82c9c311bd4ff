/*
 * Turns game events into award updates for an online achievement service. Each observer callback
 * picks award ids from the private enums at the bottom and sends them through the
 * IScoreloopProvider in one of four ways: outright award, award only if not yet held, progress
 * increment, or value update. Some callbacks first query the IDbAdapter for saved level and amulet
 * statistics to decide which award applies. No counters or flags are kept here; all progress lives
 * in the provider or the database, so the manager holds only its two collaborators.
 */
package com.jaltatec.bubblepiratequest.game.ahievements;

import com.jaltatec.bubblepiratequest.game.entities.AnchorBubble;
import com.jaltatec.bubblepiratequest.game.entities.BombBubble;
import com.jaltatec.bubblepiratequest.game.entities.Bubble;
import com.jaltatec.bubblepiratequest.game.entities.EyeBubble;
import com.jaltatec.bubblepiratequest.game.entities.OrdinaryBubble;
import com.jaltatec.bubblepiratequest.game.entities.SkullBubble;
import com.jaltatec.bubblepiratequest.interfaces.IDbAdapter;
import com.jaltatec.bubblepiratequest.scoreloop.IScoreloopProvider;
import com.jaltatec.bubblepiratequest.utils.InventoryUtils;

import java.util.List;

/**
 * Stateless apart from its two collaborators, so the result of each callback depends only on its
 * arguments and on what the provider and database hold at that moment.
 */
public class AchievementManager implements IAchievementsObserver {

    /**
     * Receives every award call; each is made synchronously inside the callback that triggers it.
     */
    private IScoreloopProvider scoreloop;
    /**
     * Read-only source of level and amulet statistics; no method here writes to it.
     */
    private IDbAdapter dao;

    public AchievementManager(IScoreloopProvider scoreloopProvider, IDbAdapter dao) {
        this.scoreloop = scoreloopProvider;
        this.dao = dao;
    }

    @Override
    public void onLevelCompleted(int levelId, int islandId) {
        int lastLevelInIsland = dao.getLastLevelIdForArea(islandId);
        if (levelId == lastLevelInIsland && !dao.isLevelCleared(levelId)) {
            // islandId must be one of 1 to 15. Any other id makes the lookup return null, and the
            // next line then fails on getId.
            CompleteIslandAchievements awardForArea = CompleteIslandAchievements.getAchievementByAreaId(islandId);
            scoreloop.achieveAward(awardForArea.getId());
        } else if (levelId == 1 && !dao.isLevelCleared(levelId)) {
            scoreloop.achieveAward(Achievements.LETHEGAMEBEGIN.getAchivementId());
        }
        checkForUnusedAmuletsAward();
    }

    @Override
    public void onStarsGained(int starsCount) {
        for (StarsAchievements achievements : StarsAchievements.values()) {
            scoreloop.updateAward(achievements.getAchievementId(),starsCount);
        }
    }

    @Override
    public void onSecretLevelComplete(int countSecretCompleted) {
        for (SecretLevelAchievements achievement : SecretLevelAchievements.values()) {
            scoreloop.updateAward(achievement.getAchivementId(),countSecretCompleted);
        }
        checkForUnusedAmuletsAward();
    }

    @Override
    public void onAmuletBuyed(InventoryUtils.amuletTypes amuletType) {
        BuyAmuletAchievements achievements = BuyAmuletAchievements.getAchivementByAmuletType(amuletType);
        scoreloop.achieveAwardIfUnachived(achievements.getAchivementId());
    }

    @Override
    public void onCollectionComplete(int areaId) {
        for (CollectionCountAchievements achievement : CollectionCountAchievements.values()) {
            scoreloop.incrementAwardProgress(achievement.getAchivementId());
        }
        CollectionsAchievements collectionsAchievements = CollectionsAchievements.getAchievementByArea(areaId);
        scoreloop.achieveAwardIfUnachived(collectionsAchievements.getAchivementId());
    }

    /**
     * The branches are exclusive. A count of 10 or more sends only SPECIALIST, and a count of 1 to
     * 9 sends only LUCKY. For example, 4 gives LUCKY and 12 gives SPECIALIST. A count of 0 sends
     * nothing.
     */
    private void checkForUnusedAmuletsAward() {
        int countUnusedAmulets = dao.getLevelsClearedCountWithoutAmulets();
        if(countUnusedAmulets >= 10) {
            scoreloop.achieveAwardIfUnachived(Achievements.SPECIALIST.getAchivementId());
        } else if(countUnusedAmulets >= 1) {
            scoreloop.achieveAwardIfUnachived(Achievements.LUCKY.getAchivementId());
        }
    }

    @Override
    public void onLevelFailed(int levelId, int islandId) {
        scoreloop.achieveAwardIfUnachived(Achievements.CHIN_UP.getAchivementId());
        int fails = dao.getCountLevelsLoosed10Times();
        if (fails > 0) {
            scoreloop.achieveAwardIfUnachived(Achievements.ONE_MORE_TIME.getAchivementId());
        }
    }

    @Override
    public void onCoinsGained(int coinsCountGained) {
        if (coinsCountGained >= 100000) {
            scoreloop.achieveAwardIfUnachived(Achievements.FEDERAL_RESERVE.getAchivementId());
            scoreloop.achieveAwardIfUnachived(Achievements.BANKER.getAchivementId());
            scoreloop.achieveAwardIfUnachived(Achievements.NUMISMATIST.getAchivementId());
        } else if (coinsCountGained >= 10000) {
            scoreloop.achieveAwardIfUnachived(Achievements.BANKER.getAchivementId());
            scoreloop.achieveAwardIfUnachived(Achievements.NUMISMATIST.getAchivementId());
        } else if (coinsCountGained >= 1500) {
            scoreloop.achieveAwardIfUnachived(Achievements.NUMISMATIST.getAchivementId());
        }
    }

    @Override
    public void onAmuletActivated(InventoryUtils.amuletTypes amuletType) {
        for (UseBoostCountAchivements countAchivements : UseBoostCountAchivements.values()) {
            scoreloop.incrementAwardProgress(countAchivements.getAchivementId());
        }
        // Only three amulet types also have their own progress award. Any other type falls through
        // the switch without a call.
        switch (amuletType) {
            case Amulet_of_Observation:
                scoreloop.incrementAwardProgress(UseBoostAchivements.PERISCOPE.getAchivementId());
                break;
            case Amulet_of_Wind:
                scoreloop.incrementAwardProgress(UseBoostAchivements.STORM.getAchivementId());
                break;
            case Amulet_of_Skull:
                scoreloop.incrementAwardProgress(UseBoostAchivements.DEAD_MANS_CHEST.getAchivementId());
                break;
        }
    }

    @Override
    public void onCannonShot() {
        for (ShotsAchievements achievement : ShotsAchievements.values()) {
            scoreloop.incrementAwardProgress(achievement.getAchivementId());
        }
    }

    @Override
    public void onLevelWinByLastBubble() {
        scoreloop.achieveAwardIfUnachived(Achievements.FORTUNE.getAchivementId());
    }

    @Override
    public void onScrollBuyed(InventoryUtils.ScrollTypes scrollType) {
        BuyScrollsAchievements achievement = BuyScrollsAchievements.getAchivementByScrollType(scrollType);
        scoreloop.achieveAwardIfUnachived(achievement.getAchivementId());
    }

    @Override
    public void onScrollActivated(InventoryUtils.ScrollTypes scrollType) {
        switch (scrollType) {
            case Superball:
                scoreloop.achieveAwardIfUnachived(UseBoostAchivements.SUBSTITUTE.getAchivementId());
                break;
            case Superball_plus:
                scoreloop.achieveAwardIfUnachived(UseBoostAchivements.SHIFTER.getAchivementId());
                break;
        }
    }

    @Override
    public void onChainDestroyed(List<Bubble> destroyedBubblesList) {
        if (destroyedBubblesList.size() >= 10) {
            scoreloop.achieveAwardIfUnachived(BubbleDestroyAchievements.GOOD_SHOT.getAchivementId());
        }
        // The type tests run in order, and bubbles that are none of these three types are skipped.
        // One skull bubble advances two awards, the first-skull and the hundred-skull counters.
        for (Bubble bubble : destroyedBubblesList) {
            if (bubble instanceof OrdinaryBubble) {
                handleOrdinaryBubbleAwards(bubble);
            } else if (bubble instanceof SkullBubble) {
                scoreloop.incrementAwardProgress(BubbleDestroyAchievements.DUST.getAchivementId());
                scoreloop.incrementAwardProgress(BubbleDestroyAchievements.VANQUISHER_OF_SKULLS.getAchivementId());
            } else if (bubble instanceof EyeBubble) {
                scoreloop.incrementAwardProgress(BubbleDestroyAchievements.PEEPER.getAchivementId());
            }
        }
        // Empties the caller's list after counting. The caller cannot read the destroyed bubbles
        // from it afterwards, and the list must support clear.
        destroyedBubblesList.clear();
    }

    /**
     * Each of the five listed colours advances its own award by one. Any other colour matches no
     * case and is ignored.
     */
    private void handleOrdinaryBubbleAwards(Bubble bubble) {
        switch (bubble.getColor()) {
            case CYAN:
                scoreloop.incrementAwardProgress(BubbleDestroyAchievements.TURQUOISE.getAchivementId());
                break;
            case YELLOW:
                scoreloop.incrementAwardProgress(BubbleDestroyAchievements.BEE.getAchivementId());
                break;
            case GREEN:
                scoreloop.incrementAwardProgress(BubbleDestroyAchievements.LEAF.getAchivementId());
                break;
            case RED:
                scoreloop.incrementAwardProgress(BubbleDestroyAchievements.FIRE.getAchivementId());
                break;
            case BLUE:
                scoreloop.incrementAwardProgress(BubbleDestroyAchievements.RIVER.getAchivementId());
                break;
        }
    }

    @Override
    public void onBubbleCutted(Bubble bubble) {
        if (bubble instanceof AnchorBubble) {
            scoreloop.incrementAwardProgress(CutBubbleAchievements.FULL_SPEED_AHEAD.getAchivementId());
        } else if (bubble instanceof BombBubble) {
            scoreloop.incrementAwardProgress(CutBubbleAchievements.DETONATOR.getAchivementId());
        }
    }

    @Override
    public void onFogDestroyed(int count) {
        scoreloop.updateAward(Achievements.LOW_CLOUDS.getAchivementId(), count);
        scoreloop.updateAward(Achievements.CLEAR_SKY.getAchivementId(), count);
    }

    @Override
    public void onPointsGained(int countPoints) {
        if (countPoints > 400000) {
            // Reads the enum field directly rather than through its getter. This is allowed
            // because the enum is nested in this class, and the value is the same.
            scoreloop.achieveAwardIfUnachived(PointsForLevelAchievements.RECORD_BRAKER.achivementId);
            scoreloop.achieveAwardIfUnachived(PointsForLevelAchievements.ACCURATE.getAchivementId());
        } else if (countPoints > 150000) {
            scoreloop.achieveAwardIfUnachived(PointsForLevelAchievements.ACCURATE.getAchivementId());
        }
    }

    @Override
    public void onChainCutted(int count) {
        if (count >= 15){
            scoreloop.achieveAwardIfUnachived(CutBubbleAchievements.BLADE.getAchivementId());
        }
    }

    @Override
    public void onBubbleUnfrozen() {
        scoreloop.incrementAwardProgress(Achievements.SUN.getAchivementId());
    }

    /**
     * Single awards not grouped by theme. Each constant holds the exact id string the provider
     * receives, so editing a string changes which online award is touched.
     */
    private enum Achievements {
        LETHEGAMEBEGIN("skd.bpg.firstlevelcompleted"),
        CHIN_UP("skd.bpq.lose1time"),
        FORTUNE("skd.bpq.lastbubblewin"),
        LOW_CLOUDS("skd.bpq.blow10clouds"),
        CLEAR_SKY("skd.bpq.blow100clouds"),
        ONE_MORE_TIME("skd.bpq.lose10timesonlevel"),
        NUMISMATIST("skd.bpq.acc1000coins"),
        BANKER("skd.bpq.acc10000coins"),
        FEDERAL_RESERVE("skd.bpq.acc100000coins"),
        LUCKY("skd.bpq.dontamulet1"),
        SPECIALIST("skd.bpq.dontamulet10"),
        SUN("skd.bpq.defrost100balls");

        private String achivementId;

        public String getAchivementId() {
            return achivementId;
        }

        Achievements(String id) {
            this.achivementId = id;
        }

    }

    /**
     * Awards for destroying bubbles. GOOD_SHOT is granted outright by chain size, and the rest are
     * advanced one bubble at a time.
     */
    private enum BubbleDestroyAchievements {
        GOOD_SHOT("skd.bpq.destroy10bbleschain"),
        DUST("skd.bpq.destroy1skull"),
        VANQUISHER_OF_SKULLS("skd.bpq.destroy100skull"),
        RIVER("skd.bpq.destroy1000blue"),
        FIRE("skd.bpq.destroy1000red"),
        BEE("skd.bpq.destroy1000yellow"),
        LEAF("skd.bpq.destroy1000green"),
        TURQUOISE("skd.bpq.destroy1000cyan"),
        PEEPER("skd.bpq.destroy500eyeball");

        private String achivementId;

        public String getAchivementId() {
            return achivementId;
        }

        BubbleDestroyAchievements(String achivementId) {
            this.achivementId = achivementId;
        }

    }

    /**
     * One purchase award per amulet type, resolved by the switch in getAchivementByAmuletType.
     */
    private enum BuyAmuletAchievements {
        EAGLE_EYE("skd.bpq.buyamuletaccuracy"),  //ACCURACY
        LONG_LIVER("skd.bpq.buyamuletlife"),   //LIFE
        DIE_HARD("skd.bpq.buyamulettenacity"),  //TENACITY
        SPYGLASS("skd.bpq.buyamuletoverview"), //OBSERVATION
        BREEZE("skd.bpq.buyamuletwind"),    //WIND
        TELEPATH("skd.bpq.buyamuletforesight"),  //FORESIGHT
        ASSISTANT("skd.bpq.buyamuletassistance"),    //ASSISTANCE
        JOLLY_ROGER("skd.bpq.buyamuletaskull"),   //SKULL
        MAGE("skd.bpq.buyamuletmagic"),    //MAGIC
        FOX("skd.bpq.buyamuletcunning"),   //CUNNING
        CORNUCOPIA("skd.bpq.buyamuletplenty"),    //PLENTY
        IMMORTAL("skd.bpq.buyamuletimmortality");   //IMMORTALITY

        private String achivementId;


        public String getAchivementId() {
            return achivementId;
        }

        BuyAmuletAchievements(String achivementId) {
            this.achivementId = achivementId;
        }

        /**
         * An explicit switch covers each of the twelve mapped amulet types. Any other constant
         * reaches the default and throws, and a null type throws NullPointerException from the
         * switch itself.
         */
        public static BuyAmuletAchievements getAchivementByAmuletType(InventoryUtils.amuletTypes type) {

            BuyAmuletAchievements achievements;

            switch (type) {
                case Amulet_of_Accuracy:
                    achievements = EAGLE_EYE;
                    break;
                case Amulet_of_Life:
                    achievements = LONG_LIVER;
                    break;
                case Amulet_of_Tenacity:
                    achievements = DIE_HARD;
                    break;
                case Amulet_of_Observation:
                    achievements = SPYGLASS;
                    break;
                case Amulet_of_Wind:
                    achievements = BREEZE;
                    break;
                case Amulet_of_Foresight:
                    achievements = TELEPATH;
                    break;
                case Amulet_of_Assistance:
                    achievements = ASSISTANT;
                    break;
                case Amulet_of_Skull:
                    achievements = JOLLY_ROGER;
                    break;
                case Amulet_of_Magic:
                    achievements = MAGE;
                    break;
                case Amulet_of_Cunning:
                    achievements = FOX;
                    break;
                case Amulet_of_Plenty:
                    achievements = CORNUCOPIA;
                    break;
                case Amulet_of_Immortality:
                    achievements = IMMORTAL;
                    break;
                default:
                    throw new IllegalArgumentException("No such amulet type!");
            }
            return achievements;
        }

    }

    /**
     * One purchase award per scroll type, resolved by the switch in getAchivementByScrollType.
     */
    private enum BuyScrollsAchievements {
        LOTS_OF_BUBBLES("skd.bpq.buy5bubblesscroll"),
        CHAMELEON("skd.bpq.buysuperballscroll"), //SUPERBALL
        GOLDEN_NIPPER("skd.bpq.buygoldencrabscroll"), //GOLDCRAB
        DIAMOND_NIPPER("skd.bpq.buydiamondcrabscroll"), //DIAMONDCRAB
        MINUS_THREE("skd.bpq.buyfrontierscroll"),   //FRONTIER
        BALL_PLUS("skd.bpq.buysuperballplusscroll"),    //SUPERBALL_PLUS
        GIFT_OF_10("skd.bpq.buy10bubblesscroll");    //BUBBLES_10

        private String achivementId;

        public String getAchivementId() {
            return achivementId;
        }

        BuyScrollsAchievements(String achivementId) {

            this.achivementId = achivementId;
        }

        /**
         * Seven scroll types are mapped. Any other value throws IllegalArgumentException, and null
         * fails in the switch.
         */
        public static BuyScrollsAchievements getAchivementByScrollType(InventoryUtils.ScrollTypes type) {
            BuyScrollsAchievements b;
            switch (type) {
                case Bubbles_5:
                    b = LOTS_OF_BUBBLES;
                    break;
                case Superball:
                    b = CHAMELEON;
                    break;
                case Golden_Crab:
                    b = GOLDEN_NIPPER;
                    break;
                case Final_Frontier:
                    b = MINUS_THREE;
                    break;
                case Diamond_Crab:
                    b = DIAMOND_NIPPER;
                    break;
                case Superball_plus:
                    b = BALL_PLUS;
                    break;
                case Bubbles_10:
                    b = GIFT_OF_10;
                    break;
                default:
                    throw new IllegalArgumentException("No such scroll type!");
            }
            return b;
        }

    }

    /**
     * Tiers advanced together, by one for each completed collection of any area.
     */
    private enum CollectionCountAchievements {
        FIRST_COLLECTION("skd.bpq.collection1"),
        AMATEUR("skd.bpq.collection10"),
        COLLECTOR("skd.bpq.collection100");


        private String achivementId;

        public String getAchivementId() {
            return achivementId;
        }

        CollectionCountAchievements(String achivementId) {

            this.achivementId = achivementId;
        }
    }

    /**
     * Pairs an area id with its collection award. The ids 1 to 15 each appear once, so a lookup
     * has at most one match.
     */
    private enum CollectionsAchievements {
        INCAN_TREASURE(1,"skd.bpq.1islandcollection"),
        DIAMONDS(2,"skd.bpq.2islandcollection"),
        IDOLS(3,"skd.bpq.3islandcollection"),
        ICEBERG(4,"skd.bpq.4islandcollection"),
        VOODOO_DOLL(5,"skd.bpq.5islandcollection"),
        ENTRANCE_AND_EXIT(6,"skd.bpq.6islandcollection"),
        STEEL(7,"skd.bpq.7islandcollection"),
        MAGIC_ELIXIR(8,"skd.bpq.8islandcollection"),
        SAND(9,"skd.bpq.9islandcollection"),
        HOME_ABOVE_WATER(10,"skd.bpq.10islandcollection"),
        FAIRY_TALE(11,"skd.bpq.11islandcollection"),
        AIRPORT(12,"skd.bpq.12islandcollection"),
        ANCIENT_SERPENT(13,"skd.bpq.13islandcollection"),
        LOST_CITY(14,"skd.bpq.14islandcollection"),
        DIABLO(15,"skd.bpq.15islandcollection");

        private int areaId;
        private String achivementId;

        public String getAchivementId() {
            return achivementId;
        }

        public int getAreaId() {
            return areaId;
        }

        CollectionsAchievements(int areaId, String achivementId){
            this.areaId = areaId;
            this.achivementId = achivementId;
        }

        /**
         * Scans the constants in declaration order and returns the first with a matching area. It
         * returns null when none match, for example for area 0 or 16.
         */
        public static CollectionsAchievements getAchievementByArea(int areaId){
            for (CollectionsAchievements achievement : values()) {
                if (achievement.getAreaId() == areaId) {
                    return achievement;
                }
            }
            return null;
        }

    }

    /**
     * Same area-to-award pairing as the collections enum, but used for finishing an island's last
     * level.
     */
    private enum CompleteIslandAchievements {
        INDIANA_JONES(1, "skd.bpq.ancientjunglecompleted"),
        HARD_AS_DIAMOND(2, "skd.bpq.diamondminescompleted"),
        MOAI(3, "skd.bpq.easterislandcompleted"),
        FROSTBITTEN(4, "skd.bpq.frostpeakislandcompleted"),
        NECROMANCER(5, "skd.bpq.islanddeadcompleted"),
        KEEN_MIND(6, "skd.bpq.labirynthislandcompleted"),
        IRON_WILL(7, "sdk.bpq.ironislandcompleted"),
        PETER_PAN(8, "bpq.skd.fairyislandcompleted"),
        NOMAD(9, "skd.bpq.crooningsandscompleted"),
        BALANCER(10, "skd.bpq.pilingcityislandcompleted"),
        FIRMAMENT(11, "skd.bpq.floatingislandcompleted"),
        STORY_TELLER(12, "skd.bpq.forestisland"),
        SERPENT_HUNTER(13, "skd.bppq.leviathanislandcompleted"),
        EXPLORER(14, "skd.bpq.athlantisislandcompleted"),
        EXORCIST(15, "skd.bpq.devilislandcompleted");

        private int areaId;
        private String id;

        CompleteIslandAchievements(int areaId, String id) {
            this.areaId = areaId;
            this.id = id;
        }

        public int getAreaId() {
            return areaId;
        }

        public String getId() {
            return id;
        }

        /**
         * Linear scan over the 15 constants. It returns null for an area id that has no entry.
         */
        public static CompleteIslandAchievements getAchievementByAreaId(int areaId) {
            for (CompleteIslandAchievements achievement : values()) {
                if (achievement.getAreaId() == areaId) {
                    return achievement;
                }
            }
            return null;
        }
    }

    /**
     * DETONATOR and FULL_SPEED_AHEAD are advanced per cut bubble. BLADE is granted once for a
     * large enough cut chain.
     */
    private enum CutBubbleAchievements {
        DETONATOR("skd.bpq.cut50bombs"),
        FULL_SPEED_AHEAD("skd.bpq.cut100anchors"),
        BLADE("skd.bpq.cut15bubbles");

        private String achivementId;

        public String getAchivementId() {
            return achivementId;
        }

        CutBubbleAchievements(String achivementId) {
            this.achivementId = achivementId;
        }
    }

    /**
     * The thresholds that pick between these two live in onPointsGained, not in the constants.
     */
    private enum PointsForLevelAchievements {
        ACCURATE("skd.bpq.earn150000perlevel"),
        RECORD_BRAKER("skd.bpq.earn400000perlevel");

        private String achivementId;

        public String getAchivementId() {
            return achivementId;
        }

        PointsForLevelAchievements(String achivementId) {
            this.achivementId = achivementId;

        }

    }

    /**
     * All four tiers receive the same completed-secret count through updateAward.
     */
    private enum SecretLevelAchievements {
        SCOUT("skd.bpq.complete1secret"),    //COMPLETE1
        INFILTRATOR("skd.bpq.complete5secret"),  //COMPLETE5
        SPY("skd.bpq.complete10secret"),     //COMPLETE10
        SPECIAL_AGENT("skd.bpq.complete14secret");   //COMPLETE14

        private String achivementId;

        public String getAchivementId() {
            return achivementId;
        }

        SecretLevelAchievements(String achivementId) {
            this.achivementId = achivementId;
        }
    }

    /**
     * All four tiers are incremented on every shot.
     */
    private enum ShotsAchievements {
        FIRST_SHOT("skd.bpq.fire1shot"),
        FIRST_TEN("skd.bpq.fire10shot"),
        FIRST_THOUSAND("skd.bpq.fire1000shot"),
        COUNTLESS("skd.bpq.fire10000shot");

        private String achivementId;

        public String getAchivementId() {
            return achivementId;
        }

        ShotsAchievements(String achivementId) {
            this.achivementId = achivementId;
        }
    }

    /**
     * Star tiers all receive the same total from onStarsGained.
     */
    private enum StarsAchievements {
        NASCENT_STARS("skd.bpq.earn10stars"),
        STARRY_SKY("skd.bpq.earn50stars"),
        MILKY_WAY("skd.bpq.earn100stars"),
        GALAXY("skd.bpq.earn200stars"),
        SUPER_STAR("skd.bpq.earn400stars"),
        MEGA_STAR("skd.bpq.earnallstars");

        private String achievementId;

        StarsAchievements(String achievementId) {

            this.achievementId = achievementId;
        }

        public String getAchievementId() {
            return achievementId;
        }
    }

    /**
     * Type-specific use awards. The three amulet ids are advanced by increments, and the two
     * superball ids are granted outright.
     */
    private enum UseBoostAchivements {
        SUBSTITUTE("skd.bpq.usesuperball"),
        SHIFTER("skd.bpq.usesuperballplus"),
        DEAD_MANS_CHEST("skd.bpq.useskullamulet10"),
        STORM("skd.bpq.usewindamulet10"),
        PERISCOPE("skd.bpq.useoverviewamulet10");

        private String achivementId;

        public String getAchivementId() {
            return achivementId;
        }

        UseBoostAchivements(String achivementId) {
            this.achivementId = achivementId;
        }
    }

    /**
     * Tiers incremented together on every amulet activation, whatever the amulet type.
     */
    private enum UseBoostCountAchivements {
        UNUSUAL_BALL("skd.bpq.useamulet1"),
        EASY_DOES_IT("skd.bpq.useamulet10"),
        TACTICIAN("skd.bpq.useamulet100");
        private String achivementId;

        public String getAchivementId() {
            return achivementId;
        }

        UseBoostCountAchivements(String achivementId) {
            this.achivementId = achivementId;
        }
    }


}
