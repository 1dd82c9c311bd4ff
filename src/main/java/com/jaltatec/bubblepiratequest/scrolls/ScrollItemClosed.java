/*
 * Shows a scroll that is still locked as a lock image centered in a grid cell. create copies data
 * from another item, fill builds the touchable image, and show positions it on the stage, so show
 * must follow fill or lockImg is null. Touching down inside the image notifies the purchase
 * listener, and releasing inside it opens the closed-scroll tooltip with the required star count.
 */
package com.jaltatec.bubblepiratequest.scrolls;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.jaltatec.bubblepiratequest.interfaces.IBoostsPurchaseListener;
import com.jaltatec.bubblepiratequest.utils.InventoryUtils;

public class ScrollItemClosed extends ScrollItem {

    private Image lockImg;

    public ScrollItemClosed() {}

    /**
     * Copies only the Russian and English names and descriptions, matching the two languages the
     * base class picks from. The type comes from the argument, not from the source item.
     */
    public void create(int ind, ScrollItem item, InventoryUtils.ScrollTypes type) {
        setListIndex(ind);
        setId(item.getId());
        setType(type);
        setName_ru(item.getName_ru());
        setDesc_ru(item.getDesc_ru());
        setName_en(item.getName_en());
        setDesc_en(item.getDesc_en());
        setPrice(item.getPrice());
        setUnlockLevel(item.getUnlockLevel());
        setUnlockStars(item.getUnlockStars());
        setStat(item.getStat());
        setCnt(item.getCnt());
    }

    public void fill(final IBoostsPurchaseListener boostsPurchaseListener, Texture tex, int rgnW, int rgnH, float scaleCoef, final Texture tipTex, final BitmapFont tipFont) {
        // The lock is the region at the top-left of tex. Touch coordinates are local to the image
        // and are checked against the unscaled width and height; pointer <= 0 limits the response
        // to the first touch.
        lockImg = new Image(new TextureRegion(tex, 0, 0, rgnW, rgnH), Scaling.none, 1) {
            @Override
            public boolean touchDown(float x, float y, int pointer) {
                boolean res = false;
                if(pointer <= 0 && 0 <= x && x <= lockImg.width && lockImg.height >= y && y >= 0) {
                    boostsPurchaseListener.itemClicked();
                    res = true;
                }
                return res;
            }
            @Override
            public void touchUp(float x, float y, int pointer) {
                if(pointer <= 0 && 0 <= x && x <= lockImg.width && lockImg.height >= y && y >= 0) {
                    // Anchors the tooltip at the scaled center, for example x = 100, width = 64
                    // and scale 1.5 give 100 + 48 = 148.
                    showClosedTooltip((int) (lockImg.x + lockImg.width * lockImg.scaleX / 2), (int) (lockImg.y + lockImg.height * lockImg.scaleY / 2), tipTex, tipFont);
                }
            }
        };
        lockImg.scaleX = scaleCoef;
        lockImg.scaleY = scaleCoef;
    }

    public void show(Stage stage, Rectangle cellBounds) {
        super.show(stage, cellBounds);
        // Centers the scaled image in the cell: a cell at x = 0 with width 200 and a 64-pixel
        // image at scale 1.5 (96 pixels) give 100 - 48 = 52, with the cast dropping any fraction.
        lockImg.x = (int) (cellBounds.x + cellBounds.width / 2 - lockImg.width * lockImg.scaleX / 2);
        lockImg.y = (int) (cellBounds.y + cellBounds.height / 2 - lockImg.height * lockImg.scaleY / 2);
        stage.addActor(lockImg);
    }

    public void hide(Stage stage) {
        super.hide(stage);
        // The null check lets hide run even if fill was never called.
        if(lockImg != null)
            stage.removeActor(lockImg);
    }

    public void dispose() {
        lockImg = null;
        super.dispose();
    }
}
