/*
 * Holds preloaded libGDX Sound effects and Music tracks, keyed by the Sounds and Musics enums, and
 * plays them on request. Each effect method looks its clip up and plays it if present, so a
 * missing map entry is silently skipped. Music is one looping track at a time: every start first
 * stops the current track, then picks one at random from the menu or the game group. Crab hits
 * likewise pick one of eight clips at random. dispose releases every asset and must be the last
 * call, since it clears the maps and nulls the random source.
 */
package com.jaltatec.bubblepiratequest.game.sound;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.Map;
import java.util.Random;

public class SoundManager {
	/**
	 * SoundManager reads neither flag; only the map keys matter here. Three constants are marked
	 * for non-game screens only (BUTTON_COLLECTIONS_CLICK, ZOOM_IN, ZOOM_OUT), and three for both
	 * kinds of screen (BUTTON_CLICK, BUY_ITEM, PAPER_SOUND).
	 */
	public static enum Sounds {
		// filename, inGame, inMap (is used on other than game screens)
		AMULET_FORESIGHT("data/music/amulet_foresight.mp3", true, false),
		AMULET_SKULL("data/music/amulet_skull.mp3", true, false),
		AMULET_ACCURACY_ON("data/music/amulet_sniper_activate.mp3", true, false),
		AMULET_ACCURACY_OFF("data/music/amulet_sniper_deactivate.mp3", true, false),
		AMULET_SPYGLASS("data/music/amulet_spyglass.mp3", true, false),
		AMULET_WIND("data/music/amulet_wind.mp3", true, false),
		ARROW_HIT("data/music/arrow_hit.mp3", true, false),
		BOMB_EXPLODE("data/music/bomb_explode.mp3", true, false),
		BOOSTER_SUPER_BALL("data/music/booster_super_ball.mp3", true, false),
		BUBBLE_ADDDED("data/music/bubble_added.mp3", true, false),
		BUBBLE_DEFREEZE("data/music/bubble_defreeze.mp3", true, false),
		BUBBLE_IN_BARREL("data/music/bubble_fall_into_barrel.mp3", true, false),
		BUBBLE_HIT_BARREL("data/music/bubble_hit_barrel.mp3", true, false),
		/**
		 * The eight crab-hit constants are named one by one in getRandomBubbleHitCrabSound. Adding
		 * a ninth needs a new case there and a larger modulus.
		 */
		BUBBLE_HIT_CRAB_1("data/music/bubble_hit_crab01.mp3", true, false),
		BUBBLE_HIT_CRAB_2("data/music/bubble_hit_crab02.mp3", true, false),
		BUBBLE_HIT_CRAB_3("data/music/bubble_hit_crab03.mp3", true, false),
		BUBBLE_HIT_CRAB_4("data/music/bubble_hit_crab04.mp3", true, false),
		BUBBLE_HIT_CRAB_5("data/music/bubble_hit_crab05.mp3", true, false),
		BUBBLE_HIT_CRAB_6("data/music/bubble_hit_crab06.mp3", true, false),
		BUBBLE_HIT_CRAB_7("data/music/bubble_hit_crab07.mp3", true, false),
		BUBBLE_HIT_CRAB_8("data/music/bubble_hit_crab08.mp3", true, false),
		BUBBLES_DESTROYED("data/music/bubbles_destroyed.mp3", true, false),
		BUBBLES_FALL("data/music/bubbles_fall.mp3", true, false),
		BUBBLES_NEW_ROWS("data/music/bubbles_new_rows.mp3", true, false),
		BUTTON_CLICK("data/music/button_click.mp3", true, true),
		BUTTON_COLLECTIONS_CLICK("data/music/button_collections_click.mp3", false, true),
		BUY_ITEM("data/music/buy_item.mp3", true, true),
		CANNON_FIRE("data/music/cannon_fire.mp3", true, false),
		CHANGE_BUBBLE("data/music/change_bubble.mp3", true, false),
		CRAB_APPEAR("data/music/crab_appear.mp3", true, false),
		CRAB_DISAPPEAR("data/music/crab_disappear.mp3", true, false),
		FOG_SPREAD("data/music/fog_spread.mp3", true, false),
		LEVEL_LOSE("data/music/level_lose.mp3", true, false),
		LEVEL_WIN("data/music/level_win.mp3", true, false),
		OCTOPUS_BUBBLE_DESTROY("data/music/octopus_bubble_destroy.mp3", true, false),
		PAPER_SOUND("data/music/paper_sound.mp3", true, true),
		READY_SET_GO("data/music/ready_set_go.mp3", true, false),
		STAR_REACHED("data/music/star_reached.mp3", true, false),
		WICK_IGNITE("data/music/wick_ignite.mp3", true, false),
		WOOD_WINDOW_APPEAR("data/music/wood_window_appear.mp3", true, false),
		ZOOM_IN("data/music/zoom_in.mp3", false, true),
		ZOOM_OUT("data/music/zoom_out.mp3", false, true);
		
		private boolean inGame;
		private boolean inMap;
		private String filename;
		
		private Sounds(String filename, boolean inGame, boolean inMap) {
			this.filename = filename;
			this.inGame= inGame;
			this.inMap = inMap;
		}
		
		public boolean isInGame() {
			return inGame;
		}

		public boolean isInMap() {
			return inMap;
		}

		public String getFilename() {
			return filename;
		}
		
		/**
		 * Enum constants are single shared instances, so this changes the path for every later
		 * getFilename caller in the program. It does not reload a Sound already in the map.
		 */
		public void setFilename(String filename) {
			this.filename = filename;
		}
	}
	
	/**
	 * inGame splits tracks into a menu pool (false) and a game pool (true), but the random pickers
	 * below name constants directly rather than filtering on this flag.
	 */
	public static enum Musics {
		MENU_MUSIC_TRACK_1("data/music/track01.mp3", false),
		MENU_MUSIC_TRACK_2("data/music/track02.mp3", false),
		GAME_MUSIC_TRACK_1("data/music/track03.mp3", true),
		GAME_MUSIC_TRACK_2("data/music/track04.mp3", true),
		GAME_MUSIC_TRACK_3("data/music/track05.mp3", true);

		private boolean inGame;
		private String filename;
		
		private Musics(String filename, boolean inGame) {
			this.filename = filename;
			this.inGame= inGame;
		}
		
		public boolean isInGame() {
			return inGame;
		}
		
		public String getFilename() {
			return filename;
		}
		
		/**
		 * Same shared-instance effect as Sounds.setFilename: the change is global and reloads
		 * nothing.
		 */
		public void setFilename(String filename) {
			this.filename = filename;
		}
	}
	
	/**
	 * Supplied by the caller and kept by reference; dispose empties both maps.
	 */
	private Map<Sounds, Sound> sounds;
	private Map<Musics, Music> musics;
	/**
	 * The track treated as current. It is replaced by each music start and stays assigned after
	 * stopping, so isMusicPlaying and stopMusic also ask the track itself.
	 */
	private Music currentMusic;
	/**
	 * Last effect looked up. Every play call overwrites it, possibly with null, and only that call
	 * reads it.
	 */
	private Sound currentSound;
	private Random random;
	
	public SoundManager(Map<Sounds, Sound> sounds, Map<Musics, Music> musics) {
		this.sounds = sounds;
		this.musics = musics;
		// Seeded from the clock so track and crab-clip picks differ between runs.
		random = new Random(System.currentTimeMillis());
	}
	
	/**
	 * After the maps are cleared, lookups return null and the effect methods do nothing. random
	 * becomes null, so playGameScreenMusic, playMainScreenMusic and playBubbleHitCrab must not be
	 * called afterwards.
	 */
	public void dispose() {
		for (Map.Entry<Sounds, Sound> sound : sounds.entrySet()) {
			sound.getValue().dispose();
		}
		sounds.clear();
		
		for (Map.Entry<Musics, Music> music : musics.entrySet()) {
			music.getValue().dispose();
		}
		musics.clear();
		
		currentMusic = null;
		random = null;
	}

	public boolean isMusicPlaying() {
		// Returns false both when no track was ever started and when the current one has stopped.
		return currentMusic != null && currentMusic.isPlaying();
	}

	public void playGameScreenMusic() {
		// Stopping first keeps at most one track sounding. The random pick may be the same track
		// that was just stopped.
		stopMusic();
		currentMusic = getRandomGameScreenMusic();
		// The track is null when the chosen key is missing from the map. Music then stays silent
		// and isMusicPlaying reports false.
		if (currentMusic != null) {
			// Looping is set before play so the track repeats until stopMusic is called.
			currentMusic.setLooping(true);
			currentMusic.play();
		}
	}
	
	public void playMainScreenMusic() {
		stopMusic();
		currentMusic = getRandomMenuScreenMusic();
		if (currentMusic != null) {
			currentMusic.setLooping(true);
			currentMusic.play();
		}
	}
	
	private Music getRandomMenuScreenMusic() {
		// Example: nextInt() returns -7, abs gives 7, and 7 % 2 is 1, so MENU_MUSIC_TRACK_2 is
		// returned. The two tracks get roughly even odds.
		int code = Math.abs(random.nextInt()) % 2;
		
		Music m;
		switch(code) {
		case 0:
			m = musics.get(Musics.MENU_MUSIC_TRACK_1);
			break;
		case 1:
			m = musics.get(Musics.MENU_MUSIC_TRACK_2);
			break;
		default:
			throw new IllegalArgumentException("illegal code!");
		}
		
		return m;
	}
	
	/**
	 * Same scheme over three game tracks. Example: 7 % 3 is 1, which selects GAME_MUSIC_TRACK_2.
	 * Returns null if that track is absent from the map.
	 */
	private Music getRandomGameScreenMusic() {
		//this depends on switch body!
		int code = Math.abs(random.nextInt()) % 3;
		
		Music m;
		switch(code) {
		case 0:
			m = musics.get(Musics.GAME_MUSIC_TRACK_1);
			break;
		case 1:
			m = musics.get(Musics.GAME_MUSIC_TRACK_2);
			break;
		case 2:
			m = musics.get(Musics.GAME_MUSIC_TRACK_3);
			break;
		default:
			throw new IllegalArgumentException("illegal code!");
		}
		
		return m;
	}
	
	/**
	 * Does nothing if no track was started or the track already stopped.
	 */
	public void stopMusic() {
		if (currentMusic != null && currentMusic.isPlaying()) {
			currentMusic.stop();
		}
	}
	
	/**
	 * Every effect method below follows this pattern: look up, store in currentSound, play if
	 * loaded. Sound.play starts a new instance each time, so rapid repeats overlap rather than cut
	 * each other off, and the returned instance id is discarded.
	 */
	public void playBubblesDestroyed() {
		currentSound = sounds.get(Sounds.BUBBLES_DESTROYED);
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	public void playBubbleAdded() { 
		currentSound = sounds.get(Sounds.BUBBLE_ADDDED);
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	public void playBubbleInBarrel() { 
		currentSound = sounds.get(Sounds.BUBBLE_IN_BARREL);
		if (currentSound != null) {
			currentSound.play();
		}
	}

	/**
	 * Unlike the other effects, the clip comes from a random pick instead of a fixed key.
	 */
	public void playBubbleHitCrab() {
		currentSound = getRandomBubbleHitCrabSound();
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	private Sound getRandomBubbleHitCrabSound() {
		// Example: 7 % 8 is 7, which selects BUBBLE_HIT_CRAB_8. The modulus must equal the number
		// of cases, 0 through 7.
		int code = Math.abs(random.nextInt()) % 8;
		
		Sound s;
		switch(code) {
		case 0:
			s = sounds.get(Sounds.BUBBLE_HIT_CRAB_1);
			break;
		case 1:
			s = sounds.get(Sounds.BUBBLE_HIT_CRAB_2);
			break;
		case 2:
			s = sounds.get(Sounds.BUBBLE_HIT_CRAB_3);
			break;
		case 3:
			s = sounds.get(Sounds.BUBBLE_HIT_CRAB_4);
			break;
		case 4:
			s = sounds.get(Sounds.BUBBLE_HIT_CRAB_5);
			break;
		case 5:
			s = sounds.get(Sounds.BUBBLE_HIT_CRAB_6);
			break;
		case 6:
			s = sounds.get(Sounds.BUBBLE_HIT_CRAB_7);
			break;
		case 7:
			s = sounds.get(Sounds.BUBBLE_HIT_CRAB_8);
			break;
		default:
			throw new IllegalArgumentException("No such code for sound!"); 
		}
		
		return s;
	}

	public void playArrowHit() {
		currentSound = sounds.get(Sounds.ARROW_HIT);
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	public void playAmuletForesight() {
		currentSound = sounds.get(Sounds.AMULET_FORESIGHT);
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	public void playAmuletSkull() {
		currentSound = sounds.get(Sounds.AMULET_SKULL);
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	public void playAmuletAccuracyOn() {
		currentSound = sounds.get(Sounds.AMULET_ACCURACY_ON);
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	public void playAmuletAccuracyOff() {
		currentSound = sounds.get(Sounds.AMULET_ACCURACY_OFF);
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	/**
	 * Plays the AMULET_SPYGLASS clip.
	 */
	public void playAmuletOverview() {
		currentSound = sounds.get(Sounds.AMULET_SPYGLASS);
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	public void playAmuletWind() {
		currentSound = sounds.get(Sounds.AMULET_WIND);
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	public void playBombExplode() {
		currentSound = sounds.get(Sounds.BOMB_EXPLODE);
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	public void playSuperballCharged() {
		currentSound = sounds.get(Sounds.BOOSTER_SUPER_BALL);
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	public void playBubbleDefreeze() {
		currentSound = sounds.get(Sounds.BUBBLE_DEFREEZE);
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	public void playBubbleHitBarrel() {
		currentSound = sounds.get(Sounds.BUBBLE_HIT_BARREL);
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	public void playBubblesFall() {
		currentSound = sounds.get(Sounds.BUBBLES_FALL);
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	public void playBubblesNewRow() {
		currentSound = sounds.get(Sounds.BUBBLES_NEW_ROWS);
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	public void playButtonClick() {
		currentSound = sounds.get(Sounds.BUTTON_CLICK);
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	/**
	 * Plays a clip flagged only for non-game screens; GameScreenSoundPlayer has no method that
	 * reaches it.
	 */
	public void playButtonCollectionsClick() {
		currentSound = sounds.get(Sounds.BUTTON_COLLECTIONS_CLICK);
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	/**
	 * Plays a clip flagged for both game and other screens.
	 */
	public void playBuyItem() {
		currentSound = sounds.get(Sounds.BUY_ITEM);
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	public void playCannonFire() {
		currentSound = sounds.get(Sounds.CANNON_FIRE);
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	public void playChangeBubble() {
		currentSound = sounds.get(Sounds.CHANGE_BUBBLE);
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	public void playCrabAppear() {
		currentSound = sounds.get(Sounds.CRAB_APPEAR);
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	public void playCrabDisppear() {
		currentSound = sounds.get(Sounds.CRAB_DISAPPEAR);
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	public void playFogSpread() {
		currentSound = sounds.get(Sounds.FOG_SPREAD);
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	public void playLevelLose() {
		currentSound = sounds.get(Sounds.LEVEL_LOSE);
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	public void playLevelWin() {
		currentSound = sounds.get(Sounds.LEVEL_WIN);
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	public void playOctopusBubbleDestroy() {
		currentSound = sounds.get(Sounds.OCTOPUS_BUBBLE_DESTROY);
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	/**
	 * Plays the PAPER_SOUND clip, flagged for both game and other screens.
	 */
	public void playPaperSound() {
		currentSound = sounds.get(Sounds.PAPER_SOUND);
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	public void playReadySetGo() {
		currentSound = sounds.get(Sounds.READY_SET_GO);
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	/**
	 * Plays the STAR_REACHED clip.
	 */
	public void playStrReached() {
		currentSound = sounds.get(Sounds.STAR_REACHED);
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	public void playWickIgnite() {
		currentSound = sounds.get(Sounds.WICK_IGNITE);
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	public void playWoodWindowAppear() {
		currentSound = sounds.get(Sounds.WOOD_WINDOW_APPEAR);
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	/**
	 * ZOOM_IN and ZOOM_OUT are flagged only for non-game screens, so GameScreenSoundPlayer never
	 * triggers them.
	 */
	public void playZoomIn() {
		currentSound = sounds.get(Sounds.ZOOM_IN);
		if (currentSound != null) {
			currentSound.play();
		}
	}
	
	/**
	 * Like every effect method, this does nothing after dispose because the cleared map returns
	 * null.
	 */
	public void playZoomOut() {
		currentSound = sounds.get(Sounds.ZOOM_OUT);
		if (currentSound != null) {
			currentSound.play();
		}
	}
}
