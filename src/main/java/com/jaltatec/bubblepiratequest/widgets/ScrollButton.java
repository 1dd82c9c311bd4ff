/*
 * Shows a button on an inner table and swaps two nine-patch backgrounds between the outer and the
 * inner table to mark its state. The constructor puts the inactive patch inside, the up patch
 * outside, and records ACTIVE. inactive, active and pressed each set the button's visibility,
 * reset both patches to opaque white, place the patches and record the state code that getState
 * returns. moveIsDoing only hides the button.
 */
package com.jaltatec.bubblepiratequest.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.esotericsoftware.tablelayout.Cell;

public class ScrollButton extends Table {

    /**
     * State codes returned by getState; they are public static but not final.
     */
    public static int INACTIVE = 0;
    public static int ACTIVE = 1;
    public static int PRESSED = 2;

    /**
     * Opaque white leaves the patch textures untinted; each state method applies it again to both
     * patches.
     */
    private Color nonTransparentColor = new Color(1f, 1f, 1f, 1f);

    private Button button;

    /**
     * The inner table holds the button; its background is the one the state methods swap.
     */
    private Table changedBackgroundTable;

    private NinePatch backgroundForActiveState;
    private NinePatch backgroundForInactiveState;

    private int state;


    public ScrollButton(String Name, TextureRegion textureRegionBackground, TextureRegion textureRegionUp, TextureRegion textureRegionPressed, float scaleM) {
        super(Name);

        backgroundForInactiveState = new NinePatch(textureRegionBackground);
        changedBackgroundTable = new Table();
        changedBackgroundTable.setBackground(backgroundForInactiveState);


        // The up region serves both as the outer background and as the button's up patch.
        backgroundForActiveState = new NinePatch(textureRegionUp);
        setBackground(backgroundForActiveState);

        add(changedBackgroundTable).center().expand();

        NinePatch backgroundUp = new NinePatch(textureRegionUp);
        // With no pressed region, the button uses the up patch alone.
        if (textureRegionPressed==null){
            button = new Button(backgroundUp);
        }else {
            NinePatch backgroundPressed = new NinePatch(textureRegionPressed);
            button = new Button(backgroundUp, backgroundPressed);
        }


        Cell cell = changedBackgroundTable.add(button).center();
        // The cell is the button's natural size times scaleM; for example, 100×40 at 0.5 gives
        // 50×20.
        cell.width((int) (button.width * scaleM));
        cell.height((int) (button.height * scaleM));

        state = ACTIVE;
    }

    public void inactive(){

        button.visible = false;

        backgroundForActiveState.setColor(nonTransparentColor);
        backgroundForInactiveState.setColor(nonTransparentColor);
        // This is the same arrangement the constructor sets up, with the button hidden.
        changedBackgroundTable.setBackground(backgroundForInactiveState);
        setBackground(backgroundForActiveState);

        state = INACTIVE;
    }

    public void active(){
        button.visible = true;
        backgroundForActiveState.setColor(nonTransparentColor);
        backgroundForInactiveState.setColor(nonTransparentColor);
        // active and pressed both put the active patch inside and the inactive one outside; they
        // differ only in whether the button is visible and in the recorded state.
        changedBackgroundTable.setBackground(backgroundForActiveState);
        setBackground(backgroundForInactiveState);

        state = ACTIVE;
    }

    public void pressed(){
        button.visible = false;

        backgroundForActiveState.setColor(nonTransparentColor);
        backgroundForInactiveState.setColor(nonTransparentColor);
        changedBackgroundTable.setBackground(backgroundForActiveState);
        setBackground(backgroundForInactiveState);

        state = PRESSED;
    }

    /**
     * Leaves the backgrounds and state alone, so getState still returns the previous value.
     */
    public void moveIsDoing(){
        button.visible = false;
    }

    public int getState() {
        return state;
    }

    /**
     * Returns whichever patch the inner table currently has.
     */
    public NinePatch getBackgroundOfChangeBackgroundTable() {
        return changedBackgroundTable.getBackgroundPatch();
    }

    public NinePatch getBackgroundOfUnchangeBackgroundTable() {
        return getBackgroundPatch();
    }

    public Button getButton() {
        return button;
    }

    /**
     * The button's unscaled size, not the scaled size of its cell.
     */
    public float getW() {
        return button.width;
    }

    public float getH() {
        return button.height;
    }
}
