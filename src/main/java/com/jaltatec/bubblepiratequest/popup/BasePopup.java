/*
 * Base for modal popups on a scene2d stage. The constructor puts an input multiplexer in place
 * with the popup ahead of the stage, so the popup sees each event first and swallows any it
 * returns true for. Subclasses build their graphics through the creation helpers and register them
 * with addPermanentActor, addButton and defineBackground. While startWaiting's overlay is up, all
 * input is swallowed and the back key is ignored. dispose restores the earlier input processor,
 * removes the overlay and every registered actor, then notifies the listener.
 */
package com.jaltatec.bubblepiratequest.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Forever;
import com.badlogic.gdx.scenes.scene2d.actions.RotateBy;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Scaling;
import com.jaltatec.bubblepiratequest.bg.Background1Image;
import com.jaltatec.bubblepiratequest.bg.BackgroundImageManager;
import com.jaltatec.bubblepiratequest.settings.SettingsData;
import com.jaltatec.bubblepiratequest.shop.ShopDescription;
import com.jaltatec.bubblepiratequest.shop.ShopDescription.TextureRegionDescription;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;

import java.util.ArrayList;

/**
 * Events this class returns true for stop in the multiplexer; false lets the stage handle them,
 * which is how registered buttons receive clicks.
 */
public abstract class BasePopup implements InputProcessor {
    protected Background1Image background;
    /**
     * Every actor listed here is removed from the stage in dispose, so anything a subclass adds
     * without registering it stays on the stage after the popup closes.
     */
    protected final ArrayList<Actor> permanentActors = new ArrayList<>();
    /**
     * Only used for hit tests in touchDown and touchUp; addButton does not add the button to the
     * stage.
     */
    private final ArrayList<com.badlogic.gdx.scenes.scene2d.ui.Button> buttons = new ArrayList<>();
    /**
     * Captured before the multiplexer is set, so it holds whatever processor was active when the
     * popup opened.
     */
    private final InputProcessor savedInputProcessor;
    protected final BPQGame game;
    /**
     * May be null; dispose checks before calling it.
     */
    protected final IPopupIsClosedListener popupIsClosedListener;
    protected final Stage stage;
    protected MenuScreensUtils menuScreenUtils;

    public interface IPopupIsClosedListener {
        void popupIsClosed();
    }

    // coefficients to change positions of popup's graphics
    protected final float deltaW;
    protected final float deltaH;


    /**
     * Multiplies pads and sizes from the texture descriptions; at 1.0 the scale helpers and
     * createImageButton's resize branch are skipped.
     */
    protected final float screenScaleFactor;


    ////////////////////////////////////////////////////////////////////////////////////////////
    // constructor
    ////////////////////////////////////////////////////////////////////////////////////////////

    public BasePopup(BPQGame game, Stage stage, IPopupIsClosedListener popupIsClosedListener,
                     float screenScaleFactor) {
        this.game = game;
        this.popupIsClosedListener = popupIsClosedListener;
        this.stage = stage;


        // Must be set before startWaiting, which reads the tip background and wheel regions from
        // it.
        menuScreenUtils = MenuScreensManager.getMenuScreensUtils();
        deltaW = GameUtils.getRightOffset() / 2.0f;// shift popup graphics horizontally according to the device's screen resolution
        deltaH = GameUtils.getBottomOffset() / 2.0f;// shift popup graphics vertically according to the device's screen resolution
        this.screenScaleFactor = screenScaleFactor;

        //-----------save current input processor----------------------------------------------------
        savedInputProcessor = Gdx.input.getInputProcessor();

        //-----------set multiplexer-----------------------------------------------------------------
        Gdx.input.setInputProcessor(new InputMultiplexer(this, stage));
    }


    ////////////////////////////////////////////////////////////////////////////////////////////
    // disposing
    ////////////////////////////////////////////////////////////////////////////////////////////

    public void dispose() {
        // Each call replays the sound and notifies the listener again; on a second call the actor
        // list is already empty.
        playButtonSound();

        // return the input processor back
        Gdx.input.setInputProcessor(savedInputProcessor);

        // The overlay is not in permanentActors, so it must be removed here or it would stay on
        // the stage.
        if (waitingIsOn()) {
            stopWaiting();
        }

        for (Actor actor : permanentActors) {
            stage.removeActor(actor);
        }
        permanentActors.clear();

        // Called last, after input and actors are restored, so the listener sees the screen as it
        // was before the popup opened.
        if (popupIsClosedListener != null)
            popupIsClosedListener.popupIsClosed();

        System.out.println("base popup disposed");
    }

    /**
     * Registers the actor for removal in dispose and adds it to the stage at once.
     */
    protected void addPermanentActor(Actor actor) {
        permanentActors.add(actor);
        stage.addActor(actor);
    }

    /**
     * Adds to the list only, because defineBackground has already put the background on the stage
     * through addToStage; the right half is optional and skipped when null.
     */
    private void addPermanentBGActor(Background1Image bg) {
        permanentActors.add(bg.getBGl());
        if (bg.getBGr() != null) {
            permanentActors.add(bg.getBGr());
        }
    }

    protected void addButton(com.badlogic.gdx.scenes.scene2d.ui.Button button) {
        buttons.add(button);
    }


    ////////////////////////////////////////////////////////////////////////////////////////////
    // help functions
    ////////////////////////////////////////////////////////////////////////////////////////////
    protected float scale(float value) {
        // Returns value times the factor, e.g. 40 at factor 1.5 gives 60; at factor 1.0 the value
        // is returned unchanged.
        if (screenScaleFactor != 1.0f) {
            return value * screenScaleFactor;
        }
        return value;
    }


    ////////////////////////////////////////////////////////////////////////////////////////////
    // base functions
    ////////////////////////////////////////////////////////////////////////////////////////////
    protected TextureRegion defineTextureRegion(TextureRegionDescription regionDescription) {
        // Cuts the rectangle at (rx, ry) with size rw x rh out of the texture the graphics loader
        // returns for the path.
        String texturePath = regionDescription.getTexturePath();
        Texture texture = game.getGraphicsLoader().getTexture2(texturePath);
        TextureRegion tr = new TextureRegion(texture, regionDescription.getRx(), regionDescription.getRy(),
                regionDescription.getRw(),
                regionDescription.getRh());
        return tr;
    }

    protected void defineBackground(TextureRegionDescription backgroundDescription,
                                    TextureRegionDescription background2Description) {
        // With a null second description only a single background is built: a null texture and -1
        // for every region value are passed instead.
        if (background2Description != null) {
            background = BackgroundImageManager.getBackgroundImage(
                    game.getGraphicsLoader().getTexture2(backgroundDescription.getTexturePath()),
                    backgroundDescription.getRx(),
                    backgroundDescription.getRy(),
                    backgroundDescription.getRw(),
                    backgroundDescription.getRh(),
                    game.getGraphicsLoader().getTexture2(background2Description.getTexturePath()),
                    background2Description.getRx(),
                    background2Description.getRy(),
                    background2Description.getRw(),
                    background2Description.getRh(),
                    screenScaleFactor,
                    false,
                    false);
        } else {
            background = BackgroundImageManager.getBackgroundImage(
                    game.getGraphicsLoader().getTexture2(backgroundDescription.getTexturePath()),
                    backgroundDescription.getRx(),
                    backgroundDescription.getRy(),
                    backgroundDescription.getRw(),
                    backgroundDescription.getRh(),
                    null,
                    -1,
                    -1,
                    -1,
                    -1,
                    screenScaleFactor,
                    false,
                    false);
        }
        // Must run before any createImageButton or coefY createLabel call, since those read
        // background.getBGl() for their position.
        background.addToStage(stage);
        addPermanentBGActor(background);
    }


    protected Image createImage(TextureRegionDescription regionDescription) {
        TextureRegion tr = defineTextureRegion(regionDescription);
        Image image = new Image(tr);
        image.scaleX = screenScaleFactor;
        image.scaleY = screenScaleFactor;
        // The pad gives the centre point in screen space: e.g. pad 100 at factor 2 with a 50-pixel
        // region gives x = 200 - deltaW - 50 after the image is scaled to 100 wide.
        float x = regionDescription.getLeftPad() * screenScaleFactor;
        float y = regionDescription.getBottomPad() * screenScaleFactor;
        float w = image.width * screenScaleFactor;
        float h = image.height * screenScaleFactor;
        // Truncated to whole pixels after centring on the pad point.
        image.x = (int) (x - deltaW - w * 0.5f);
        image.y = (int) (y - deltaH - h * 0.5f);
        return image;
    }

    /**
     * Unlike the description overload, x and y are taken as the lower-left corner with no centring
     * and no offset.
     */
    protected Image createImage(TextureRegion tr, float x, float y) {
        Image image = new Image(tr);
        image.scaleX = screenScaleFactor;
        image.scaleY = screenScaleFactor;

        image.x = (int) x;
        image.y = (int) y;
        return image;
    }

    protected ImageButton createImageButton(ShopDescription description,
                                            String nameUp, String namePressed, String nameChecked) {
        TextureRegionDescription trdUp = description.getTextureRegionDescription(nameUp);
        TextureRegion textureRegionUp = defineTextureRegion(trdUp);
        TextureRegion textureRegionPressed = defineTextureRegion(
                description.getTextureRegionDescription(namePressed));
        ImageButton button;

        // A null checked name builds a two-state button with no checked image.
        if (nameChecked != null) {
            TextureRegion textureRegionChecked = defineTextureRegion(description.getTextureRegionDescription(nameChecked));
            button = new ImageButton(textureRegionUp, textureRegionPressed, textureRegionChecked);
        } else {
            button = new ImageButton(textureRegionUp, textureRegionPressed);
        }
        // Both the image cell and the button's own size are scaled, so drawing and the hit box
        // used by isInside keep the same scaled size.
        if (screenScaleFactor != 1.0f) {
            button.getImageCell().width((int) (button.width * screenScaleFactor));
            button.getImageCell().height((int) (button.height * screenScaleFactor));
            button.width = button.width * screenScaleFactor;
            button.height = button.height * screenScaleFactor;
        }

        // Positioned relative to the background's left half; deltaW is half the same right offset
        // added here, so the two terms cancel as long as that offset is unchanged since
        // construction.
        float x = background.getBGl().x + trdUp.getLeftPad() * screenScaleFactor + GameUtils.getRightOffset() / 2.0f;
        float y = background.getBGl().y + trdUp.getBottomPad() * screenScaleFactor + GameUtils.getBottomOffset() / 2.0f;
        float w = button.width;
        float h = button.height;
        // Centres the button on (x, y) using its scaled width and height.
        button.x = (int) (x - deltaW - 0.5f * w);
        button.y = (int) (y - deltaH - 0.5f * h);
        return button;
    }

    /**
     * Returns the button at index 0 and the caption at index 1; neither is added to the stage or
     * registered, so the caller must do both.
     */
    protected Actor[] createImageButtonWithCaption(ShopDescription description,
                                                   String nameUp, String namePressed, String caption, Label.LabelStyle style) {
        TextureRegionDescription trdUp = description.getTextureRegionDescription(nameUp);
        TextureRegion textureRegionUp = defineTextureRegion(trdUp);
        // As in createImageButton, only the pad is scaled, not the background position and
        // offset.
        float cx = background.getBGl().x + scale(trdUp.getLeftPad()) + GameUtils.getRightOffset() / 2.0f - deltaW;
        float cy = background.getBGl().y + scale(trdUp.getBottomPad()) + GameUtils.getBottomOffset() / 2.0f - deltaH;
        TextureRegion textureRegionPressed = defineTextureRegion(description.getTextureRegionDescription(
                namePressed));
        ImageButton button = new ImageButton(textureRegionUp, textureRegionPressed);
        if (screenScaleFactor != 1.0f) {
            button.getImageCell().width((int) (button.width * screenScaleFactor));
            button.getImageCell().height((int) (button.height * screenScaleFactor));
            button.width = button.width * screenScaleFactor;
            button.height = button.height * screenScaleFactor;
        }
        float w = button.width;
        float h = button.height;
        button.x = (int) (cx - 0.5f * w);
        // Uses 0.4 of the height instead of 0.5, so the pad point sits 40% up the button rather
        // than at its middle, while the label below is centred at half its height on that same
        // point.
        button.y = (int) (cy - 0.4f * h);

        Label label = createLabel(cx, cy, caption, style);
        return new Actor[]{button, label};
    }

    /**
     * Unlike the coefY overload, this one positions from the screen origin rather than from the
     * background, then subtracts the screen offsets.
     */
    protected Label createLabel(ShopDescription description, String key, String text, Label.LabelStyle style) {
        TextureRegionDescription regionDescription = description.getTextureRegionDescription(key);
        float xc = regionDescription.getLeftPad() * screenScaleFactor;
        float yc = regionDescription.getBottomPad() * screenScaleFactor;
        return createLabel(xc - deltaW, yc - deltaH, text, style);
    }

    protected Label createLabel(float xc, float yc, String text, Label.LabelStyle style) {
        return createLabel(xc, yc, 0.5f, text, style);
    }

    /**
     * Same anchor rule as createImageButton, so a label placed on a button's key lands on the
     * button's centre; coefY sets how far below that point the text starts.
     */
    protected Label createLabel(ShopDescription description, String key, String text, Label.LabelStyle style,
                                float coefY) {
        TextureRegionDescription regionDescription = description.getTextureRegionDescription(key);
        float xc = background.getBGl().x + regionDescription.getLeftPad() * screenScaleFactor + GameUtils.getRightOffset() / 2.0f;
        float yc = background.getBGl().y + regionDescription.getBottomPad() * screenScaleFactor + GameUtils.getBottomOffset() / 2.0f;
        return createLabel(xc - deltaW, yc - deltaH, coefY, text, style);
    }

    /**
     * Centres on (xc, yc) from the text's multi-line bounds: width 80, height 20, xc 100, yc 50
     * and coefY 0.5 give x 60 and y 40.
     */
    protected Label createLabel(float xc, float yc, float coefY, String text, Label.LabelStyle style) {
        BitmapFont.TextBounds bounds = style.font.getMultiLineBounds(text);
        Label label = new Label(text, style);
        label.x = (int) (xc - bounds.width * 0.5f);
        label.y = (int) (yc - bounds.height * coefY);
        return label;
    }

    //----------------------------------------------------------------------------------------------
    // return true if inside
    // x, y - input position
    // the actor's x, y - lower left corner, its scaled width and height - the size of the area
    //----------------------------------------------------------------------------------------------


    public boolean isInside(int x, int y, Actor actor) {
        // Edges count as inside; the size is width and height times the actor's scale, e.g. x 10,
        // width 50, scaleX 2 accepts touches from 10 to 110.
        if (x >= actor.x && x <= actor.x + actor.width * actor.scaleX && y >= actor.y &&
                y <= actor.y + actor.height * actor.scaleY)
            return true;
        return false;
    }

    public boolean isInsideWider(Actor actor, int x, int y, float offsetPercentage) {
        // The margin is a fraction of the width and is added on all four sides, e.g. width 100 and
        // 0.1 widen the area by 10 pixels each way, vertically too.
        float touchAreaOffset = actor.width * offsetPercentage;
        if (x >= actor.x - touchAreaOffset && x <= actor.x + actor.width + touchAreaOffset && y >= actor.y
                - touchAreaOffset && y <= actor.y + actor.height + touchAreaOffset) {
            return true;
        }
        return false;
    }


    ////////////////////////////////////////////////////////////////////////////////////////////
    // utils
    ////////////////////////////////////////////////////////////////////////////////////////////
    protected void playButtonSound() {
        // Settings are read on every call, so a sound toggle changed elsewhere takes effect on the
        // next click.
        SettingsData settings = game.getDbAdapter().getSettingsData();
        if (settings.soundOn) {
            game.getGraphicsLoader().getSoundManager().playButtonClick();


        }

    }

    protected void playBuySound() {
        SettingsData settings = game.getDbAdapter().getSettingsData();
        if (settings.soundOn) {
            game.getGraphicsLoader().getSoundManager().playBuyItem();
        }
    }

    protected void startWaiting() {
        // A second call while waiting is on does nothing, so the overlay and wheel are never
        // stacked.
        if (waitingBG == null) {
            waitingBG = new Image(new TextureRegion(game.getGraphicsLoader().getTexture(menuScreenUtils.getTipBGTexPath()),
                    (int) menuScreenUtils.getTipBGBounds().x, (int) menuScreenUtils.getTipBGBounds().y,
                    (int) menuScreenUtils.getTipBGBounds().width, (int) menuScreenUtils.getTipBGBounds().height), Scaling.none, 1) {
                @Override
                public void draw(SpriteBatch batch, float parentAlpha) {
                    // Ignores the parent alpha and always draws at half opacity, so the popup
                    // stays dimly visible underneath.
                    super.draw(batch, 0.5f);
                }
            };
            // Stretches the tip background region to cover the whole screen from the origin.
            waitingBG.scaleX = GameUtils.SCREEN_WIDTH / menuScreenUtils.getTipBGBounds().width;
            waitingBG.scaleY = GameUtils.SCREEN_HEIGHT / menuScreenUtils.getTipBGBounds().height;
            waitingBG.x = 0.0f;
            waitingBG.y = 0.0f;
            stage.addActor(waitingBG);

            wheel = new Image(new TextureRegion(game.getGraphicsLoader().getTexture(menuScreenUtils.getWheelTexPath()),
                    (int) menuScreenUtils.getWheelBounds().x, (int) menuScreenUtils.getWheelBounds().y,
                    (int) menuScreenUtils.getWheelBounds().width, (int) menuScreenUtils.getWheelBounds().height), Scaling.none, 1);
            wheel.scaleX = menuScreenUtils.getLpScaleCoef();
            wheel.scaleY = menuScreenUtils.getLpScaleCoef();
            // Centred on the screen by its unscaled size; the origin set below makes it rotate
            // around its own centre.
            wheel.x = (int) (GameUtils.SCREEN_WIDTH / 2.0f - wheel.width / 2.0f);
            wheel.y = (int) (GameUtils.SCREEN_HEIGHT / 2.0f - wheel.height / 2.0f);
            wheel.originX = wheel.width / 2.0f;
            wheel.originY = wheel.height / 2.0f;
            stage.addActor(wheel);
            // The rotation step is negative and the action repeats until stopWaiting removes the
            // wheel.
            wheel.action(Forever.$(RotateBy.$(-2.0f * 3.14f, 0.02f)));
        }
    }

    protected void stopWaiting() {
        // Both images are created together in startWaiting, so testing waitingBG alone covers the
        // wheel too.
        if (waitingBG != null) {
            stage.removeActor(wheel);
            wheel = null;
            stage.removeActor(waitingBG);
            waitingBG = null;
        }
    }

    protected boolean waitingIsOn() {
        return waitingBG != null;
    }


    ////////////////////////////////////////////////////////////////////////////////////////////
    // input processor implementation
    ////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public boolean keyDown(int keycode) {
        // Returning true swallows the key, so the stage below never receives keys while the popup
        // is open.
        return true;
    }

    @Override
    public boolean keyTyped(char character) {
        return true;
    }

    @Override
    public boolean keyUp(int keycode) {
        // Back and Escape close the popup only while no waiting overlay is shown.
        if (!waitingIsOn() && (keycode == Keys.BACK || keycode == Keys.ESCAPE)) {
            this.dispose();
        }
        return true;
    }

    @Override
    public boolean scrolled(int amount) {
        return true;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Defaults to swallowing the touch; it only reaches the stage when it lands on a
        // registered button and waiting is off.
        boolean result = true;
        if (!waitingIsOn()) {
            // Input has y growing downward, while actor positions grow upward from the bottom, so
            // y is flipped against the screen height before the hit test.
            y = (int) GameUtils.SCREEN_HEIGHT - y;
            for (com.badlogic.gdx.scenes.scene2d.ui.Button b : buttons) {
                if (isInside(x, y, b)) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return true;
    }

    @Override
    public boolean touchMoved(int x, int y) {
        return true;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        boolean result = true;
        if (!waitingIsOn()) {
            y = (int) GameUtils.SCREEN_HEIGHT - y;
            for (com.badlogic.gdx.scenes.scene2d.ui.Button b : buttons) {
                // Lets the release through while any registered button is pressed, so the stage
                // can finish that button's click.
                if (b.isPressed) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    // waiting overlay and its spinning wheel, present while waiting is on
    private Image waitingBG;
    /**
     * Both are null whenever waitingIsOn returns false.
     */
    private Image wheel;
}
