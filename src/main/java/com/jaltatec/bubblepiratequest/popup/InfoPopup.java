/*
 * Builds a modal tip popup on a scene2d Stage and later removes it again. The popup has a
 * half-transparent full-screen backdrop (left out for in-game help), a nine-patch scroll with two
 * decorations, a close button, the tip text split into one label per line, an optional sliding
 * arrow and an optional amulet ad scroll on the right. The constructor sizes the scroll from the
 * static scrollW and scrollH, which only getScrollNinepatchSize writes, so that call must come
 * first for the same tip text; until then they hold zero or the previous tip's size. Releasing the
 * button, or calling close, notifies the optional listener and then calls dispose, which takes
 * every added actor off the stage and stops the arrow tween.
 */
package com.jaltatec.bubblepiratequest.popup;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Scaling;
import com.jaltatec.bubblepiratequest.interfaces.IDbAdapter;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.start.BPQGameLoader;
import com.jaltatec.bubblepiratequest.utils.GameScreenStringUtils;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.InventoryUtils;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;
import com.jaltatec.bubblepiratequest.utils.StringSplitter;
import com.jaltatec.bubblepiratequest.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class InfoPopup {
	public static String TRY_FREE = "try_free"; //tip with TryFree notification
	/**
	 * Written by getScrollNinepatchSize as the measured text block size used to derive the scroll
	 * size.
	 */
	private static int tipTextW, tipTextH; //tip text width and height
	/**
	 * Scroll size shared through static state: getScrollNinepatchSize sets it and the next
	 * constructor reads it.
	 */
	private static int scrollW, scrollH; 
	/**
	 * Repeat count handed to repeatYoyo, so the arrow keeps moving until dispose kills the tween.
	 */
	private static final int ARROW_ANIM_CNT = 1000000; //number of major loops in arrow anim
	private static final int ARROW_ANIM_OFFSET = 15; //max offset of arrow animation
	
	private final int AMULET_AD_TIP_MAX_WIDTH = 15; //max number of chars per line for amulet ad tips 
	/**
	 * Also used the other way round in createAmuletAd: a taller ad scroll grows the main scroll to
	 * height divided by this value.
	 */
	private final float AD_SCROLL_HEIGHT_PERCENT_RELATIVE_MAIN_SCROLL = 0.9f;  //amulet ad scroll height = percent of main scroll height
	private boolean needShowArrow; //flag for displaying arrow
	private InventoryUtils.amuletTypes amuletForPromotion; //amulet to promote
	
	/**
	 * One label per wrapped line of the amulet ad text; it is only created, and dispose only walks
	 * it, when an amulet is promoted.
	 */
	private List<Label> adLabels;
	private Label amuletAdLabel;
	private Image amuletAdScrollImage;
	private NinePatch amuletAdScrollNinepatch;
	private Image amuletIcon;
	private Stage stage;
	private TweenManager tm;
	private Tween arrowTweenAnim; //tween for arrow animation
	private Image tipBGImg, tipBtnImg; //bg, button images	
	// ninepatches
	private NinePatch tipScrollNinepatch; //tip scrolls
	private ArrayList<Label> tipLbl; //tip text labels
	private Label btnLbl; //tip button label
	private Image tipScrollImg, tipVenzelImg, tipParrotImg;
	private Image tipArrowImg;
	/**
	 * Ends of the arrow's horizontal yoyo: the max is the arrow's starting x and the min is
	 * ARROW_ANIM_OFFSET pixels to its left.
	 */
	private int arrowMinX, arrowMaxX;

    public interface OnCloseButtonListener {
        public void onCloseButton();
    }

    /**
     * Optional; when null, the close button and close() only dispose the popup.
     */
    private OnCloseButtonListener onCloseButtonListener;

	/**
	 * Plain menu tip: draws the dimmed backdrop and promotes no amulet.
	 */
	public InfoPopup(BPQGame game, Stage _stage, MenuScreensUtils menuScreensUtils, MenuLocaleUtils menuLocaleUtils, String text, int scrollX, int scrollY, boolean needShowArrow, int arrowX, int arrowY){
	    this(game, _stage, menuScreensUtils, menuLocaleUtils, text, scrollX, scrollY, needShowArrow, arrowX, arrowY, false, null);
	}

	/**
	 * Menu tip that also shows the ad scroll for the given amulet beside the main scroll.
	 */
	public InfoPopup(BPQGame game, Stage _stage, MenuScreensUtils menuScreensUtils, MenuLocaleUtils menuLocaleUtils, String text, int scrollX, int scrollY, boolean needShowArrow, int arrowX, int arrowY, InventoryUtils.amuletTypes promoteAmulet){
		this(game, _stage, menuScreensUtils, menuLocaleUtils, text, scrollX, scrollY, needShowArrow, arrowX, arrowY, false, promoteAmulet);
	}

	/**
	 * Adds actors in back-to-front order, because the stage draws them in the order they were
	 * added. The scroll size comes from the static fields that getScrollNinepatchSize set.
	 */
	public InfoPopup(BPQGame game, Stage _stage, final MenuScreensUtils menuScreensUtils, MenuLocaleUtils menuLocaleUtils, String text, int scrollX, int scrollY, boolean needShowArrow, int arrowX, int arrowY, boolean isGameScreenHelp, InventoryUtils.amuletTypes promoteAmulet){
		stage=_stage;
		
		tm=game.getGraphicsLoader().getTweenManager();
		
		this.needShowArrow=needShowArrow;
		
		amuletForPromotion = promoteAmulet;
		
		final BPQGameLoader gameLoader=game.getGraphicsLoader();
		IDbAdapter dbAdapter = game.getDbAdapter();
		// In-game help gets no dimmed backdrop, so tipBGImg stays null.
		if(!isGameScreenHelp) {
			tipBGImg = new Image(new TextureRegion(gameLoader.getTexture(menuScreensUtils.getTipBGTexPath()),
					(int)menuScreensUtils.getTipBGBounds().x, (int)menuScreensUtils.getTipBGBounds().y, (int)menuScreensUtils.getTipBGBounds().width, (int)menuScreensUtils.getTipBGBounds().height), Scaling.none, 1){
				@Override
				public void draw(SpriteBatch batch, float parentAlpha) {
				    // Ignores the parent alpha and always draws at 0.5, so the backdrop dims the
				    // screen behind the popup without hiding it.
				    super.draw(batch, 0.5f); 
				}
			};
			// Stretches the region over the whole screen, for example a 64-pixel-wide region on an
			// 800-pixel-wide screen gets scaleX 12.5.
			tipBGImg.scaleX=GameUtils.SCREEN_WIDTH/menuScreensUtils.getTipBGBounds().width;
			tipBGImg.scaleY=GameUtils.SCREEN_HEIGHT/menuScreensUtils.getTipBGBounds().height;
			tipBGImg.x=0;
			tipBGImg.y=0;		
			stage.addActor(tipBGImg);
		}	

		// tip scroll 
		tipScrollNinepatch=new NinePatch(new TextureRegion(gameLoader.getTexture(menuScreensUtils.getTipScrollTexPath()),
						(int)menuScreensUtils.getTipScrollBounds().x, (int)menuScreensUtils.getTipScrollBounds().y, (int)menuScreensUtils.getTipScrollBounds().width, (int)menuScreensUtils.getTipScrollBounds().height),
						(int)menuScreensUtils.getTipScrollNinepatchBounds().x, (int)menuScreensUtils.getTipScrollNinepatchBounds().y, (int)menuScreensUtils.getTipScrollNinepatchBounds().width, (int)menuScreensUtils.getTipScrollNinepatchBounds().height);
		tipScrollImg=new Image(tipScrollNinepatch);
		tipScrollImg.width=scrollW;
		tipScrollImg.height=scrollH;
		tipScrollImg.x=scrollX;
		tipScrollImg.y=scrollY;
		// The ad is built before the main scroll is added, so its scroll is drawn underneath the
		// main one. It may also increase tipScrollImg.height, and all the layout that follows
		// reads that height.
		if(amuletForPromotion != null) {
			createAmuletAd(gameLoader, menuScreensUtils, promoteAmulet, dbAdapter);
		}
		stage.addActor(tipScrollImg);
		
		// venzel
		tipVenzelImg=new Image(new TextureRegion(gameLoader.getTexture(menuScreensUtils.getTipVenzelTexPath()), 
				(int)menuScreensUtils.getTipVenzelBounds().x, (int)menuScreensUtils.getTipVenzelBounds().y, (int)menuScreensUtils.getTipVenzelBounds().width, (int)menuScreensUtils.getTipVenzelBounds().height), Scaling.none, 1);
		tipVenzelImg.scaleX=menuScreensUtils.getLpScaleCoef();
		tipVenzelImg.scaleY=menuScreensUtils.getLpScaleCoef();
		// Centred horizontally on the scroll, with its top half a button height below the scroll's
		// top edge.
		tipVenzelImg.x=(int)(tipScrollImg.x+tipScrollImg.width/2-tipVenzelImg.width*tipVenzelImg.scaleX/2);
		tipVenzelImg.y=(int)(tipScrollImg.y+tipScrollImg.height-menuScreensUtils.getTipBtnBounds().height/2-tipVenzelImg.height*tipVenzelImg.scaleY);
		// On 480x320 screens the gap under the scroll top is a full button height instead of half.
		if(GameUtils.SCREEN_SIZE.equals(GameUtils.screenSizeGroups.s480x320)){
			tipVenzelImg.y=(int)(tipScrollImg.y+tipScrollImg.height-menuScreensUtils.getTipBtnBounds().height-tipVenzelImg.height*tipVenzelImg.scaleY);
		}
		stage.addActor(tipVenzelImg);
		
		// parrot
		tipParrotImg=new Image(new TextureRegion(gameLoader.getTexture(menuScreensUtils.getTipParrotTexPath()),
				(int)menuScreensUtils.getTipParrotBounds().x, (int)menuScreensUtils.getTipParrotBounds().y, (int)menuScreensUtils.getTipParrotBounds().width, (int)menuScreensUtils.getTipParrotBounds().height), Scaling.none, 1);
		tipParrotImg.scaleX=menuScreensUtils.getLpScaleCoef();
		tipParrotImg.scaleY=menuScreensUtils.getLpScaleCoef();
		// Four fifths of the scaled parrot sticks out past the scroll's left edge, and it is
		// centred vertically on the scroll.
		tipParrotImg.x=(int)(tipScrollImg.x-tipParrotImg.width*tipParrotImg.scaleX*4/5);
		tipParrotImg.y=(int)(tipScrollImg.y+tipScrollImg.height/2-tipParrotImg.height*tipParrotImg.scaleY/2);
		stage.addActor(tipParrotImg);
		
		// button
		tipBtnImg=new Image(new TextureRegion(gameLoader.getTexture(menuScreensUtils.getTipBtnTexPath()),
				(int)menuScreensUtils.getTipBtnBounds().x, (int)menuScreensUtils.getTipBtnBounds().y, (int)menuScreensUtils.getTipBtnBounds().width, (int)menuScreensUtils.getTipBtnBounds().height), Scaling.none, 1){
					@Override
					public boolean touchDown(float x, float y, int pointer) {
						// Switches to the frame one button height lower in the same texture to
						// show the pressed state. Returning true claims the touch so that touchUp
						// reaches this image.
						setRegion(new TextureRegion(gameLoader.getTexture(menuScreensUtils.getTipBtnTexPath()),
								(int)menuScreensUtils.getTipBtnBounds().x, (int)(menuScreensUtils.getTipBtnBounds().y+menuScreensUtils.getTipBtnBounds().height), (int)menuScreensUtils.getTipBtnBounds().width, (int)menuScreensUtils.getTipBtnBounds().height));
						return true;
					}
					@Override
					public void touchUp (float x, float y, int pointer) {
						// Restores the normal frame, then notifies the listener before dispose
						// removes the popup.
						setRegion(new TextureRegion(gameLoader.getTexture(menuScreensUtils.getTipBtnTexPath()),
								(int)menuScreensUtils.getTipBtnBounds().x, (int)menuScreensUtils.getTipBtnBounds().y, (int)menuScreensUtils.getTipBtnBounds().width, (int)menuScreensUtils.getTipBtnBounds().height));
                        if (onCloseButtonListener != null) {
                            onCloseButtonListener.onCloseButton();
                        }
						InfoPopup.this.dispose();
					}		
				};
		tipBtnImg.scaleX=menuScreensUtils.getLpScaleCoef();
		tipBtnImg.scaleY=menuScreensUtils.getLpScaleCoef();
		// Centred on the scroll and raised by one scaled button height above the scroll's bottom
		// edge.
		tipBtnImg.x=(int)(tipScrollImg.x+tipScrollImg.width/2-tipBtnImg.width*tipBtnImg.scaleX/2);
		tipBtnImg.y=(int)(tipScrollImg.y+tipBtnImg.height*tipBtnImg.scaleY);
		// The three smallest screen groups raise it by two button heights.
		if(GameUtils.SCREEN_SIZE.equals(GameUtils.screenSizeGroups.s320x240)||
				GameUtils.SCREEN_SIZE.equals(GameUtils.screenSizeGroups.s400x240)||
				GameUtils.SCREEN_SIZE.equals(GameUtils.screenSizeGroups.s432x240)){
			tipBtnImg.y=(int)(tipScrollImg.y+tipBtnImg.height*tipBtnImg.scaleY*2);
		}
		stage.addActor(tipBtnImg);
		final Label.LabelStyle btnFontStyle = new Label.LabelStyle(gameLoader.getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpScrollsTitleFontSize()), new Color(0.33725f, .12159f, 0f, 1f));
		btnLbl=new Label(menuLocaleUtils.getTipBtnText(), btnFontStyle);
		// Centres the text on the scaled button using the font's measured bounds. Vertically the
		// text sits at height/2.4 instead of the middle.
		btnLbl.x=(int)(tipBtnImg.x+tipBtnImg.width*tipBtnImg.scaleX/2-gameLoader.getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpScrollsTitleFontSize()).getBounds(menuLocaleUtils.getTipBtnText()).width/2);
		btnLbl.y=(int)(tipBtnImg.y+tipBtnImg.height*tipBtnImg.scaleY/2.4f-gameLoader.getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpScrollsTitleFontSize()).getBounds(menuLocaleUtils.getTipBtnText()).height/2);
		stage.addActor(btnLbl);
		
		// tip text, one label per line
		final Label.LabelStyle tipFontStyle = new Label.LabelStyle(gameLoader.getFont("data/font/myriadproregular.ttf", menuScreensUtils.getTooltipFontSize()), new Color(0.33725f, .12159f, 0f, 1f));
		tipLbl=TipTextProcessor.splitTipTextIntoLabels(text, tipFontStyle);
		// The splitter may return null, and in that case no text labels are added.
		if (tipLbl!=null){
			// The text starts half a button height below the decoration's bottom. y is lowered
			// before each label is placed, so the first line is stepped down too. For example,
			// labels 20 high give lines at start-15, start-30 and so on (start-13, start-26 on
			// 320x240).
			int y=(int)(tipVenzelImg.y-tipBtnImg.height*tipBtnImg.scaleY/2);
            for (Label lbl : tipLbl){
				lbl.x=(int)(tipScrollImg.x+tipScrollImg.width/2-lbl.width/2);	
				if(GameUtils.SCREEN_SIZE.equals(GameUtils.screenSizeGroups.s320x240)){
					y=(int)(y-lbl.height*2/3);
				}
				else {
					y=(int)(y-lbl.height*3/4);
				}
				lbl.y=y;
                stage.addActor(lbl);
			}
		}

		// arrow
		if(needShowArrow){
			tipArrowImg=new Image(new TextureRegion(gameLoader.getTexture(menuScreensUtils.getTipArrowTexPath()), 
					(int)menuScreensUtils.getTipArrowBounds().x, (int)menuScreensUtils.getTipArrowBounds().y, (int)menuScreensUtils.getTipArrowBounds().width, (int)menuScreensUtils.getTipArrowBounds().height), Scaling.none, 1);
			tipArrowImg.scaleX=menuScreensUtils.getLpScaleCoef();
			tipArrowImg.scaleY=menuScreensUtils.getLpScaleCoef();
			// Puts the arrow's right edge at arrowX and centres it vertically on arrowY.
			tipArrowImg.x=(int)(arrowX-tipArrowImg.width*tipArrowImg.scaleX);
			tipArrowImg.y=(int)(arrowY-tipArrowImg.height*tipArrowImg.scaleY/2);
			stage.addActor(tipArrowImg);
			
			// arrow anim
			arrowMaxX = (int)(arrowX-tipArrowImg.width*tipArrowImg.scaleX);
			arrowMinX = arrowMaxX - ARROW_ANIM_OFFSET;
			// Yoyos from the start x to arrowMinX over 0.3 s each way. The y target is the current
			// y, so only x changes. The handle is kept so dispose knows a tween exists.
			arrowTweenAnim=Tween.to(tipArrowImg, 1, 0.3f).target(arrowMinX, tipArrowImg.y).repeatYoyo(ARROW_ANIM_CNT, 0).start(tm);
		}
	}
	
	/**
	 * Returns the widest label's width, or 0 for an empty list.
	 */
	private float getMaxLabelWidth(List<Label> labels) {
		float result = 0;
		for(Label label : labels) {
			if(label.width > result) {
				result = label.width;
			}
		}
		return result;
	}
	
	/**
	 * Sums each label's height times the spacing factor, for example three 20-high labels at 0.7
	 * give 42. This matches the 0.7 step that createAmuletAd uses to place the labels.
	 */
	private float getTotalLabelsHeight(List<Label> labels, float lineSpacingCoef) {
		float result = 0;
		for(int i = 0; i < labels.size(); i++) {
			Label label = labels.get(i);
			result += label.height * lineSpacingCoef;
		}
		return result;
	}
	
	/**
	 * Builds the ad text from the generic ad phrase plus the amulet's stored name, and wraps it to
	 * AMULET_AD_TIP_MAX_WIDTH characters per line. The icon's region comes from the adapter's
	 * bounds array read as x, y, width, height. It then sizes and positions the ad scroll, icon
	 * and labels against the main scroll.
	 */
	private void createAmuletAd(BPQGameLoader gameLoader, MenuScreensUtils menuScreenUtils, InventoryUtils.amuletTypes amulet, IDbAdapter dbAdapter) {
		Texture adScrollTexture = gameLoader.getTexture2("data/graphics/msgPopup/adScroll.png");
		TextureRegion adScrollRegion = new TextureRegion(adScrollTexture, 0, 0, 209, 256);
		
		Label.LabelStyle adLabelStyle = new Label.LabelStyle(gameLoader.getFont("data/font/myriadproregular.ttf", menuScreenUtils.getTooltipFontSize()), new Color(0.33725f, .12159f, 0f, 1f));
		StringBuilder builder = new StringBuilder();
		builder.append(GameScreenStringUtils.getAmuletAdText());
		builder.append(" ");
		// Any "#10" in the stored name becomes a space, so that StringSplitter alone decides where
		// the lines break.
		builder.append(dbAdapter.getInventoryNameById(amulet.getAmuletOrderNum()).replaceAll("#10", " "));
		String amuletAdWithNewlines = StringSplitter.setNewlinesAccordingToLength(builder.toString(), AMULET_AD_TIP_MAX_WIDTH);
		adLabels = TipTextProcessor.splitTipTextIntoLabels(amuletAdWithNewlines, adLabelStyle);
		
		Texture amuletsIconsTexture = gameLoader.getTexture2(dbAdapter.getPathForAmuletIcons());
		int[] amuletBounds = dbAdapter.getAmuletIconBounds(amulet.getAmuletOrderNum());
		
		TextureRegion amuletIconRegion = new TextureRegion(amuletsIconsTexture, amuletBounds[0], amuletBounds[1], amuletBounds[2], amuletBounds[3]);
		amuletIcon = new Image(amuletIconRegion);
		// NinePatch takes the left, right, top and bottom border sizes in that order.
		amuletAdScrollNinepatch = new NinePatch(adScrollRegion, 60, 100, 100, 100);
		amuletAdScrollImage = new Image(amuletAdScrollNinepatch);

		// The scroll is 30% wider than the longest ad line.
		amuletAdScrollImage.width = getMaxLabelWidth(adLabels) * 1.3f;
		// Icon plus spaced text, with 10% extra. For example, a 64-high icon and 42 of text give
		// (64+42)*1.1 = 116.
		int amuletAdContentHeightWithPadding =  (int)((amuletIcon.height + getTotalLabelsHeight(adLabels, 0.7f)) * 1.1f);
		int scrollHeightRelativeToMainScroll = (int) (tipScrollImg.height * AD_SCROLL_HEIGHT_PERCENT_RELATIVE_MAIN_SCROLL);
		// If the main scroll is 100 high, the cap is 90. Content of 116 exceeds it, so the ad
		// becomes 116 high and the main scroll 116/0.9, about 128.9. The main scroll's y is
		// unchanged, so it grows upward.
		if (amuletAdContentHeightWithPadding > scrollHeightRelativeToMainScroll) {
			// ad content too tall: grow the main scroll to keep the ratio
			amuletAdScrollImage.height =amuletAdContentHeightWithPadding;
			tipScrollImg.height = amuletAdScrollImage.height / AD_SCROLL_HEIGHT_PERCENT_RELATIVE_MAIN_SCROLL;
		} else {
			amuletAdScrollImage.height = scrollHeightRelativeToMainScroll;
		}
		
		// Overlaps the main scroll's right edge by 10% of the ad width and sits 5% of the main
		// height above its bottom.
		int x = (int) (tipScrollImg.x + tipScrollImg.width - amuletAdScrollImage.width * 0.1f);
		int y = (int) (tipScrollImg.y + tipScrollImg.height * 0.05);
		amuletAdScrollImage.x = x;
		amuletAdScrollImage.y = y;
		stage.addActor(amuletAdScrollImage);

		// Centred within 80% of the ad width, measured from the main scroll's right edge rather
		// than from the ad scroll's x.
		amuletIcon.x = (int)((tipScrollImg.x + tipScrollImg.width) + (amuletAdScrollImage.width * 0.8f - amuletIcon.width)/2);
		amuletIcon.y = (int)(amuletAdScrollImage.y + amuletAdScrollImage.height * 0.8f - amuletIcon.height * 0.75f);
		stage.addActor(amuletIcon);

        // The labels start at the icon's bottom y and step down by 0.7 of each label's height,
        // each centred under the icon.
        float startLabelsY = amuletIcon.y;
		for(Label label : adLabels) {
			label.x = amuletIcon.x + amuletIcon.width / 2 - label.width / 2;
			label.y = startLabelsY;
			startLabelsY -= (float)label.height * 0.7f;
			stage.addActor(label);
		}
	}
	
	/**
	 * Splits the tip into lines and measures the widest line and the total text height. It then
	 * adds padding from the nine-patch bounds and a share of the button height that depends on the
	 * screen size group. The result is stored in the statics that the next constructor reads, and
	 * also returned. The split must yield at least one line, because the first line's height is
	 * read.
	 */
	public static Vector2 getScrollNinepatchSize(BPQGameLoader gameLoader, MenuScreensUtils menuScreensUtils, String tip) {
		// word splitting
		final ArrayList<String> tipStrings=TipTextProcessor.splitTipTextIntoStrings(tip);
		tipTextW=TipTextProcessor.getTipTextStringsMaxWidth(tipStrings, gameLoader.getFont("data/font/myriadproregular.ttf", menuScreensUtils.getTooltipFontSize()));
		// Line height times line count times 5/3, for example 12-high lines, three of them, give
		// 60.
		tipTextH=(int)(gameLoader.getFont("data/font/myriadproregular.ttf", menuScreensUtils.getTooltipFontSize()).getBounds(tipStrings.get(0)).height * tipStrings.size() * 5f/3f);
		// tip scroll position, dimensions, etc.
		switch(GameUtils.SCREEN_SIZE){
			case s320x240:
				// Width is the larger of the text width and the decoration's width, minus 80. For
				// example, text 200 and decoration 150 give 120.
				scrollW= tipTextW>=menuScreensUtils.getTipVenzelBounds().width?tipTextW-80: (int)(menuScreensUtils.getTipVenzelBounds().width-80);
				// The nine-patch bounds' width and height both go into the vertical padding here.
				// The larger groups below also add half, one or two button heights.
				scrollH= (int)(tipTextH + menuScreensUtils.getTipScrollNinepatchBounds().width + menuScreensUtils.getTipScrollNinepatchBounds().height);
				break;
			case s400x240:
			case s432x240:
				scrollW= tipTextW>=menuScreensUtils.getTipVenzelBounds().width?(int)(tipTextW+menuScreensUtils.getTipScrollNinepatchBounds().y/2): (int)(menuScreensUtils.getTipVenzelBounds().width+menuScreensUtils.getTipScrollNinepatchBounds().y/2);
				scrollH= (int)(tipTextH + menuScreensUtils.getTipScrollNinepatchBounds().width + menuScreensUtils.getTipScrollNinepatchBounds().height+menuScreensUtils.getTipBtnBounds().height/2);
				break;
			case s480x320:
			case s640x480:
				scrollW= tipTextW>=menuScreensUtils.getTipVenzelBounds().width?(int)(tipTextW+menuScreensUtils.getTipScrollNinepatchBounds().y/2): (int)(menuScreensUtils.getTipVenzelBounds().width+menuScreensUtils.getTipScrollNinepatchBounds().y/2);
				scrollH= (int)(tipTextH + menuScreensUtils.getTipScrollNinepatchBounds().width + menuScreensUtils.getTipScrollNinepatchBounds().height+menuScreensUtils.getTipBtnBounds().height);
				break;
			default:
				// The default group pads the width by the full nine-patch bounds y instead of
				// half.
				scrollW= tipTextW>=menuScreensUtils.getTipVenzelBounds().width?(int)(tipTextW+menuScreensUtils.getTipScrollNinepatchBounds().y): (int)(menuScreensUtils.getTipVenzelBounds().width+menuScreensUtils.getTipScrollNinepatchBounds().y);
				scrollH= (int)(tipTextH + menuScreensUtils.getTipScrollNinepatchBounds().width + menuScreensUtils.getTipScrollNinepatchBounds().height+menuScreensUtils.getTipBtnBounds().height*2);
				break;
		}
		return new Vector2(scrollW, scrollH);
	}

	/**
	 * Removes each actor this popup added, including the ad parts only when an amulet was
	 * promoted, and then drops the references.
	 */
	public void dispose(){
		if (tipLbl!=null){
            for (Label lbl : tipLbl){
    			stage.removeActor(lbl);
    		}
		}
		if (needShowArrow){
			stage.removeActor(tipArrowImg);
		}
		stage.removeActor(tipBtnImg);
		stage.removeActor(btnLbl);
		stage.removeActor(tipParrotImg);
		stage.removeActor(tipVenzelImg);
		stage.removeActor(tipScrollImg);
		stage.removeActor(tipBGImg);
		if(amuletForPromotion != null) {
			stage.removeActor(amuletAdScrollImage);
			stage.removeActor(amuletIcon);
			stage.removeActor(amuletAdLabel);
			for(Label label : adLabels) {
				stage.removeActor(label);
			}
		}
		tipScrollImg=null;
		tipParrotImg=null;		
		tipBtnImg=null;
		// Runs before the arrow reference is cleared, because killTarget has to find the tween by
		// the same object.
		if (arrowTweenAnim!=null) tm.killTarget(tipArrowImg);
		tipArrowImg=null;
		if (tipLbl!=null){
			tipLbl.clear();
			tipLbl=null;
		}
		btnLbl=null;
		tipScrollNinepatch=null;
	}

    /**
     * Closes the popup from code in the same order as the button: listener first, then dispose.
     */
    public void close() {
        if (onCloseButtonListener != null) {
            onCloseButtonListener.onCloseButton();
        }
        dispose();
    }

    /**
     * The listener is read when the button is released, so setting it after construction still
     * takes effect.
     */
    public void setOnCloseButtonListener(OnCloseButtonListener onCloseButtonListener) {
        this.onCloseButtonListener = onCloseButtonListener;
    }
}
