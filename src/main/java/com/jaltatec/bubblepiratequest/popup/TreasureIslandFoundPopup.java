/*
 * Shows a modal popup: a half-transparent full-screen backdrop with a centred scroll image, a
 * title, a wrapped message and one button. All of it goes into one Group, which is added to the
 * stage when the popup is constructed. Touches are handled by hand rather than through scene2d
 * listeners: each handler flips y to stage space and tracks the button's pressed flag, and a
 * release on a pressed button notifies the listener. dispose detaches the actors, unloads the
 * popup's atlas and then runs the base cleanup.
 */
package com.jaltatec.bubblepiratequest.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.start.BPQGameLoader;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;
import com.jaltatec.bubblepiratequest.utils.StringSplitter;
import com.jaltatec.bubblepiratequest.utils.StringUtils;

public class TreasureIslandFoundPopup extends BasePopup {
    private Image background;
    private final String SCROLL_KEY = "scroll";

    private final String BUTTON_UP_KEY = "btn";
    private final String BUTTON_DOWN_KEY = "btn_activ";

    private Label messageLabel;
    private TextButton moveToIslandButton;
    private Image scrollSprite;

    private Label titleLabel;

    /**
     * May be null; onInviteButtonClicked checks for null before calling it, and the setter can
     * replace it.
     */
    private InviteAcceptedListener inviteAcceptedListener;
    private Group popupGroup;

    public TreasureIslandFoundPopup(BPQGame game, Stage stage, InviteAcceptedListener inviteAcceptedListener, IPopupIsClosedListener callback) {
        super(game, stage, callback, 1);

        this.inviteAcceptedListener = inviteAcceptedListener;

        // Building the group assigns the actor fields that the touch handlers and dispose later
        // use.
        popupGroup = preparePopupContent(game.getGraphicsLoader());

        stage.addActor(popupGroup);
    }

    private Group preparePopupContent(BPQGameLoader loader) {
        String atlasPath = MenuScreensManager.getMenuScreensUtils().getTreasureIslandFoundedPackPath();
        TextureAtlas atlas = loader.getTextureAtlas(atlasPath);

        Group popupGroup = new Group();
        // Passes a fixed 0.5 instead of parentAlpha, so the backdrop stays half transparent
        // whatever alpha its parents have.
        background = new Image(new TextureRegion(game.getGraphicsLoader().getTexture(menuScreenUtils.getTipBGTexPath()))) {
            @Override
            public void draw(SpriteBatch batch, float parentAlpha) {
                super.draw(batch, 0.5f);
            }
        };
        background.width = Gdx.graphics.getWidth();
        background.height = Gdx.graphics.getHeight();
        popupGroup.addActor(background);

        scrollSprite = new Image(atlas.findRegion(SCROLL_KEY));
        // Centres the scroll on screen: with an 800x480 screen and a 400x300 scroll, x = (800 -
        // 400) / 2 = 200 and y = (480 - 300) / 2 = 90.
        scrollSprite.x = (Gdx.graphics.getWidth() - scrollSprite.width) / 2;
        scrollSprite.y = (Gdx.graphics.getHeight() - scrollSprite.height) / 2;
        popupGroup.addActor(scrollSprite);

        TextureRegion regionUp = atlas.findRegion(BUTTON_UP_KEY);
        TextureRegion regionDown = atlas.findRegion(BUTTON_DOWN_KEY);

        // The text is split into lines using a length of 30 before the label is created, so the
        // label's measured width and height reflect the wrapped text that the centring below
        // relies on.
        String formattedMessage = StringSplitter.setNewlinesAccordingToLength(MenuLocaleManager.getMenuLocaleUtils().getTreasureText(), 30);
        Label.LabelStyle labelStyle = createDefaultColorLabelStyle(loader);


        titleLabel = new Label(MenuLocaleManager.getMenuLocaleUtils().getTreasureTitle(), labelStyle);
        titleLabel.x = (Gdx.graphics.getWidth() - titleLabel.width) / 2;
        // Places the title 61% of the way up the scroll, measured from the scroll's bottom edge.
        titleLabel.y = scrollSprite.y + scrollSprite.height * 0.61f;
        // 1 = centered alignment
        titleLabel.setAlignment(1);
        popupGroup.addActor(titleLabel);

        Label.LabelStyle messageLabelStyle = createMessageTextLabelStyle(loader);
        // The button region keeps 25 pixels on the left and right, 3 on top and 5 on the bottom
        // unstretched, so the button can stretch without distorting its edges.
        NinePatch npUp = new NinePatch(regionUp, 25, 25, 3, 5);
        NinePatch npDown = new NinePatch(regionDown, 25, 25, 3, 5);
        // The same brown is passed for all three font colours, so the button text keeps one colour
        // in every state.
        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle(npDown, npUp, null, 0, 0, 0, 0
                , loader.getFont(StringUtils.pirateFontPath, MenuScreensManager.getMenuScreensUtils().getLpScrollsTitleFontSize())
                , new Color(0.33725f, 0.12159f, 0, 1)
                , new Color(0.33725f, 0.12159f, 0, 1)
                , new Color(0.33725f, 0.12159f, 0, 1));

        moveToIslandButton = new TextButton(MenuLocaleManager.getMenuLocaleUtils().getTreasureButton(), buttonStyle);
        moveToIslandButton.x = (Gdx.graphics.getWidth() - moveToIslandButton.width) / 2;
        // The button's bottom edge is aligned with the scroll's bottom edge.
        moveToIslandButton.y = scrollSprite.y;

        popupGroup.addActor(moveToIslandButton);

        messageLabel = new Label(formattedMessage, messageLabelStyle);
        messageLabel.x = (Gdx.graphics.getWidth() - messageLabel.width) / 2;
        float buttonTopY = moveToIslandButton.y + moveToIslandButton.height;
        float titleBottomY = titleLabel.y;
        // Centres the message vertically between the button's top and the title's y. For example,
        // with buttonTop 150, title y 350 and message height 60, y = (350 - 150 - 60) / 2 + 150 =
        // 220.
        messageLabel.y = (titleBottomY - buttonTopY - messageLabel.height) / 2 + buttonTopY;
        messageLabel.setAlignment(1);
        popupGroup.addActor(messageLabel);


        return popupGroup;
    }

    private Label.LabelStyle createDefaultColorLabelStyle(BPQGameLoader loader) {
        MenuScreensUtils screenUtils = MenuScreensManager.getMenuScreensUtils();
        Color deafaultColorTextColor = new Color(0.33725f, 0.12159f, 0, 1);

        BitmapFont font = loader.getFont(StringUtils.pirateFontPath,
                screenUtils.getCollectionSmallFontSize());

        font.setUseIntegerPositions(true);
        Label.LabelStyle fontStyle = new Label.LabelStyle(font, deafaultColorTextColor);
        return fontStyle;
    }

    /**
     * Same colour and pixel snapping as the title style, but uses the larger font size that the
     * button also uses.
     */
    private Label.LabelStyle createMessageTextLabelStyle(BPQGameLoader loader) {
        MenuScreensUtils screenUtils = MenuScreensManager.getMenuScreensUtils();
        Color deafaultColorTextColor = new Color(0.33725f, 0.12159f, 0, 1);

        BitmapFont font = loader.getFont(StringUtils.pirateFontPath,
                screenUtils.getLpScrollsTitleFontSize());

        font.setUseIntegerPositions(true);
        Label.LabelStyle fontStyle = new Label.LabelStyle(font, deafaultColorTextColor);
        return fontStyle;
    }

    @Override
    public void dispose() {
        // The children are removed first, then the group itself leaves the stage. The atlas is
        // unloaded only afterwards, because the scroll and button images come from it.
        popupGroup.removeActor(moveToIslandButton);
        popupGroup.removeActor(background);
        popupGroup.removeActor(scrollSprite);
        popupGroup.removeActor(titleLabel);
        popupGroup.removeActor(messageLabel);
        popupGroup.removeActor(popupGroup);
        stage.removeActor(popupGroup);

        String textureAtlasPath = MenuScreensManager.getMenuScreensUtils().getTreasureIslandFoundedPackPath();
        game.getGraphicsLoader().unloadTextureAtlas(textureAtlasPath);

        super.dispose();

    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Input y counts down from the top and stage y counts up from the bottom. With a height of
        // 480, a touch at screenY 100 becomes 380.
        screenY = Gdx.graphics.getHeight() - screenY;
        // The touch is reported as handled only when it lands on the button; any other touch
        // returns false.
        boolean result = true;

        if (isInside(screenX, screenY, moveToIslandButton)) {
            moveToIslandButton.isPressed = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        screenY = Gdx.graphics.getHeight() - screenY;
        // Both conditions must hold. Because touchDragged sets the pressed flag whenever the
        // finger is over the button, a touch that starts elsewhere and is released on the button
        // also counts as a click.
        if (isInside(screenX, screenY, moveToIslandButton) && moveToIslandButton.isPressed) {
            return onInviteButtonClicked();
        }
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        screenY = Gdx.graphics.getHeight() - screenY;

        boolean result = true;
        // The flag is cleared on every drag event and set again only while the finger is over the
        // button, so dragging off the button cancels the press.
        moveToIslandButton.isPressed = false;
        if (isInside(screenX, screenY, moveToIslandButton)) {
            moveToIslandButton.isPressed = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public boolean keyUp(int keycode) {
        return super.keyUp(keycode);
    }

    private boolean onInviteButtonClicked() {
        // The pressed flag is cleared before the callback runs, and the method returns true even
        // when no listener is set.
        moveToIslandButton.isPressed = false;
        if (inviteAcceptedListener != null) {
            inviteAcceptedListener.onInviteAccepted();
        }
        return true;
    }

    /**
     * Replaces the listener given to the constructor; passing null makes the button do nothing
     * beyond clearing its pressed flag.
     */
    public void setInviteAcceptedListener(InviteAcceptedListener inviteAcceptedListener) {
        this.inviteAcceptedListener = inviteAcceptedListener;
    }

    public interface InviteAcceptedListener {
        void onInviteAccepted();
    }
}
