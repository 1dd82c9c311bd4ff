/*
 * Builds a panel pinned to the right edge of the world that shows amulet and scroll items in an
 * AmuletLayout, an open/close icon button and, when the items overflow, a scroller with up and
 * down scroll buttons. The constructor sizes the background sprite and computes two X positions:
 * collapsed, where only the open-button strip shows, and expanded. It places every child for the
 * collapsed position and then calls createAmuletsLayout. Touch, click and move events go through
 * the controls list, and the first widget that handles one stops the loop. movePanel tweens the X
 * position between the two limits through getLeftBottomCornerX/setLeftBottomCornerX, which shift
 * all children by the same delta.
 */
package com.jaltatec.bubblepiratequest.game.controls;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Quart;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.jaltatec.bubblepiratequest.game.config.ConfigManager;
import com.jaltatec.bubblepiratequest.game.config.GameLevelConfig;
import com.jaltatec.bubblepiratequest.game.entities.IAmuletsListener;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;
import com.jaltatec.bubblepiratequest.utils.InventoryUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.jaltatec.bubblepiratequest.game.physics.WorldConverter.WORLD_HEIGHT;
import static com.jaltatec.bubblepiratequest.game.physics.WorldConverter.WORLD_WIDTH;
import static com.jaltatec.bubblepiratequest.game.physics.WorldConverter.WX_OFFSET;
import static com.jaltatec.bubblepiratequest.game.physics.WorldConverter.convertToWorld;

/**
 * Panel that represents list of amulets, has scroller if required, slide functionality (slides out).
 *
 */
public class AmuletsPanel implements IButtonClickListener {
    /**
     * Item grid; createAmuletsLayout replaces it on every call.
     */
    private AmuletLayout layout;
    /**
     * Present only while the layout reports it needs scrolling; null otherwise, and render, move
     * and dispose check for that.
     */
    private Scroller scroller;
    private Stage stage;
    private List<InventoryUtils.amuletTypes> amulets;
    private List<InventoryUtils.ScrollTypes> scrolls;
    private IAmuletsListener amuletsListener;
    private BitmapFont amuletsFont;
    //Base controls
    private List<IWidget> controls;
    /**
     * One entry per AmuletPanelTextures constant; the value is null where the supplied texture map
     * has no such code.
     */
    private Map<AmuletPanelTextures, TextureRegion> amuletsTextures;
    /**
     * World width of the strip left on screen when the panel is collapsed; rightXLimit uses it.
     */
    private float openPanelButtonWidth;
    private Sprite layoutSprite;
    //BotLeft coordinate of main parent element of this compound element, calculated by properties from config + buttons states
    private float leftXLimit;
    private float rightXLimit;
    /**
     * Current left X of the panel; it equals rightXLimit exactly when collapsed, which movePanel
     * relies on.
     */
    private float layoutPositionX;
    private float layoutPositionY;
    private IconButton iconButton;
    private SimpleButton scrollUpButton;
    private SimpleButton scrollDownButton;
    /**
     * Scene-unit bounds handed to AmuletLayout: the band between the top of the down button and
     * the bottom of the up button, plus the scroll buttons' X.
     */
    private int bottomY;
    private int topY;
    private int scrollPaneX;

    public AmuletsPanel(Stage stage, Map<String, TextureRegion> textures, IButtonClickListener buttonClickListener,
                        BitmapFont font, IAmuletsListener iAmuletsListener, List<InventoryUtils.amuletTypes> amulets, List<InventoryUtils.ScrollTypes> scrolls) {
        this.stage = stage;
        this.amulets = amulets;
        this.scrolls = scrolls;
        this.amuletsListener = iAmuletsListener;
        this.amuletsFont = font;
        // Changes the color on the font object passed in, so other holders of the same BitmapFont
        // draw black too.
        amuletsFont.setColor(new Color(0, 0, 0, 1));
        controls = new ArrayList<IWidget>();
        GameLevelConfig.ControlsConfig config = ConfigManager.getOriginConfig().getControlsConfig();
        GameLevelConfig.OtherConfig otherConfig = ConfigManager.getOriginConfig().getOtherConfig();
        float scaleRationWidth = otherConfig.getSpritesWidthScaleRatio();
        float scaleRatioHeight = otherConfig.getSpritesHeightScaleRatio();

        amuletsTextures = getAmuletsTextures(textures);
        //Main panel element sprite
        openPanelButtonWidth = WorldConverter.convertToWorld(config.getPanelButtonWidth());
        layoutSprite = new Sprite(amuletsTextures.get(AmuletPanelTextures.AMULETS_LAYOUT));
        // Texture pixel size converted to world units before any config scaling.
        layoutSprite.setSize(WorldConverter.convertToWorld(layoutSprite.getWidth()), WorldConverter.convertToWorld(layoutSprite.getHeight()));
        // Scaling applies only when both ratios are non-zero, so a config that leaves either at
        // zero keeps the converted size.
        if (scaleRatioHeight != 0 && scaleRationWidth != 0) {
            layoutSprite.setSize(layoutSprite.getWidth() * scaleRationWidth, layoutSprite.getHeight() * scaleRatioHeight);
        }
        // Expanded position: the whole sprite fits left of the world edge, nudged right by six
        // scene units. With an edge at 100, a sprite width of 30 and a strip of 5, and ignoring
        // the nudge, this is 70, collapsed is 95, and a slide travels 25.
        leftXLimit = WORLD_WIDTH - WX_OFFSET - layoutSprite.getWidth() + convertToWorld(6);
        rightXLimit = WORLD_WIDTH - WX_OFFSET - openPanelButtonWidth + convertToWorld(6);

        // The panel always starts collapsed, so every child position below is computed for the
        // collapsed state.
        layoutPositionX = rightXLimit;
        // Centres the panel vertically.
        layoutPositionY = (WORLD_HEIGHT - layoutSprite.getHeight()) / 2.f;
        layoutSprite.setPosition(layoutPositionX, layoutPositionY);
        //Icon button
        TextureRegion closedButtonRegion = amuletsTextures.get(AmuletPanelTextures.OPEN_AMULETS_ICON);
        TextureRegion openButtonRegion = amuletsTextures.get(AmuletPanelTextures.CLOSE_PANEL_ICON_RIGHT);
        float iconButtonCenterX = layoutPositionX + openPanelButtonWidth / 2 + WorldConverter.convertToWorld(config.getAmuletsIconLeftOffset());
        float iconButtonCenterY = layoutPositionY + layoutSprite.getHeight() / 2 + WorldConverter.convertToWorld(config.getAmuletsIconUpOffset());
        // The icon button reports to the external listener, unlike the scroll buttons, which
        // report to this panel.
        iconButton = new IconButton(closedButtonRegion, openButtonRegion, new Vector2(iconButtonCenterX, iconButtonCenterY), buttonClickListener, Buttons.OPEN_AMULETS);
        controls.add(iconButton);
        //Up button
        TextureRegion scrollUpRegionDark = amuletsTextures.get(AmuletPanelTextures.NEXT_AMULET_UP);
        TextureRegion scrollUpRegionLight = amuletsTextures.get(AmuletPanelTextures.NEXT_AMULET_DOWN);
        Vector2 scrollUpButtonPosition = new Vector2();
        // Measured from the world edge, which at the collapsed position is where the part of the
        // sprite beyond the strip begins; the buttons sit halfway across that part.
        scrollUpButtonPosition.x = WORLD_WIDTH - WX_OFFSET + (layoutSprite.getWidth() - openPanelButtonWidth) / 2;
        scrollUpButtonPosition.y = layoutPositionY + layoutSprite.getHeight() * 0.9f;
        // Passing this panel as listener routes the scroll clicks to onButtonClick, which scrolls
        // the layout.
        scrollUpButton = new SimpleButton(scrollUpRegionDark, scrollUpRegionLight, this, scrollUpButtonPosition, Buttons.AMULET_SCROLL_UP);
        //Down button
        TextureRegion scrollDownRegionDark = amuletsTextures.get(AmuletPanelTextures.PREV_AMULET_UP);
        TextureRegion scrollDownRegionLight = amuletsTextures.get(AmuletPanelTextures.PREV_AMULET_DOWN);
        Vector2 scrollDownButtonPosition = new Vector2();
        scrollDownButtonPosition.x = scrollUpButtonPosition.x;
        scrollDownButtonPosition.y = layoutPositionY + layoutSprite.getHeight() * 0.1f;
        scrollDownButton = new SimpleButton(scrollDownRegionDark, scrollDownRegionLight, this, scrollDownButtonPosition, Buttons.AMULET_SCROLL_DOWN);

        // Computed once from the scroll buttons' construction-time geometry; every later
        // createAmuletsLayout call reuses these values.
        bottomY = (int) WorldConverter.convertToScene(scrollDownButton.getTopY());
        topY = (int) WorldConverter.convertToScene(scrollUpButton.getBottomY());
        scrollPaneX = (int) WorldConverter.convertToScene(scrollDownButtonPosition.x);

        createAmuletsLayout();
    }


    /**
     * Calling this again removes the old scroller and the scroll buttons from controls before
     * building the new layout; removeScrollBar disposes them entirely.
     */
    public void createAmuletsLayout() {
        // On the first call scroller is still null; removing null from the list changes nothing.
        controls.remove(scroller);
        if (scroller != null) {
            scroller.dispose();
        }
        scroller = null;
        // The scroll buttons are taken out before the rebuild so the add below cannot put them in
        // the list twice.
        controls.remove(scrollUpButton);
        controls.remove(scrollDownButton);
        //Amulet icons list
        layout = new AmuletLayout(stage, amuletsTextures, amulets, scrolls, bottomY, topY, scrollPaneX, amuletsFont, amuletsListener, this);
        // The layout is built at collapsed coordinates and shifted by the current offset from
        // collapsed; with the panel open in the example above, the shift is 70 - 95 = -25.
        layout.moveByX(layoutPositionX - rightXLimit);
        // The scroll buttons join the input list only when the items overflow; otherwise they stay
        // out of controls and render skips them while there is no scroller.
        if (layout.needScroll()) {
            createScrollBar();
            // createScrollBar also uses collapsed coordinates, so the scroller needs the same
            // shift.
            scroller.moveByX(layoutPositionX - rightXLimit);
            // Registered only after the scroller exists, because the layout is created before it.
            layout.registerScroll(scroller);
            controls.add(scrollUpButton);
            controls.add(scrollDownButton);
        }
    }

    /**
     * May be used when we need to show another set of level available amulets
     */
    public void changeAmuletsSet(List<InventoryUtils.amuletTypes> amulets) {
        // Only the amulets list is replaced; the scrolls stay as they were.
        this.amulets = amulets;
        createAmuletsLayout();
    }

    public void createScrollBar() {
        //Scrollbar
        TextureRegion scrollRegion = amuletsTextures.get(AmuletPanelTextures.SCROLL_BAR);
        TextureRegion knobRegion = amuletsTextures.get(AmuletPanelTextures.SCROLLER);

        Vector2 scrollCenter = new Vector2();
        // For the collapsed position this is the sprite's right edge minus a tenth of its width
        // (less the six-unit nudge); createAmuletsLayout then shifts it to the current position.
        scrollCenter.x = WORLD_WIDTH - WX_OFFSET + layoutSprite.getWidth() - openPanelButtonWidth - layoutSprite.getWidth() * 0.1f;
        scrollCenter.y = layoutPositionY + layoutSprite.getHeight() / 2;
        scroller = new Scroller(scrollRegion, knobRegion, scrollCenter, layout);
        // Adds to controls on each call, so callers first remove any earlier scroller, as
        // createAmuletsLayout does.
        controls.add(scroller);
    }

    /**
     * Just disposing scroll bar when there is no need in it
     */
    public void removeScrollBar() {
        // All three scroll widgets end up disposed and null; render and setLeftBottomCornerX check
        // for null afterwards.
        controls.remove(scroller);
        if (scroller != null) {
            scroller.dispose();
        }
        scroller = null;
        controls.remove(scrollDownButton);
        if (scrollDownButton != null) {
            scrollDownButton.dispose();
        }
        scrollDownButton = null;
        controls.remove(scrollUpButton);
        if (scrollUpButton != null) {
            scrollUpButton.dispose();
        }
        scrollUpButton = null;
    }

    private Map<AmuletPanelTextures, TextureRegion> getAmuletsTextures(Map<String, TextureRegion> textures) {
        Map<AmuletPanelTextures, TextureRegion> result = new HashMap<AmuletPanelTextures, TextureRegion>();
        for (AmuletPanelTextures texture : AmuletPanelTextures.values()) {
            // Looks each constant up by its code string; getCode can differ from the constant
            // name.
            result.put(texture, textures.get(texture.getCode()));
        }
        return result;
    }


    public boolean handleTouch(Vector2 coords) {
        boolean result = false;
        // List order sets priority: the icon button first, then the scroller, then the up and down
        // buttons when present.
        for (IWidget widget : controls) {
            if (widget == null) continue;
            boolean handled = widget.handleTouch(coords);
            if (handled) {
                result = true;
                break;
            }

        }
        return result;
    }

    public boolean handleClick(Vector2 coords) {
        boolean result = false;
        for (IWidget widget : controls) {
            if (widget == null) continue;
            boolean handled = widget.handleClick(coords);
            if (handled) {
                result = true;
                break;
            }

        }
        return result;
    }

    public boolean handleMove(Vector2 coords) {
        boolean result = false;
        for (IWidget widget : controls) {
            if (widget == null) continue;
            boolean handled = widget.handleMove(coords);
            if (handled) {
                result = true;
                break;
            }

        }
        return result;
    }

    /**
     * The item layout is not drawn here; renderAmuletsLayout draws it in a separate pass.
     */
    public void render(SpriteBatch batch) {
        layoutSprite.draw(batch);
        iconButton.render(batch);
        // The scroll buttons keep existing without a scroller, so drawing them also requires one,
        // matching their absence from controls.
        if (scroller != null && scrollDownButton != null) {
            scrollDownButton.render(batch);
        }
        if (scroller != null && scrollUpButton != null) {
            scrollUpButton.render(batch);
        }
        if (scroller != null) {
            scroller.render(batch);
        }

    }

    /**
     * Renders layout separately as it should be on top of arrows!
     */
    public void renderAmuletsLayout() {
        layout.render();
    }

    public void movePanel(TweenManager manager) {
        // Only an exact collapsed position opens the panel; open or mid-slide positions head back
        // to collapsed.
        float targetX = (layoutPositionX == rightXLimit) ? leftXLimit : rightXLimit;
        // Tween type 1 drives getLeftBottomCornerX/setLeftBottomCornerX
        Tween.to(this, 1, 0.5f).target(targetX).ease(Quart.OUT).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // The icon flips only on COMPLETE, so during the slide it keeps showing the
                // previous state.
                if (type == TweenCallback.COMPLETE) {
                    if (iconButton.isOpen()) {
                        iconButton.setOpen(false);
                    } else {
                        iconButton.setOpen(true);
                    }
                }
            }
        }).start(manager);
    }

    /**
     * Used for moving panel inner state
     */
    public float getLeftBottomCornerX() {
        return layoutPositionX;
    }

    /**
     * Move all our panel elements new position through delta
     *
     * @param leftBottomCornerX new coordinate to move panel to
     */
    public void setLeftBottomCornerX(float leftBottomCornerX) {
        // The delta is taken before the field is overwritten; moving from 95 to 70 gives -25 for
        // every child, keeping their offsets from the sprite.
        float deltaX = leftBottomCornerX - layoutPositionX;
        layoutPositionX = leftBottomCornerX;
        layoutSprite.setX(layoutPositionX);
        iconButton.moveByX(deltaX);
        layout.moveByX(deltaX);
        if (scrollDownButton != null) {
            scrollDownButton.moveByX(deltaX);
        }
        if (scrollUpButton != null) {
            scrollUpButton.moveByX(deltaX);
        }
        if (scroller != null) {
            scroller.moveByX(deltaX);
        }
    }


    @Override
    public void onButtonClick(Buttons buttonType) {
        // Only the two scroll buttons are handled here; OPEN_AMULETS goes to the listener given to
        // the icon button.
        if (buttonType.equals(Buttons.AMULET_SCROLL_DOWN)) {
            layout.scrollDown();
        } else if (buttonType.equals(Buttons.AMULET_SCROLL_UP)) {
            layout.scrollUp();
        }
    }

    public void dispose() {
        layoutSprite = null;
        iconButton.dispose();
        if (scrollUpButton != null) {
            scrollUpButton.dispose();
        }
        if (scrollDownButton != null) {
            scrollDownButton.dispose();
        }
        amuletsTextures.clear();
        amuletsTextures = null;
        // Released after the textures map is cleared.
        layout.dispose();

        if (scroller != null) {
            scroller.dispose();
        }
    }


    /**
     * Keys into the texture map passed to the constructor; the four scroll-button constants use
     * codes that match ButtonsTextures names rather than their own.
     */
    public enum AmuletPanelTextures {
        AMULETS_LAYOUT("AMULETS_LAYOUT"),
        AMULET_CELL("AMULET_CELL"),
        AMULET_OFF("AMULET_OFF"),
        AMULET_ON("AMULET_ON"),
        OPEN_AMULETS_ICON("OPEN_AMULETS_ICON"),
        AMULET_SWITCHER("AMULET_SWITCHER"),
        CLOSE_PANEL_ICON_RIGHT("CLOSE_PANEL_ICON_RIGHT"),
        WIND_AMULET_ICON("WIND_AMULET_ICON"),
        MULTICOLOR_AMULET_ICON("MULTICOLOR_AMULET_ICON"),
        OVERVIEW_AMULET_ICON("OVERVIEW_AMULET_ICON"),
        SKULL_AMULET_ICON("SKULL_AMULET_ICON"),
        FORESEE_AMULET_ICON("FORESEE_AMULET_ICON"),
        ACCURACY_AMULET_ICON("ACCURACY_AMULET_ICON"),
        NEXT_AMULET_UP("NEXT_AMULET_DARK"),
        NEXT_AMULET_DOWN("NEXT_AMULET_LIGHT"),
        PREV_AMULET_UP("PREVIOUS_AMULET_DARK"),
        PREV_AMULET_DOWN("PREVIOUS_AMULET_LIGHT"),
        SCROLLER("SCROLLER"),
        SCROLL_BAR("SCROLL_BAR");

        private String code;

        private AmuletPanelTextures(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

}
