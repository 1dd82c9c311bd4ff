/*
 * Builds scene2d tables that show one or two text labels in a given font and colour, or a scaled
 * image, some of them over a nine-patch background made from a single region. Each constructor
 * makes a LabelStyle or an Image, keeps the main actor in actor, and places it in a centred cell;
 * two constructors also keep a second label in actor2. Padding arguments set the gap between the
 * two lines or against the background's edges. getW and getH report the background region's size
 * in pixels.
 */
package com.jaltatec.bubblepiratequest.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.esotericsoftware.tablelayout.Cell;

public class OverlayActors extends Table {

    /**
     * The main label or image; the label constructors cast it back to Label to set its alignment.
     */
    Actor actor;
    Actor actor2;
    /**
     * Built from the whole region, so the region is stretched to fill the table.
     */
    NinePatch background;
    TextureRegion textureRegionBackground;


    /**
     * Size of the background region in pixels; only the constructors taking a background region
     * set it, so with the others this throws a NullPointerException.
     */
    public float getW(){

        return textureRegionBackground.getRegionWidth();
    }
    public float getH(){

        return textureRegionBackground.getRegionHeight();
    }

    public OverlayActors(String Name, TextureRegion textureRegionBackground, String title, BitmapFont font, Color color, int bottomPad, int rightPad) {
        super(Name);

        // Kept so that getW and getH can report the region's size later.
        this.textureRegionBackground = textureRegionBackground;
        background = new NinePatch(textureRegionBackground);
        setBackground(background);


        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = font;
        labelStyle.fontColor = color;

        actor = new Label(title, labelStyle);
        ((Label)actor).setAlignment(1);
        // padBottom and padRight keep the label away from the background's bottom and right edges;
        // for example, a bottomPad of 10 leaves 10 pixels below the text in its cell.
        add(actor).center().padBottom(bottomPad).padRight(rightPad);
        // Ends the row, so anything added later goes on a new row.
        row();
    }

    public OverlayActors(String Name, String title, String title2, BitmapFont font, BitmapFont font2, Color color) {
        super(Name);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = font;
        labelStyle.fontColor = color;

        actor = new Label(title, labelStyle);
        ((Label)actor).setAlignment(1);
        add(actor).center();

        // With a null title2 only one label is added and font2 goes unused; otherwise no row()
        // comes between the two adds, so the second label sits to the right of the first on the
        // same row.
        if (title2 != null) {
            Label.LabelStyle labelStyle2 = new Label.LabelStyle();
            labelStyle2.font = font2;
            labelStyle2.fontColor = color;

            Label secondaryLabel = new Label(title2, labelStyle2);
            secondaryLabel.setAlignment(1);

            add(secondaryLabel).center();
        }
        row();
    }

    public OverlayActors (String Name, String title, String title2, BitmapFont font, Color color, int reducingBetweenStringDist) {

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = font;
        labelStyle.fontColor = color;

        // Both lines share one style, so they use the same font and colour.
        actor2 = new Label(title2, labelStyle);

        actor = new Label(title, labelStyle);
        ((Label)actor).setAlignment(1);
        // padBottom on the first cell sets the gap between the two rows.
        add(actor).center().padBottom(reducingBetweenStringDist);
        row();
        ((Label)actor2).setAlignment(1);
        add(actor2);
        row();

    }

//betweenStringDist, padleft
    public OverlayActors (String Name, String title, String title2, BitmapFont font, Color color, int betweenStringDist, int padLeft) {
        super(Name);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = font;
        labelStyle.fontColor = color;

        actor2 = new Label(title2, labelStyle);
        // A label's minimum width is the width of its text, read here before layout so that it can
        // drive the padding.
        float actor2Width = ((Label)actor2).getMinWidth();

        actor = new Label(title, labelStyle);
        float actor1Width = ((Label)actor).getMinWidth();

        // shifts the first line so it sits centred over the second one
        float leftPad = (actor2Width - actor1Width)/2f;

        add(actor).center().padBottom(betweenStringDist).padLeft((int)leftPad);

        row();

        ((Label)actor2).setAlignment(1);
        // addActor adds actor2 as a plain child rather than as a cell, so its place comes from its
        // own x and y and not from the table layout.
        addActor(actor2);

    }

    public OverlayActors (String Name, TextureRegion textureRegionImage, TextureRegion textureRegionBackground, float scaleM) {
        super(Name);

        this.textureRegionBackground = textureRegionBackground;
        background = new NinePatch(textureRegionBackground);
        setBackground(background);

        actor = new Image(textureRegionImage);
        // The cell is the image's natural size times scaleM, cut to int; for example, a 64×32
        // image at 1.5 gets a 96×48 cell.
        Cell cell = add(actor).center();
        cell.width((int) (actor.width*scaleM));
        cell.height((int) (actor.height*scaleM));

    }

}
