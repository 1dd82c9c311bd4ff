/*
 * Builds a vertical column of amulet and scroll buttons inside a FlickScrollPane on the given
 * stage. Cell size comes from the cell texture, scaled by the configured sprite ratios. The pane
 * is as tall as the number of whole cells that fit between bottomY and topY, and it is centred in
 * that band and on centerX. Scroll requests only set a pixel counter and a direction; render()
 * then moves the pane by at most SCROLL_STEP pixels per frame, so it must run every frame. The
 * no-argument scroll methods also report to the Scroller, which must be set through registerScroll
 * before they are called.
 */
package com.jaltatec.bubblepiratequest.game.controls;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.FlickScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.jaltatec.bubblepiratequest.game.config.ConfigManager;
import com.jaltatec.bubblepiratequest.game.config.GameLevelConfig.OtherConfig;
import com.jaltatec.bubblepiratequest.game.entities.AmuletType;
import com.jaltatec.bubblepiratequest.game.entities.IAmuletsListener;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;
import com.jaltatec.bubblepiratequest.utils.InventoryUtils.ScrollTypes;
import com.jaltatec.bubblepiratequest.utils.InventoryUtils.amuletTypes;

import java.util.List;
import java.util.Map;

public class AmuletLayout {
    private final int AMULET_CELL_PADDING = 15;
    private final int SCROLL_LENGTH;

    /**
     * Frames over which one cell-sized scroll is spread. SCROLL_STEP is the integer quotient, e.g.
     * SCROLL_LENGTH 75 gives a step of 5 and 15 frames.
     */
    private final int SCROLL_DURATION = 15;
    private final int SCROLL_STEP;
    private Table table;

    private final int TOP_PADDING = 1;
    private final int BOTTOM_PADDING = 1;

    private Stage stage;
    private int buttonWidth;
    private int buttonHeight;

    /**
     * Pixels still to scroll in the current animation. isSettedScroll marks an animation as
     * pending, and scrollPositive true means scrollY grows, which is a scroll down.
     */
    private int scrollCounter;
    private boolean isSettedScroll;
    private boolean scrollPositive;

    private FlickScrollPane scrollPane;

    private Map<AmuletsPanel.AmuletPanelTextures, TextureRegion> textures;
    private BitmapFont font;
    private IAmuletsListener iAmuletsListener;
    private AmuletsPanel amuletsPanel;

    private Scroller scroller;

    public AmuletLayout(Stage stage, Map<AmuletsPanel.AmuletPanelTextures, TextureRegion> textures, List<amuletTypes> amulets, List<ScrollTypes> scrolls,
                        int bottomY, int topY, int centerX, BitmapFont font, IAmuletsListener iAmuletsListener, AmuletsPanel amuletsPanel) {

        this.textures = textures;
        this.iAmuletsListener = iAmuletsListener;
        this.amuletsPanel = amuletsPanel;
        this.stage = stage;
        this.font = font;
        TextureRegion buttonRegion = textures.get(AmuletsPanel.AmuletPanelTextures.AMULET_CELL);
        this.buttonHeight = buttonRegion.getRegionHeight();
        this.buttonWidth = buttonRegion.getRegionWidth();

        OtherConfig otherConfig = ConfigManager.getOriginConfig().getOtherConfig();
        float scaleRationWidth = otherConfig.getSpritesWidthScaleRatio();
        float scaleRatioHeight = otherConfig.getSpritesHeightScaleRatio();
        // Scaling applies only when both ratios are non-zero. The int fields truncate the float
        // product, so a height of 61 with ratio 0.5 becomes 30.
        if (scaleRatioHeight != 0 && scaleRationWidth != 0) {
            this.buttonHeight *=  scaleRatioHeight;
            this.buttonWidth *=  scaleRationWidth;
        }

        this.SCROLL_LENGTH = buttonHeight + AMULET_CELL_PADDING;
        this.SCROLL_STEP = SCROLL_LENGTH / SCROLL_DURATION;
        int scrollPanelMaxHeight = topY - bottomY;
        // Integer division keeps only whole cells. For example, a 400-pixel band with 75-pixel
        // cells fits 5 cells, so the pane is 375 high and sits (400-375)/2 = 12 pixels above
        // bottomY.
        int maxAmulets = scrollPanelMaxHeight / (buttonHeight + AMULET_CELL_PADDING);
        int scrollPaneHeight = maxAmulets * (buttonHeight + AMULET_CELL_PADDING);


        table = fillAmuletsButtons(amulets, scrolls);
        table.pad(TOP_PADDING, 0, BOTTOM_PADDING, 0);

        // After the base class finishes its flick handling, the release point is hit-tested. The
        // pane's onClick fires only when an AmuletButton lies under the pointer.
        scrollPane = new FlickScrollPane() {
            @Override
            public void touchUp(float x, float y, int pointer) {
                super.touchUp(x, y, pointer);
                Actor actor = scrollPane.hit(x, y);
                if (actor != null && actor instanceof AmuletButton) {
                    final AmuletButton button = (AmuletButton) actor;
                    button.onClick();
                }
            }
        };
        scrollPane.width = buttonWidth;
        scrollPane.height = scrollPaneHeight;
        scrollPane.x = centerX - scrollPane.width / 2;
        scrollPane.y = (scrollPanelMaxHeight - scrollPaneHeight)/2 + bottomY;

        scrollPane.setWidget(table);
        stage.addActor(scrollPane);
    }

    /**
     * True when the table's preferred height is larger than the visible pane, so not every cell is
     * visible.
     */
    public boolean needScroll()
    {
        return scrollPane.height < table.getPrefHeight();
    }

    /**
     * Called after an amulet is removed. Once the content fits in the pane, the panel is told to
     * drop its scroll bar.
     */
    public void onAmuletRemove()
    {
        if (scrollPane.height >= table.getPrefHeight())
        {
            amuletsPanel.removeScrollBar();
        }
    }

    /**
     * Content height beyond the pane. This value is negative when the content is shorter than the
     * pane.
     */
    public float getScrollingDistance()
    {
        return table.getPrefHeight() - scrollPane.height;
    }

    public void registerScroll(Scroller scroller)
    {
        this.scroller = scroller;
    }

    /**
     * Starts a one-cell animation toward a smaller scrollY and reports the step to the scroller as
     * a share of the scrollable distance. With SCROLL_LENGTH 75, a preferred height of 600 and a
     * pane of 375, that share is 75/225 ≈ 0.333. scrollDown reports the same value negated.
     */
    public void scrollUp()
    {
        isSettedScroll = true;
        scrollPositive = false;
        scrollCounter = SCROLL_LENGTH;

        // Move the scroll bar by the share of the scrollable distance
        float movePercent = scrollCounter / (table.getPrefHeight() - scrollPane.height);
        scroller.onScrollPaneMoved(movePercent);
    }

    public void scrollDown()
    {
        isSettedScroll = true;
        scrollPositive = true;
        scrollCounter = SCROLL_LENGTH;

        float movePercent = scrollCounter / (table.getPrefHeight() - scrollPane.height);
        scroller.onScrollPaneMoved(-movePercent);
    }

    /**
     * Scrolls an arbitrary pixel count without notifying the scroller. Calling it replaces any
     * animation still pending instead of adding to it.
     */
    public void scrollUp(int delta) {
        System.out.println("scrollUp "+delta);
        isSettedScroll = true;
        scrollPositive = false;
        scrollCounter = delta;
    }

    public void scrollDown(int delta) {
        System.out.println("scrollDown "+delta);
        isSettedScroll = true;
        scrollPositive = true;
        scrollCounter = delta;
    }

    /**
     * Turns a fraction of the table's laid-out height into pixels, truncated toward zero. The sign
     * picks the direction: -0.1 on a 600-pixel table gives -60, which calls scrollUp(60).
     */
    public void scrollOnPercent(float percent) {
        float contentHeight = table.height;
        int moveLength = (int) (percent * contentHeight);
        if (moveLength < 0)
            scrollUp(-moveLength);
        else
            scrollDown(moveLength);
    }

    /**
     * Ratio of visible height to total content height, e.g. 375/600 = 0.625. It exceeds 1 when
     * everything fits.
     */
    public float getScrollPercent() {
        return scrollPane.height / table.getPrefHeight();
    }

    /**
     * Converts the world-unit offset to scene pixels and shifts the pane horizontally only.
     */
    public void moveByX(float deltaX) {
        float delta = WorldConverter.convertToScene(deltaX);
        scrollPane.x = scrollPane.x + delta;
    }

    /**
     * Adds one row per amulet whose isAmuletShown is true, in list order, followed by the scroll
     * rows. Each row is a Group one cell wide and one cell plus padding high, holding its button
     * at the group origin.
     */
    private Table fillAmuletsButtons(List<amuletTypes> amulets, List<ScrollTypes> scrolls) {
        final Table table = new Table();
        table.setFillParent(false);

        table.row();

        for (amuletTypes type: amulets) {
            if (type.isAmuletShown())
            {
                Group group = new Group(type.toString());
                group.width = buttonWidth;
                group.height = buttonHeight + AMULET_CELL_PADDING;
                table.add(group);
                table.align(1);
                table.row();

                AmuletButton button = createAmuletButton(type);
                button.setiAmuletsListener(iAmuletsListener);
                group.addActor(button);
            }
        }
        // When both superball scrolls are present, they share a single combined button. Their
        // isScrollShown flags are not checked on this path, and no other scroll in the list gets a
        // row.
        if (scrolls.contains(ScrollTypes.Superball) && scrolls.contains(ScrollTypes.Superball_plus))
        {
            Group group = new Group(ScrollTypes.Superball.toString());
            group.width = buttonWidth;
            group.height = buttonHeight + AMULET_CELL_PADDING;
            table.add(group);
            table.align(1);
            table.row();

            // Both superball scrolls share a single button with their values summed
            AmuletButton button = createScrollButton(ScrollTypes.Superball, ScrollTypes.Superball.getScrollValue() + ScrollTypes.Superball_plus.getScrollValue());
            button.setiAmuletsListener(iAmuletsListener);
            group.addActor(button);
        }
        else {
            // Otherwise, every scroll whose isScrollShown is true gets its own row, in list order.
            for (ScrollTypes type: scrolls) {
                if (type.isScrollShown())
                {
                    Group group = new Group(type.toString());
                    group.width = buttonWidth;
                    group.height = buttonHeight + AMULET_CELL_PADDING;
                    table.add(group);
                    table.align(1);
                    table.row();

                    AmuletButton button = createScrollButton(type, type.getScrollValue());
                    button.setiAmuletsListener(iAmuletsListener);
                    group.addActor(button);
                }
            }
        }
        return table;
    }

    /**
     * Acts and draws the stage first, then applies one animation step. The new scroll position is
     * therefore drawn on the next frame.
     */
    public void render() {
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();

        if (isSettedScroll) {
            // The last step is clipped to what remains. With a step of 5 and a counter of 12, the
            // frames move 5, 5 and then 2 pixels.
            int delta = scrollCounter >= SCROLL_STEP ? SCROLL_STEP : scrollCounter;
            scrollCounter -= delta;
            delta = scrollPositive ? delta : -delta;
            scrollPane.setScrollY(scrollPane.getScrollY() + delta);
            // The animation ends once the counter is used up; until then the flag keeps each later
            // frame stepping.
            if (scrollCounter <= 0) {
                isSettedScroll = false;
            }
        }
    }

    /**
     * Both superball scroll types map to a MULTICOLOR counting button carrying the given value.
     * Any other scroll type throws an exception.
     */
    private AmuletButton createScrollButton(ScrollTypes type, int value)
    {
        switch (type) {
            case Superball:
            case Superball_plus:

                return new CountAmuletButton(value, AmuletType.MULTICOLOR,
                        textures.get(AmuletsPanel.AmuletPanelTextures.MULTICOLOR_AMULET_ICON), textures.get(AmuletsPanel.AmuletPanelTextures.AMULET_CELL),
                        textures.get(AmuletsPanel.AmuletPanelTextures.AMULET_SWITCHER), font, this);
            default:
                throw new IllegalArgumentException("no such amulet type");
        }
    }

    /**
     * Accuracy and Foresight become on/off switch buttons with their own on and off textures.
     * Observation, Wind and Skull become counting buttons that start from the enum's amulet value
     * and receive this layout. Any other type throws an exception.
     */
    private AmuletButton createAmuletButton(amuletTypes type) {
        AmuletButton button;
        switch (type) {
            case Amulet_of_Accuracy:
                button = new SwitchAmuletButton(AmuletType.ACCURACY,
                        textures.get(AmuletsPanel.AmuletPanelTextures.ACCURACY_AMULET_ICON), textures.get(AmuletsPanel.AmuletPanelTextures.AMULET_CELL),
                        textures.get(AmuletsPanel.AmuletPanelTextures.AMULET_SWITCHER),
                        textures.get(AmuletsPanel.AmuletPanelTextures.AMULET_ON), textures.get(AmuletsPanel.AmuletPanelTextures.AMULET_OFF));
                break;
            case Amulet_of_Observation:

                button = new CountAmuletButton(amuletTypes.Amulet_of_Observation.getAmuletValue(), AmuletType.OVERVIEW,
                        textures.get(AmuletsPanel.AmuletPanelTextures.OVERVIEW_AMULET_ICON), textures.get(AmuletsPanel.AmuletPanelTextures.AMULET_CELL),
                        textures.get(AmuletsPanel.AmuletPanelTextures.AMULET_SWITCHER), font, this);
                break;
            case Amulet_of_Wind:
                button = new CountAmuletButton(amuletTypes.Amulet_of_Wind.getAmuletValue(), AmuletType.WIND,
                        textures.get(AmuletsPanel.AmuletPanelTextures.WIND_AMULET_ICON), textures.get(AmuletsPanel.AmuletPanelTextures.AMULET_CELL),
                        textures.get(AmuletsPanel.AmuletPanelTextures.AMULET_SWITCHER), font, this);
                break;
            case Amulet_of_Foresight:
                button = new SwitchAmuletButton(AmuletType.FORESEE,
                        textures.get(AmuletsPanel.AmuletPanelTextures.FORESEE_AMULET_ICON), textures.get(AmuletsPanel.AmuletPanelTextures.AMULET_CELL),
                        textures.get(AmuletsPanel.AmuletPanelTextures.AMULET_SWITCHER),
                        textures.get(AmuletsPanel.AmuletPanelTextures.AMULET_ON), textures.get(AmuletsPanel.AmuletPanelTextures.AMULET_OFF));
                break;
            case Amulet_of_Skull:
                button = new CountAmuletButton(amuletTypes.Amulet_of_Skull.getAmuletValue(), AmuletType.SKULL,
                        textures.get(AmuletsPanel.AmuletPanelTextures.SKULL_AMULET_ICON), textures.get(AmuletsPanel.AmuletPanelTextures.AMULET_CELL),
                        textures.get(AmuletsPanel.AmuletPanelTextures.AMULET_SWITCHER), font, this);
                break;
            default:
                throw new IllegalArgumentException("no such amulet type");
        }
        return button;
    }

    /**
     * Clears only the pane, table and font references. The stage, textures, listener and panel
     * stay referenced, and the pane is not removed from the stage here.
     */
    public void dispose() {
        scrollPane = null;
        table = null;
        font = null;
    }
}
