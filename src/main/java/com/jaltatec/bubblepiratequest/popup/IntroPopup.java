/*
 * Builds an intro popup on a given scene2d Stage. It adds a background made from one or two
 * textures, a centered title, tip text split into stacked lines and a play button with its own
 * label. Textures come from the game loader when it has them. Otherwise they are loaded directly
 * from the path with "graphics" changed to "graphics2", and the popup then owns and frees them.
 * Horizontal positions are centered on the combined scaled background width, and vertical
 * positions get per-screen-size adjustments. Releasing the button inside its bounds records the
 * intro as shown and moves to the game screen, and dispose() undoes everything the constructor
 * added.
 */
package com.jaltatec.bubblepiratequest.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Scaling;
import com.jaltatec.bubblepiratequest.bg.Background1Image;
import com.jaltatec.bubblepiratequest.bg.BackgroundImageManager;
import com.jaltatec.bubblepiratequest.screen.MainMenuScreen;
import com.jaltatec.bubblepiratequest.start.BPQGameLoader;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;
import com.jaltatec.bubblepiratequest.utils.StringUtils;

import java.util.ArrayList;

public class IntroPopup {

    /**
     * Non-null only when the constructor loaded them itself, which is the case where dispose()
     * must free them.
     */
    private Texture bg1Tex = null;
    private Texture bg2Tex = null;
    private Texture btnTex = null;
    /**
     * True only when btnTex was created here rather than borrowed from the loader, so dispose()
     * frees just textures this popup owns.
     */
    private boolean needDisposeBtnTex = false;

    private Stage stage;
    private Background1Image bgImg;
    private Label titleLbl;
    private ArrayList<Label> introLbl;
    private Image btnImg;
    private Label btnLbl;

    public IntroPopup(final MainMenuScreen mainMenuScreen, Stage stage,
                      final BPQGameLoader gameLoader, final MenuScreensUtils menuScreensUtils,
                      MenuLocaleUtils menuLocaleUtils, final boolean soundOn) {
        // Kept so dispose() can remove the same actors from the same stage.
        this.stage = stage;
        //background
        if (gameLoader.getTexture(menuScreensUtils.getIntroBGlTexPath()) == null
                && gameLoader.getTexture(menuScreensUtils.getIntroBGrTexPath()) == null) {
            // Reached only when the loader has neither background texture. String.replace swaps
            // every occurrence of "graphics" in the path, not just the first.
            String bg1TexPath = menuScreensUtils.getIntroBGlTexPath().replace("graphics", "graphics2");
            bg1Tex = new Texture(Gdx.files.internal(bg1TexPath));
            // If the right path is null, bg2Tex stays null and is passed as a null right-hand
            // texture.
            if (menuScreensUtils.getIntroBGrTexPath() != null) {
                //usually it mustn't be null but anyway
                String bg2TexPath = menuScreensUtils.getIntroBGrTexPath().replace("graphics", "graphics2");
                bg2Tex = new Texture(Gdx.files.internal(bg2TexPath));
            }
            bgImg = BackgroundImageManager.getBackgroundImage(bg1Tex,
                    (int) menuScreensUtils.getLpBGlBounds().x, (int) menuScreensUtils.getLpBGlBounds().y,
                    (int) menuScreensUtils.getLpBGlBounds().width, (int) menuScreensUtils.getLpBGlBounds().height,
                    bg2Tex,
                    (int) menuScreensUtils.getLpBGrBounds().x, (int) menuScreensUtils.getLpBGrBounds().y,
                    (int) menuScreensUtils.getLpBGrBounds().width, (int) menuScreensUtils.getLpBGrBounds().height,
                    menuScreensUtils.getLpScaleCoef(), false, false);
        } else {
            // The loader's own textures are used and are not stored in bg1Tex or bg2Tex, so
            // dispose() leaves them to the loader.
            bgImg = BackgroundImageManager.getBackgroundImage(gameLoader.getTexture(menuScreensUtils.getIntroBGlTexPath()),
                    (int) menuScreensUtils.getLpBGlBounds().x, (int) menuScreensUtils.getLpBGlBounds().y,
                    (int) menuScreensUtils.getLpBGlBounds().width, (int) menuScreensUtils.getLpBGlBounds().height,
                    gameLoader.getTexture(menuScreensUtils.getIntroBGrTexPath()),
                    (int) menuScreensUtils.getLpBGrBounds().x, (int) menuScreensUtils.getLpBGrBounds().y,
                    (int) menuScreensUtils.getLpBGrBounds().width, (int) menuScreensUtils.getLpBGrBounds().height,
                    menuScreensUtils.getLpScaleCoef(), false, false);
        }
        bgImg.addToStage(stage);
        // Total scaled width used to center every element. For example, a left part 400 wide and a
        // right part 200 wide at scale 1.5 give 600 + 300 = 900, so the center is at getBGl().x +
        // 450.
        float bgW = bgImg.getBGl().width * bgImg.getBGl().scaleX;
        if (bgImg.getBGr() != null) {
            bgW += bgImg.getBGr().width * bgImg.getBGr().scaleX;
        }

        //title
        Label.LabelStyle titleFontStyle = new Label.LabelStyle(gameLoader.getFont(StringUtils.pirateFontPath,
                menuScreensUtils.getLpScrollsTitleFontSize()), new Color(0.3725f, 0.2275f, 0.1137f, 1.0f));
        // On 480x320 the buy font size replaces the scrolls-title size. This style is also reused
        // for the tip labels below.
        if (GameUtils.SCREEN_SIZE.equals(GameUtils.screenSizeGroups.s480x320)) {
            titleFontStyle = new Label.LabelStyle(gameLoader.getFont(StringUtils.pirateFontPath,
                    menuScreensUtils.getLpBuyFontSize()), new Color(0.3725f, 0.2275f, 0.1137f, 1.0f));
        }
        titleLbl = new Label(menuLocaleUtils.getIntroTitleText(), titleFontStyle);
        // Centers the title by subtracting half its measured text width. With background x 0, bgW
        // 900 and text 300 wide, x = 450 - 150 = 300, and the int cast keeps the result on whole
        // pixels.
        titleLbl.x = (int) (bgImg.getBGl().x + bgW / 2 -
                gameLoader.getFont(StringUtils.pirateFontPath,
                        menuScreensUtils.getLpScrollsTitleFontSize()).getBounds(menuLocaleUtils.getIntroTitleText()).width / 2);
        titleLbl.y = (int) (bgImg.getBGl().y + menuScreensUtils.getIntroTitlePos().y -
                gameLoader.getFont(StringUtils.pirateFontPath,
                        menuScreensUtils.getLpScrollsTitleFontSize()).getBounds(menuLocaleUtils.getIntroTitleText()).height / 2 +
                GameUtils.getBottomOffset() / 2);
        // Measures again with the buy font size actually used on this screen size, so the
        // centering matches the drawn text.
        if (GameUtils.SCREEN_SIZE.equals(GameUtils.screenSizeGroups.s480x320)) {
            titleLbl.x = (int) (bgImg.getBGl().x + bgW / 2 -
                    gameLoader.getFont(StringUtils.pirateFontPath,
                            menuScreensUtils.getLpBuyFontSize()).getBounds(menuLocaleUtils.getIntroTitleText()).width / 2);
            titleLbl.y = (int) (bgImg.getBGl().y + menuScreensUtils.getIntroTitlePos().y -
                    gameLoader.getFont(StringUtils.pirateFontPath,
                            menuScreensUtils.getLpBuyFontSize()).getBounds(menuLocaleUtils.getIntroTitleText()).height / 2 +
                    GameUtils.getBottomOffset() / 2);
        }
        stage.addActor(titleLbl);

        //tip text
        introLbl = TipTextProcessor.splitTipTextIntoLabels(menuLocaleUtils.getIntroTipText(), titleFontStyle);
        if (introLbl != null) {
            // Starting height above the first line. The loop subtracts part of each label's height
            // before placing it, so lines stack downward. The branches below change how much of
            // the first label's height is added: all of it, none, two thirds, or half by default.
            int heightWithOffset = (int) (bgImg.getBGl().y + menuScreensUtils.getIntroTextPos().y +
                    introLbl.get(0).height / 2 + GameUtils.getBottomOffset() / 2);
            if (GameUtils.SCREEN_SIZE.equals(GameUtils.screenSizeGroups.s320x240) ||
                    GameUtils.SCREEN_SIZE.equals(GameUtils.screenSizeGroups.s400x240) ||
                    GameUtils.SCREEN_SIZE.equals(GameUtils.screenSizeGroups.s432x240)) {
                heightWithOffset = (int) (bgImg.getBGl().y + menuScreensUtils.getIntroTextPos().y +
                        introLbl.get(0).height + GameUtils.getBottomOffset() / 2);
            } else if (GameUtils.SCREEN_SIZE.equals(GameUtils.screenSizeGroups.s480x320)) {
                heightWithOffset = (int) (bgImg.getBGl().y + menuScreensUtils.getIntroTextPos().y +
                        GameUtils.getBottomOffset() / 2);
            } else if (GameUtils.SCREEN_SIZE.equals(GameUtils.screenSizeGroups.s800x480) ||
                    GameUtils.SCREEN_SIZE.equals(GameUtils.screenSizeGroups.s854x480)) {
                heightWithOffset = (int) (bgImg.getBGl().y + menuScreensUtils.getIntroTextPos().y +
                        introLbl.get(0).height * 2 / 3 + GameUtils.getBottomOffset() / 2);
            }
            // Each line is centered on its own width, then moved down by 2/3 of its height on
            // 320x240 or 3/4 elsewhere. For example, starting at 300 with 30-high labels at 3/4,
            // the lines land at (int)277.5 = 277, then (int)254.5 = 254.
            for (Label lbl : introLbl) {
                lbl.x = (int) (bgImg.getBGl().x + bgW / 2 - lbl.width / 2);
                if (GameUtils.SCREEN_SIZE.equals(GameUtils.screenSizeGroups.s320x240)) {
                    heightWithOffset = (int) (heightWithOffset - lbl.height * 2 / 3);
                } else {
                    heightWithOffset = (int) (heightWithOffset - lbl.height * 3 / 4);
                }
                lbl.y = heightWithOffset;
                stage.addActor(lbl);
            }
        }

        //play button
        if (gameLoader.getTexture(menuScreensUtils.getLppunBuyBtnTexPath()) != null) {
            btnTex = gameLoader.getTexture(menuScreensUtils.getLppunBuyBtnTexPath());
        } else {
            // Fallback for a button texture the loader doesn't have, using the same "graphics2"
            // path rule as the background.
            String btnTexPath = menuScreensUtils.getLppunBuyBtnTexPath().replace("graphics", "graphics2");
            btnTex = new Texture(Gdx.files.internal(btnTexPath));
            needDisposeBtnTex = true;
        }
        // The normal button look is the region at the button bounds, and the pressed look is the
        // same-sized region just below it in the same texture (y + height). Scaling.none keeps the
        // region's pixel size, and scaleX/scaleY enlarge it afterwards.
        btnImg = new Image(new TextureRegion(btnTex,
                (int) menuScreensUtils.getLppunBuyBtnBounds().x, (int) menuScreensUtils.getLppunBuyBtnBounds().y,
                (int) menuScreensUtils.getLppunBuyBtnBounds().width, (int) menuScreensUtils.getLppunBuyBtnBounds().height)
                , Scaling.none, 1) {

            @Override
            public boolean touchDown(float x, float y, int pointer) {
                // Only the first pointer responds. The bounds test uses actor-local coordinates
                // against the unscaled width and height.
                if (pointer <= 0) {
                    if (0 <= x && x <= width && height >= y && y >= 0) {
                        //click
                        if (soundOn) {
                            gameLoader.getSoundManager().playButtonClick();
                        }
                        // Switches to the pressed region. Returning true makes scene2d send the
                        // matching touchUp to this actor.
                        setRegion(new TextureRegion(btnTex,
                                (int) menuScreensUtils.getLppunBuyBtnBounds().x,
                                (int) (menuScreensUtils.getLppunBuyBtnBounds().y + menuScreensUtils.getLppunBuyBtnBounds().height),
                                (int) menuScreensUtils.getLppunBuyBtnBounds().width, (int) menuScreensUtils.getLppunBuyBtnBounds().height));
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void touchUp(float x, float y, int pointer) {
                if (pointer <= 0) {
                    // Restores the normal region wherever the touch ends. Only a release inside
                    // the bounds starts the game.
                    setRegion(new TextureRegion(btnTex,
                            (int) menuScreensUtils.getLppunBuyBtnBounds().x,
                            (int) menuScreensUtils.getLppunBuyBtnBounds().y,
                            (int) menuScreensUtils.getLppunBuyBtnBounds().width, (int) menuScreensUtils.getLppunBuyBtnBounds().height));
                    if (0 <= x && x <= width && height >= y && y >= 0) {
                        // Records that the intro was shown before leaving, so this is done before
                        // the screen changes.
                        mainMenuScreen.rememberShowedIntroPopup();
                        mainMenuScreen.toGameScreenFromIntro();
                    }
                }
            }
        };
        // Uses the same scale factor as the background so the button matches it.
        btnImg.scaleX = menuScreensUtils.getLpScaleCoef();
        btnImg.scaleY = menuScreensUtils.getLpScaleCoef();
        btnImg.x = (int) (bgImg.getBGl().x + bgW / 2 - btnImg.width * btnImg.scaleX / 2);
        // Centers the button vertically at 1/4.5 of the scaled background height above its bottom,
        // or 1/5.5 on the listed sizes. With height 320 and scale 1, that is about 71 versus 58,
        // minus half the scaled button height.
        btnImg.y = (int) (bgImg.getBGl().y + bgImg.getBGl().height * menuScreensUtils.getLpScaleCoef() / (float) 4.5 -
                btnImg.height * btnImg.scaleY / 2 + GameUtils.getBottomOffset() / 2);
        if (GameUtils.SCREEN_SIZE.equals(GameUtils.screenSizeGroups.s400x240) ||
                GameUtils.SCREEN_SIZE.equals(GameUtils.screenSizeGroups.s432x240) ||
                GameUtils.SCREEN_SIZE.equals(GameUtils.screenSizeGroups.s480x320) ||
                GameUtils.SCREEN_SIZE.equals(GameUtils.screenSizeGroups.s800x480) ||
                GameUtils.SCREEN_SIZE.equals(GameUtils.screenSizeGroups.s854x480) ||
                GameUtils.SCREEN_SIZE.equals(GameUtils.screenSizeGroups.s960x540) ||
                GameUtils.SCREEN_SIZE.equals(GameUtils.screenSizeGroups.s976x600) ||
                GameUtils.SCREEN_SIZE.equals(GameUtils.screenSizeGroups.s1024x600)) {
            btnImg.y = (int) (bgImg.getBGl().y + bgImg.getBGl().height * menuScreensUtils.getLpScaleCoef() / (float) 5.5 -
                    btnImg.height * btnImg.scaleY / 2 + GameUtils.getBottomOffset() / 2);
        }
        stage.addActor(btnImg);

        //button text label
        Label.LabelStyle btnFontStyle = new Label.LabelStyle(gameLoader.getFont(StringUtils.pirateFontPath,
                menuScreensUtils.getLpMainFontSize()), new Color(1.0f, 1.0f, 1.0f, 1.0f));
        btnLbl = new Label(menuLocaleUtils.getPlayText(), btnFontStyle);
        // Places the label near the button center using text width / 2.1 rather than / 2. A
        // 100-wide text shifts by about 47.6 instead of 50, so it sits slightly right of exact
        // center. Vertically it uses scaled height / 2.2 and text height / 1.5.
        btnLbl.x = (int) (btnImg.x + btnImg.width * btnImg.scaleX / 2 -
                gameLoader.getFont(StringUtils.pirateFontPath,
                        menuScreensUtils.getLpMainFontSize()).getBounds(menuLocaleUtils.getPlayText()).width / (float) 2.1);
        btnLbl.y = (int) (btnImg.y + btnImg.height * btnImg.scaleY / (float) 2.2 -
                gameLoader.getFont(StringUtils.pirateFontPath,
                        menuScreensUtils.getLpMainFontSize()).getBounds(menuLocaleUtils.getPlayText()).height / (float) 1.5);
        stage.addActor(btnLbl);
    }

    /**
     * Removes every actor and background piece the constructor added, then nulls references. A
     * second call would hit the null stage field, so it must run once.
     */
    public void dispose() {
        stage.removeActor(titleLbl);
        if (introLbl != null) {
            for (Label lbl : introLbl) {
                stage.removeActor(lbl);
            }
        }
        stage.removeActor(btnLbl);
        stage.removeActor(btnLbl);
        stage.removeActor(btnImg);
        // Taken off the stage before bgImg.dispose() runs on the next step.
        bgImg.removeFromStage(stage);

        bgImg.dispose();
        bgImg = null;
        btnImg = null;
        titleLbl = null;
        if (introLbl != null) {
            introLbl.clear();
            introLbl = null;
        }
        btnLbl = null;
        stage = null;

        if (bg1Tex != null) {
            bg1Tex.dispose();
            bg1Tex = null;
        }
        if (bg2Tex != null) {
            bg2Tex.dispose();
            bg2Tex = null;
        }
        // Textures borrowed from the loader are only dropped, never disposed, here.
        if (needDisposeBtnTex) {
            if (btnTex != null) {
                btnTex.dispose();
                btnTex = null;
            }
        } else {
            btnTex = null;
        }
    }
}
