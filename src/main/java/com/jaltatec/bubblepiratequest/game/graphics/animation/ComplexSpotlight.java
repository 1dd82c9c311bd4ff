/*
 * Keeps a translucent dark overlay in an off-screen frame buffer, with circles drawn at zero alpha
 * at the latest positions of a set of observed objects. The constructor allocates the buffer and
 * renderer, then subscribes to each observable. Move callbacks record positions and end callbacks
 * drop them. update() redraws the buffer from the recorded positions, and getOverlayTexture()
 * exposes the buffer's colour texture.
 */
package com.jaltatec.bubblepiratequest.game.graphics.animation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.game.config.ConfigManager;
import com.jaltatec.bubblepiratequest.game.entities.MoveObservable;
import com.jaltatec.bubblepiratequest.game.entities.MoveObserver;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplexSpotlight implements MoveObserver {

    private List<MoveObservable> objectsToObserve;
    /**
     * Holds one entry per observable, overwritten on each move. An object gets a circle only after
     * its first move callback.
     */
    private Map<MoveObservable, Vector2> currentObservablePositions;
    private FrameBuffer buffer;
    private TextureRegion overlayRegion;
    private ShapeRenderer shapeRenderer;

    public ComplexSpotlight(List<MoveObservable> objectsToObserve) {
        this.objectsToObserve = objectsToObserve;
        currentObservablePositions = new HashMap<>();
        setupGraphics();
        registerItselfAsObserver();
    }

    private void setupGraphics() {
        buffer = new FrameBuffer(Pixmap.Format.RGBA8888,
                                Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        overlayRegion = new TextureRegion(buffer.getColorBufferTexture());
        shapeRenderer = new ShapeRenderer();
    }

    private void registerItselfAsObserver() {
        for (MoveObservable observable : objectsToObserve) {
            observable.registerMoveObserver(this);
        }
    }


    @Override
    public void onObservableObjectMoves(MoveObservable observable, Vector2 currentPosition) {
        currentObservablePositions.put(observable, currentPosition);
    }

    @Override
    public void onObservableObjectMovingEnd(MoveObservable observable, Vector2 lastKnownPosition) {
        // Removing the entry makes its circle vanish at the next update().
        observable.unregisterMoveObserver(this);
        currentObservablePositions.remove(observable);
    }

    public void dispose() {
        // Every field is nulled here, so update() must not run after dispose().
        overlayRegion.getTexture().dispose();
        overlayRegion = null;
        buffer.dispose();
        buffer = null;
        shapeRenderer.dispose();
        shapeRenderer = null;
    }

    public void update() {
        buffer.begin();
        // The full-screen layer at 0.6 alpha goes down first, in its own begin/end pass, before
        // the circles are drawn over it.
        shapeRenderer.begin(ShapeRenderer.ShapeType.FilledRectangle);
        shapeRenderer.setColor(0, 0, 0, 0.6f);
        shapeRenderer.filledRect(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        shapeRenderer.end();
        shapeRenderer.begin(ShapeRenderer.ShapeType.FilledCircle);
        shapeRenderer.setColor(0, 0, 0, 0);
        for (Map.Entry<MoveObservable, Vector2> entry : currentObservablePositions.entrySet()) {
            Vector2 position = WorldConverter.convertToScene(entry.getValue());
            // The converted y is mirrored against the screen height. The radius is twice the
            // configured ball width, so a width of 32 gives a radius of 64.
            shapeRenderer.filledCircle(position.x, Gdx.graphics.getHeight() - position.y,
                    ConfigManager.getOriginConfig().getBallsConfig().getBallWidth() * 2);
        }
        shapeRenderer.end();
        buffer.end();
    }

    public TextureRegion getOverlayTexture() {
        return overlayRegion;
    }
}
