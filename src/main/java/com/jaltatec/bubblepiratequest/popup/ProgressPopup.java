/*
 * Popup that adds nothing to BasePopup: it passes null and 1 to the base constructor, logs
 * creation, and delegates both waiting methods unchanged.
 */
package com.jaltatec.bubblepiratequest.popup;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.jaltatec.bubblepiratequest.start.BPQGame;

public class ProgressPopup extends BasePopup {


    public ProgressPopup(BPQGame game, Stage stage) {
        super(game, stage, null, 1);

        System.out.println("create progress popup completed");
    }

    @Override
    public void startWaiting() {
        super.startWaiting();
    }

    @Override
    public void stopWaiting() {
        super.stopWaiting();
    }
}
