/*
 * Holds one scroll's catalogue data (id, type, localized names and descriptions, price, unlock
 * requirements, stat and count) and drives a shine animation and a popup tooltip for it in the
 * menu. The shine cycles between a random idle wait and one full pass of a 5x5 frame sheet,
 * advanced by update and drawn into shineImg. A tooltip is built once by one of the show*Tooltip
 * helpers, drawn with presentTooltip while isNeedShowTooltip is true, and released by hideTooltip
 * or dispose. The show and hide stage hooks do nothing here and are filled in by subclasses.
 */
package com.jaltatec.bubblepiratequest.scrolls;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.jaltatec.bubblepiratequest.popup.TipTextProcessor;
import com.jaltatec.bubblepiratequest.popup.Tooltip;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.InventoryUtils;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;

import java.util.ArrayList;

public class ScrollItem {
    /**
     * The idle delay between shine passes is this value plus up to the same amount again, so it
     * falls in [2, 4) seconds.
     */
    private static final int SCROLLSHINE_MIN_DELAY = 2;
    private static final int SCROLLSHINE_FRAMES_COL_CNT = 5;
    private static final int SCROLLSHINE_FRAMES_ROW_CNT = 5;

    protected int id;
    protected InventoryUtils.ScrollTypes type;

    protected String name_ru;
    protected String name_en;
    protected String name_ge;
    protected String name_fr;
    protected String name_it;
    protected String name_po;
    protected String name_sp;

    protected String desc_ru;
    protected String desc_en;
    protected String desc_ge;
    protected String desc_fr;
    protected String desc_it;
    protected String desc_po;
    protected String desc_sp;

    protected int price;
    protected int unlockLevel;
    protected int unlockStars;

    protected int stat;
    protected int cnt;

    protected Animation scrollShineAnimation;

    /**
     * Seconds per shine frame; it is read by createShineAnimation, so it must be set before that
     * call, as the constructor does.
     */
    protected float shineAnimFrameTic;
    protected float shineAnimStateTime;
    /**
     * Seconds left before the next shine pass; it is only counted down while animWait is true.
     */
    protected float shineAnimWaitTime;
    protected boolean animWait;
    protected TextureRegion curShineAnimFrame;

    protected Image shineImg;

    protected MenuScreensUtils menuScreenUtils;
    protected Tooltip scrollTooltip;

    protected int listIndex;

    public ScrollItem() {
        shineAnimFrameTic = 0.08f;
        shineAnimStateTime = 0;
        // For example, Math.random() = 0.5 gives 2 + 0.5 * 2 = 3 seconds of waiting before the
        // first shine. The value is always at least 2, so animWait always starts true.
        shineAnimWaitTime = (float) (SCROLLSHINE_MIN_DELAY + Math.random() * SCROLLSHINE_MIN_DELAY);
        animWait = shineAnimWaitTime > 0;
    }

    public int getListIndex() {
        return listIndex;
    }

    public void setListIndex(int ind) {
        this.listIndex = ind;
    }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public InventoryUtils.ScrollTypes getType() {
        return type;
    }
    public void setType(InventoryUtils.ScrollTypes type) {
        this.type = type;
    }
    public String getName_ru() {
        return name_ru;
    }
    public void setName_ru(String name_ru) {
        this.name_ru = name_ru;
    }
    public String getName_en() {
        return name_en;
    }
    public void setName_en(String name_en) {
        this.name_en = name_en;
    }
    public String getName_ge() {
        return name_ge;
    }
    public void setName_ge(String name_ge) {
        this.name_ge = name_ge;
    }
    public String getName_fr() { return name_fr; }
    public void setName_fr(String name_fr) { this.name_fr = name_fr; }
    public String getName_it() {
        return name_it;
    }
    public void setName_it(String name_it) { this.name_it = name_it; }
    public String getName_po() {
        return name_po;
    }
    public void setName_po(String name_po) { this.name_po = name_po; }
    public String getName_sp() {
        return name_sp;
    }
    public void setName_sp(String name_sp) { this.name_sp = name_sp; }
    public String getDesc_ru() {
        return desc_ru;
    }
    public void setDesc_ru(String desc_ru) {
        this.desc_ru = desc_ru;
    }
    public String getDesc_en() { return desc_en; }
    public void setDesc_en(String desc_en) { this.desc_en = desc_en; }
    public String getDesc_ge() {
        return desc_ge;
    }
    public void setDesc_ge(String desc_ge) {
        this.desc_ge = desc_ge;
    }
    public String getDesc_fr() { return desc_fr; }
    public void setDesc_fr(String desc_fr) { this.desc_fr = desc_fr; }
    public String getDesc_it() {
        return desc_it;
    }
    public void setDesc_it(String desc_it) {
        this.desc_it = desc_it;
    }
    public String getDesc_po() {
        return desc_po;
    }
    public void setDesc_po(String desc_po) {
        this.desc_po = desc_po;
    }
    public String getDesc_sp() { return desc_sp; }
    public void setDesc_sp(String desc_sp) { this.desc_sp = desc_sp; }
    public int getPrice() {
        return price;
    }
    public void setPrice(int price) {
        this.price = price;
    }
    public int getUnlockLevel() {
        return unlockLevel;
    }
    public void setUnlockLevel(int unlockLevel) {
        this.unlockLevel = unlockLevel;
    }
    public int getUnlockStars() {
        return unlockStars;
    }
    public void setUnlockStars(int unlockStars) {
        this.unlockStars = unlockStars;
    }
    public int getStat() {
        return stat;
    }
    public void setStat(int stat) {
        this.stat = stat;
    }
    public int getCnt() {
        return cnt;
    }
    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    /**
     * Cuts the sheet row by row, left to right, from its top-left corner into 25 equal regions, so
     * the texture must be at least 5 * shineRgnW wide and 5 * shineRgnH high. At 0.08 s per frame
     * one pass lasts 25 * 0.08 = 2 seconds.
     */
    protected void createShineAnimation(Texture shineTex, int shineRgnW, int shineRgnH) {
        ArrayList<TextureRegion> shineAnimFrames = new ArrayList<TextureRegion>();
        int x = 0;
        int y = 0;
        for(int i = 0; i < SCROLLSHINE_FRAMES_ROW_CNT; ++ i) {
            for(int j = 0; j < SCROLLSHINE_FRAMES_COL_CNT; ++ j) {
                shineAnimFrames.add(new TextureRegion(shineTex, x, y, shineRgnW, shineRgnH));
                x += shineRgnW;
            }
            x = 0;
            y += shineRgnH;
        }
        scrollShineAnimation = new Animation(shineAnimFrameTic, shineAnimFrames);
        shineAnimStateTime = 0;
    }

    /**
     * Does nothing until createShineAnimation has run. After that it dereferences shineImg on
     * every non-waiting frame, so shineImg must be assigned by then.
     */
    public void update(float deltaTime) {
        if(scrollShineAnimation != null) {
            if(animWait) {
                shineAnimWaitTime -= deltaTime;
                if(shineAnimWaitTime <= 0) {
                    animWait = false;
                    // State time restarts only when the wait ends, so each pass begins at frame 0
                    // even though the time from the previous pass was left as it was.
                    shineAnimStateTime = 0;
                }
                if(animWait)
                    return;
            }
            shineAnimStateTime += deltaTime;
            // Looping lookup: on the frame where the pass ends, the state time has run past 2
            // seconds and wraps back to an early frame, which stays shown during the next wait.
            curShineAnimFrame = scrollShineAnimation.getKeyFrame(shineAnimStateTime, true);
            shineImg.setRegion(curShineAnimFrame);
            if(scrollShineAnimation.isAnimationFinished(shineAnimStateTime)) {
                animWait = true;
                // A fresh random delay is drawn for every pass, so separate scrolls drift apart
                // instead of shining in step.
                shineAnimWaitTime = (float) (SCROLLSHINE_MIN_DELAY + Math.random() * SCROLLSHINE_MIN_DELAY);
            }
        }
    }

    /**
     * Empty hooks; ScrollItemClosed overrides both and calls them first.
     */
    public void show(Stage stage, Rectangle cellBounds) {
    }

    public void hide(Stage stage) {
    }

    /**
     * Does nothing while a tooltip already exists, so repeated touches do not stack popups until
     * hideTooltip clears the current one.
     */
    protected void showOpenedTooltip(int x, int y, Texture tipTex, BitmapFont tipFont) {
        if(scrollTooltip == null) {
            // The localized template takes the prepared name first and then the description, each
            // chosen by getName and getDesc for the current locale.
            String tip = String.format(MenuLocaleManager.getMenuLocaleUtils().getScrollLMtip(), TipTextProcessor.prepareTipName(getName()), getDesc());
            tip = TipTextProcessor.prepareTipText(tip);
            showTooltip(tip, x, y, tipTex, tipFont);
        }
    }

    protected void showClosedTooltip(int x, int y, Texture tipTex, BitmapFont tipFont) {
        if(scrollTooltip == null) {
            // The template's single argument is the number of stars needed to unlock the scroll.
            String tip = String.format(MenuLocaleManager.getMenuLocaleUtils().getClosedLMtip(), unlockStars);
            showTooltip(tip, x, y, tipTex, tipFont);
        }
    }

    protected void showCoinsTooltip(int x, int y, Texture tipTex, BitmapFont tipFont) {
        if(scrollTooltip == null) {
            String tip = MenuLocaleManager.getMenuLocaleUtils().getCoinsText();
            showTooltip(tip, x, y, tipTex, tipFont);
        }
    }

    /**
     * menuScreenUtils is fetched lazily because hideTooltip disposes and clears it, so every new
     * tooltip after a hide fetches it again. The tooltip size and nine-patch insets come from its
     * bounds, truncated to int, and x, y are the anchor point passed in by the caller.
     */
    private void showTooltip(String tip, int x, int y, Texture tipTex, BitmapFont tipFont) {
        if(menuScreenUtils == null)
            menuScreenUtils = MenuScreensManager.getMenuScreensUtils();
        int tooltipType = 4;
        scrollTooltip = new Tooltip(tooltipType, tipTex,
                                    (int) menuScreenUtils.getLmTooltipRgnBounds().width, (int) menuScreenUtils.getLmTooltipRgnBounds().height,
                                    (int) menuScreenUtils.getLmTooltipNinePatchBounds().x, (int) menuScreenUtils.getLmTooltipNinePatchBounds().y,
                                    (int) menuScreenUtils.getLmTooltipNinePatchBounds().width, (int) menuScreenUtils.getLmTooltipNinePatchBounds().height,
                                    x, y,
                                    tip, tipFont);
    }

    /**
     * Dereferences scrollTooltip directly, so call it only while isNeedShowTooltip returns true.
     */
    public void presentTooltip(SpriteBatch batch, BitmapFont tipFont) {
        scrollTooltip.present(batch, tipFont);
    }

    /**
     * Releases both the tooltip and the menu utils and nulls them; a second call finds both null
     * and does nothing.
     */
    public void hideTooltip() {
        if(scrollTooltip != null) {
            scrollTooltip.dispose();
            scrollTooltip = null;
        }
        if(menuScreenUtils != null) {
            menuScreenUtils.dispose();
            menuScreenUtils = null;
        }
    }

    public boolean isNeedShowTooltip() {
        return scrollTooltip != null;
    }

    /**
     * Drops the animation and image references and closes any open tooltip; no texture is disposed
     * here.
     */
    public void dispose() {
        scrollShineAnimation = null;
        curShineAnimFrame = null;
        shineImg = null;
        hideTooltip();
    }

    /**
     * Only the locale code "ru" selects the Russian text; any other code falls back to the English
     * fields, so the other language fields are not used for tooltips.
     */
    private String getName() {
        return GameUtils.getCurLocale().getLocaleCode().equals("ru") ? name_ru : name_en;
    }
    private String getDesc() {
        return GameUtils.getCurLocale().getLocaleCode().equals("ru") ? desc_ru : desc_en;
    }
}
