/*
 * A modal popup that offers to unlock one chest either for in-game coins or through a real-money
 * billing purchase, drawn over a darkened screen. The constructor loads four fonts, builds sprites
 * and buttons from a texture atlas and positions them against the screen size, then measures the
 * texts and places them relative to those buttons. It also takes over Gdx input while remembering
 * the previous processor. Touches are flipped to a bottom-left origin and routed to the three
 * buttons, and a release on one of them buys with coins, starts a billing purchase or closes.
 * dispose notifies the listener, unloads the atlas and hands input back.
 */
package com.jaltatec.bubblepiratequest.popup;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jaltatec.bubblepiratequest.billing.BillingMessages;
import com.jaltatec.bubblepiratequest.controls.AnimatedButton;
import com.jaltatec.bubblepiratequest.goods.Inventory;
import com.jaltatec.bubblepiratequest.interfaces.IBillingUIListener;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.start.BPQGameLoader;
import com.jaltatec.bubblepiratequest.utils.GameScreenStringUtils;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;
import com.jaltatec.bubblepiratequest.utils.StringSplitter;
import com.jaltatec.bubblepiratequest.utils.StringUtils;

/**
 * Extending InputAdapter means only the key and touch handlers overridden below react.
 * IBillingUIListener supplies the onPurchaseStateChange callback used after an Android purchase.
 */
public class UnlockChestPopup extends InputAdapter implements IBillingUIListener{

    //Texture atlas region names of the popup components
    private final String SCROLL = "scroll";
    private final String TREASURE = "treasure";
    private final String GRAY_BTN = "gray_btn";
    private final String GRAY_BTN_ACTIVE = "gray_btn_active";
    private final String WOOD_BTN = "wood_btn";
    private final String WOOD_BTN_ACTIVE = "wood_btn_active";
    private final String COIN = "coin";
    private final String CLOSE_BTN = "close_btn";
    private final String CLOSE_BTN_ACTIVE = "close_btn_active";

    private BPQGame game;
    private Inventory chest;
    private BitmapFont titleFont;
    private BitmapFont descriptionFont;
    private BitmapFont buttonLabelFont;
    private BitmapFont priceFont;
    /**
     * Shared by all four fonts through preparePopupFonts.
     */
    private Color brownTextColor = new Color(0.33725f, 0.12159f, 0.0f, 1);
    /**
     * Half-transparent black set on the ShapeRenderer and filled over the whole screen in render.
     * Blending must be on for the 0.5 alpha to dim the screen behind the popup.
     */
    private Color darkOverlayColor = new Color(0.0f, 0.0f, 0.0f, 0.5f);

    private Sprite scrollSprite;
    private Sprite treasureSprite;
    private Sprite chestSprite;
    private AnimatedButton buyForCacheButton;
    private AnimatedButton buyForInGameCurrencyButton;
    private AnimatedButton closeButton;
    private Sprite coinSprite;

    /**
     * Text positions are computed once in setupTextCoordinates, in screen pixels with a
     * bottom-left origin. Nothing recomputes them after a resize.
     */
    private float titleTextX, titleTextY;
    private float descTextX, descTextY;
    private float buyForCacheTextX, buyForCacheTextY;
    private float cachePriceTextX, cachePriceTextY;
    private float buyForInGameTextX, buyForInGameTextY;
    private float inGamePriceTextX, inGamePriceTextY;

    private String chestTitle;
    private String chestDescription;
    private String buyForText;
    private String priceRealText;
    private String priceInGameText;

    private ShapeRenderer shapeRenderer;
    /**
     * Whatever processor was active before the popup opened. dispose puts it back.
     */
    private InputProcessor storedInputProcessor;
    private PopupDisposedListener popupDisposedListener;

    public UnlockChestPopup(BPQGame game,
                            Inventory chest,
                            PopupDisposedListener popupDisposedListener){
        this.game = game;
        this.chest = chest;
        this.popupDisposedListener = popupDisposedListener;
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setColor(darkOverlayColor);
        preparePopupFonts(game);

        /**
         * Order of popup component creating here is important.
         * First create all fonts for later using, then create the rest of components.
         * Last by all set text fields texts depending on which chest we want unlock.
         * Then setup all text components coordinates (accordingly to scrollSprite size and chest position)
         */

        BPQGameLoader graphicsLoader = game.getGraphicsLoader();
        // The same path is fetched again in dispose to unload this atlas.
        String unlockChestPopupPackPath = MenuScreensManager.getMenuScreensUtils().getUnlockChestPopupPackPath();
        // The chest's params string is used directly as the atlas region name for the chest
        // sprite.
        initPopupComponents(graphicsLoader, unlockChestPopupPackPath, chest.getParams());
        // The current processor must be read before it is replaced on the next line, or it could
        // not be restored.
        storedInputProcessor = Gdx.input.getInputProcessor();
        Gdx.input.setInputProcessor(this);

        chestTitle = chest.getName();
        chestDescription = chest.getDescription();
        buyForText = GameScreenStringUtils.getUnlockForText();
        // String concatenation turns the price into its string form followed by a dollar sign.
        priceRealText = "" + chest.getPrice() + "$";
        priceInGameText = Integer.valueOf(chest.getHcPrice()).toString();
        // This must run after initPopupComponents, because it reads the sprite and button
        // positions set there.
        setupTextCoordinates();
    }

    /**
     * Each font comes from the graphics loader at a size given by MenuScreensUtils and is tinted
     * the same brown. Both the title and the button labels use the pirate font.
     */
    private void preparePopupFonts(BPQGame game){
        MenuScreensUtils popupUtils = MenuScreensManager.getMenuScreensUtils();
        titleFont = game.getGraphicsLoader().getFont(StringUtils.pirateFontPath, popupUtils.getLpScrollsTitleFontSize());
        titleFont.setColor(brownTextColor);
        descriptionFont = game.getGraphicsLoader().getFont("data/font/myriadproregular.ttf", popupUtils.getTooltipFontSize());
        descriptionFont.setColor(brownTextColor);
        buttonLabelFont = game.getGraphicsLoader().getFont(StringUtils.pirateFontPath, popupUtils.getCollectionSmallFontSize());
        buttonLabelFont.setColor(brownTextColor);
        priceFont = game.getGraphicsLoader().getFont("data/font/hobostd.ttf", popupUtils.getLpPriceFontSize());
        priceFont.setColor(brownTextColor);
    }

    private void setupTextCoordinates(){
        // The description is wrapped at about 27 characters per line before it is drawn.
        // drawMultiLine then breaks lines at the inserted newlines.
        int lineToStringLength = 27;
        chestDescription = StringSplitter.setNewlinesAccordingToLength(chestDescription, lineToStringLength);

        BitmapFont.TextBounds titleTextBounds = titleFont.getBounds(chestTitle);
        // Centres the title horizontally. For example, a screen 800 wide and a title 200 wide give
        // x = 300.
        titleTextX = (Gdx.graphics.getWidth() - titleTextBounds.width) / 2;
        // BitmapFont.draw treats y as the top of the text, so the title's top sits one text height
        // below the scroll's upper edge.
        titleTextY = scrollSprite.getY() + scrollSprite.getHeight() - titleTextBounds.height;

        //Set description center position to center of the middle of the scroll, between title and cache button
        float descriptionCenterY = (titleTextY + buyForCacheButton.getY() + buyForCacheButton.getHeight()) / 2;

        // drawMultiLine is called with an alignment width of 0 and CENTER, so each line is centred
        // on this x.
        descTextX = Gdx.graphics.getWidth() / 2;
        // drawMultiLine takes this y as the top of the first line of the block.
        descTextY = descriptionCenterY;

        BitmapFont.TextBounds cacheLabelTextBounds = buttonLabelFont.getBounds(buyForText);
        BitmapFont.TextBounds cachePriceBounds = priceFont.getBounds(priceRealText);
        // Adds a gap of 5% of the label width between the label and the price. For example, a
        // label 100 wide and a price 40 wide give 145 in total, so the label starts 72.5 left of
        // the button centre and the price starts 105 after the label's x.
        float spaceProportionKoeficient = 1.05f;
        float fullCacheLabelPriceLength = cacheLabelTextBounds.width * spaceProportionKoeficient
                + cachePriceBounds.width;
        buyForCacheTextX = buyForCacheButton.getX() + buyForCacheButton.getWidth() / 2 - fullCacheLabelPriceLength / 2;
        // The label and the price use different fonts, so they get different heights within the
        // button: 55% and 60% of it.
        buyForCacheTextY = buyForCacheButton.getY() + buyForCacheButton.getHeight() * 0.55f;
        cachePriceTextX = buyForCacheTextX + cacheLabelTextBounds.width * spaceProportionKoeficient;
        cachePriceTextY = buyForCacheButton.getY() + buyForCacheButton.getHeight() * 0.6f;

        BitmapFont.TextBounds inGameCurLabelTextBounds = buttonLabelFont.getBounds(buyForText);
        BitmapFont.TextBounds inGameCurPriceBounds = priceFont.getBounds(priceInGameText);
        // The coin button's row holds the label, the price and the coin icon. The label and the
        // price each get the 5% gap before the total is centred on the wood button.
        float inGameCurFullWidth = inGameCurLabelTextBounds.width * spaceProportionKoeficient
                + inGameCurPriceBounds.width * spaceProportionKoeficient
                + coinSprite.getWidth();
        buyForInGameTextX =  buyForInGameCurrencyButton.getX() + buyForInGameCurrencyButton.getWidth() / 2
                - inGameCurFullWidth / 2;
        buyForInGameTextY = buyForInGameCurrencyButton.getY() + buyForInGameCurrencyButton.getHeight() * 0.65f;
        inGamePriceTextX = buyForInGameTextX + inGameCurLabelTextBounds.width * spaceProportionKoeficient;
        inGamePriceTextY = buyForInGameCurrencyButton.getY() + buyForInGameCurrencyButton.getHeight() * 0.71f;

        // Overrides only the coin's x set in initPopupComponents, moving it just after the price
        // and its gap. The integer-snapped y stays as it was.
        coinSprite.setX(inGamePriceTextX
                + inGameCurPriceBounds.width * spaceProportionKoeficient);
    }

    /**
     * Each sprite takes the size of its atlas region. The chest and the treasure are stacked on
     * top of the scroll, and the whole group is centred on screen.
     */
    private void initPopupComponents(BPQGameLoader loader, String atlasssPath, String chestRegionStringCode){
        TextureAtlas atlas = loader.getTextureAtlas(atlasssPath);
        scrollSprite = new Sprite(atlas.findRegion(SCROLL));
        treasureSprite = new Sprite(atlas.findRegion(TREASURE));
        chestSprite = new Sprite(atlas.findRegion(chestRegionStringCode));
        coinSprite = new Sprite(atlas.findRegion(COIN));

        TextureRegion grayButtonUpRegion = atlas.findRegion(GRAY_BTN);
        TextureRegion grayButtonDownRegion = atlas.findRegion(GRAY_BTN_ACTIVE);
        buyForCacheButton = new AnimatedButton(grayButtonUpRegion, grayButtonDownRegion);

        TextureRegion woodButtonUpRegion = atlas.findRegion(WOOD_BTN);
        TextureRegion woodButtonDownRegion = atlas.findRegion(WOOD_BTN_ACTIVE);
        buyForInGameCurrencyButton = new AnimatedButton(woodButtonUpRegion, woodButtonDownRegion);

        TextureRegion closeButtonUp = atlas.findRegion(CLOSE_BTN);
        TextureRegion closeButtonDown = atlas.findRegion(CLOSE_BTN_ACTIVE);
        closeButton = new AnimatedButton( closeButtonUp, closeButtonDown);

        //Setup prefabricated components sizes
        float scrollHeight = scrollSprite.getHeight();
        float scrollWidth = scrollSprite.getWidth();
        float chestHeight = chestSprite.getHeight();
        float chestWidth = chestSprite.getWidth();
        float treasureHeight = treasureSprite.getHeight();
        float treasureWidth = treasureSprite.getWidth();

        // The treasure overlaps the scroll by half its own height, and the chest sinks into the
        // scroll by a fifth of its height.
        float treasureYCorrection = treasureHeight * 0.5f;
        float chestYCorrection = chestHeight * 0.2f;
        float totalPopupWidth = scrollSprite.getWidth();
        // For example, a scroll 400 high, a chest 200 high and a treasure 100 high give 400 + 200
        // − 50 = 350. On a screen 480 high the popup bottom is then at 65.
        float totalPopupHeight = scrollHeight + chestHeight - treasureYCorrection;
        float popupBottomY = (Gdx.graphics.getHeight() - totalPopupHeight) / 2;
        float popupLeftX = (Gdx.graphics.getWidth() - totalPopupWidth) / 2;

        //Align assets according this sizes
        scrollSprite.setPosition(popupLeftX, popupBottomY);

        float treasureSpriteX = (Gdx.graphics.getWidth() - treasureWidth) / 2;
        float treasureSpriteY = popupBottomY + scrollHeight - treasureYCorrection;
        treasureSprite.setPosition(treasureSpriteX, treasureSpriteY);

        float chestSpriteX = (Gdx.graphics.getWidth() - chestWidth) / 2;
        float chestSpriteY = popupBottomY + scrollHeight - chestYCorrection;
        chestSprite.setPosition(chestSpriteX, chestSpriteY);

        float woodButtonX = (Gdx.graphics.getWidth() - buyForInGameCurrencyButton.getWidth()) / 2;
        // The wood (coin) button sits at 30% of the scroll's height. The gray (cash) button goes
        // above it, 1.1 wood-button heights higher.
        float woodButtonY = popupBottomY + scrollHeight * 0.3f;
        buyForInGameCurrencyButton.setPosition(woodButtonX, woodButtonY);

        float grayButtonX = (Gdx.graphics.getWidth() - buyForCacheButton.getWidth()) / 2;
        float grayButtonY = woodButtonY + buyForInGameCurrencyButton.getHeight() * 1.1f;
        buyForCacheButton.setPosition(grayButtonX, grayButtonY);

        // Casting to int snaps the coin to whole pixels. Its x is later replaced in
        // setupTextCoordinates.
        float coinX = (int)(woodButtonX + buyForInGameCurrencyButton.getWidth() - coinSprite.getWidth());
        float coinY = (int)(woodButtonY + buyForInGameCurrencyButton.getHeight() / 2 - coinSprite.getHeight() * 0.45f);
        coinSprite.setPosition(coinX, coinY);

        // Places the close button near the scroll's top-right corner, at 88% across and 91% up.
        float closeButtonX = popupLeftX + scrollWidth * 0.88f;
        float closeButtonY = popupBottomY + scrollHeight * 0.91f;
        closeButton.setPosition(closeButtonX, closeButtonY);
    }

    public void render(SpriteBatch batch){
        Gdx.gl20.glEnable(GL20.GL_BLEND);
        // The overlay is drawn before batch.begin, because a ShapeRenderer and a SpriteBatch
        // cannot be drawing at the same time.
        shapeRenderer.begin(ShapeRenderer.ShapeType.FilledRectangle);
        shapeRenderer.filledRect(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        shapeRenderer.end();

        batch.begin();
        // Draw order sets the layering. The scroll is drawn after the treasure and the chest, so
        // it covers the parts of them that overlap it, and the texts come last so they sit on top
        // of everything.
        treasureSprite.draw(batch);
        chestSprite.draw(batch);
        scrollSprite.draw(batch);
        buyForCacheButton.render(batch);
        buyForInGameCurrencyButton.render(batch);
        closeButton.render(batch);
        coinSprite.draw(batch);
        titleFont.draw(batch, chestTitle, titleTextX, titleTextY);
        descriptionFont.drawMultiLine(batch, chestDescription, descTextX, descTextY, 0, BitmapFont.HAlignment.CENTER);
        buttonLabelFont.draw(batch, buyForText, buyForCacheTextX, buyForCacheTextY);
        buttonLabelFont.draw(batch, buyForText, buyForInGameTextX, buyForInGameTextY);
        priceFont.draw(batch, priceRealText, cachePriceTextX, cachePriceTextY);
        priceFont.draw(batch, priceInGameText, inGamePriceTextX, inGamePriceTextY);

        batch.end();
    }

    /**
     * The listener is notified before the atlas is unloaded and the stored input processor is
     * restored.
     */
    public void dispose(){
        if(popupDisposedListener != null){
            popupDisposedListener.onPopupDisposed();
        }

        String unlockChestPopupPackPath = MenuScreensManager.getMenuScreensUtils().getUnlockChestPopupPackPath();
        game.getGraphicsLoader().unloadTextureAtlas(unlockChestPopupPackPath);

        Gdx.input.setInputProcessor(storedInputProcessor);
    }

    @Override
    public boolean keyUp(int keycode) {
        boolean process = false;
        // Only the back key is handled. It closes the popup and consumes the event, and every
        // other key passes through unhandled.
        boolean isButtonBack = (keycode == Input.Keys.BACK);
        if (isButtonBack) {
            dispose();
            process = true;
        }

        return process;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Gdx reports touches with y growing downward from the top, so y is flipped to match the
        // sprite and button coordinates.
        y = Gdx.graphics.getHeight() - y;
        // Short-circuit evaluation stops at the first button that reports the hit, so at most one
        // button takes the press.
        boolean isButtonDown = buyForCacheButton.handleTouchDown(x, y) ||
                buyForInGameCurrencyButton.handleTouchDown(x, y) ||
                closeButton.handleTouchDown(x, y);
        return isButtonDown;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        y = Gdx.graphics.getHeight() - y;
        // Calls handleTouchDown again with the drag position, so the buttons are re-tested as the
        // finger moves.
        boolean isTouchOverButton = buyForCacheButton.handleTouchDown(x, y) ||
                buyForInGameCurrencyButton.handleTouchDown(x, y) ||
                closeButton.handleTouchDown(x, y);

        return isTouchOverButton;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        boolean clicked = false;

        y = Gdx.graphics.getHeight() - y;
        // The buttons are tried in order, coin first, then cash, then close, and only the first
        // one that accepts the release acts.
        if (buyForInGameCurrencyButton.handleTouchUp(x, y)) {
            buyChestForInGame();
            clicked = true;
        } else if (buyForCacheButton.handleTouchUp(x, y)) {
            buyChestForCache();
            clicked = true;
        } else if (closeButton.handleTouchUp(x, y)) {
            dispose();
            clicked = true;
        }

        return clicked;
    }

    private void buyChestForInGame(){
        // If the coin balance is below the chest's coin price, nothing happens and the popup stays
        // open.
        int money = game.getDbAdapter().getMoney();
        if (money >= chest.getHcPrice()) {
            // The money update takes a signed delta. For example, a balance of 500 and a price of
            // 300 give updateMoney(-300). The chest's inventory state is then set to 1 and its
            // level marked opened before the popup closes.
            game.getDbAdapter().updateMoney(-chest.getHcPrice());
            game.getDbAdapter().updateInventoryState(chest.getId(), 1);
            game.getDbAdapter().updateChestLevelAsOpened(chest.getId());
            dispose();
        }
    }

    private void buyChestForCache(){
        // When buyChest returns true, the flow depends on the platform. On Android the popup waits
        // for onPurchaseStateChange, on Desktop it closes at once, and on any other platform it
        // stays open with no listener registered.
        if(game.getBillingHelper().buyChest(chest.getId())) {
            if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {
                game.getBillingHelper().addUIListener(this);
            }

            if(Gdx.app.getType().equals(Application.ApplicationType.Desktop)){
                dispose();
            }
        }else{
            BillingMessages.getMessage(0, GameUtils.getCurLocale());
        }

    }

    @Override
    public void onPurchaseStateChange(String itemId) {
        // The listener is removed before disposing so the closed popup gets no further billing
        // callbacks. The itemId is not used.
        if(Gdx.app.getType().equals(Application.ApplicationType.Android)){
            game.getBillingHelper().removeUIListener(this);
        }
        dispose();
    }


    /**
     * Called at the start of dispose. It may be null, in which case it is skipped.
     */
    public interface PopupDisposedListener{
        public void onPopupDisposed();
    }
}
