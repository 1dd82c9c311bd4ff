package com.jaltatec.bubblepiratequest.start;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.jaltatec.bubblepiratequest.screen.Screen;

import java.io.File;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Starts the desktop program as its main method does, on a fresh database in the working
 * directory (the assets copy), and types its input lines as a user would on standard input.
 */
public class DesktopRun {
    /**
     * Static, so every test in the JVM drives one program, and state left by one test is seen by
     * the next.
     */
    private static BPQGame game;
    private static PrintStream input;
    /**
     * A StringBuffer, because the program's threads append to it while the tests read it.
     */
    private static final StringBuffer output = new StringBuffer();

    /** The one running program of this test JVM, started on first use. */
    public static synchronized BPQGame start() throws Exception {
        // Only the first call deletes the database and swaps the standard streams; later calls
        // return the running game as it is.
        if (game == null) {
            new File("data/db/BPQdb").delete();
            PipedInputStream in = new PipedInputStream();
            // Autoflush, so each line reaches the program as soon as it is sent.
            input = new PrintStream(new PipedOutputStream(in), true);
            // Standard input is replaced before main, so the program reads from this pipe.
            System.setIn(in);
            final PrintStream console = System.out;
            // Every byte goes both to the real console and to output, each byte as one char.
            System.setOut(new PrintStream(new java.io.OutputStream() {
                public void write(int b) {
                    console.write(b);
                    output.append((char) b);
                }
            }, true));
            BPQDesktop.main(new String[0]);
            // The game is taken from the application's private listener field, so this depends on
            // that field's name.
            Field listener = Gdx.app.getClass().getDeclaredField("listener");
            listener.setAccessible(true);
            game = (BPQGame) listener.get(Gdx.app);
        }
        return game;
    }

    public static void send(String line) {
        input.println(line);
    }

    /** Touches a point of the 800x480 window, origin top left. */
    public static void tap(int x, int y) throws InterruptedException {
        send("touchDown " + x + " " + y);
        Thread.sleep(100);
        send("touchUp " + x + " " + y);
    }

    /** Taps the point until the condition holds, waiting a few seconds after each tap. */
    public static boolean tapUntil(int x, int y, BooleanSupplier condition) throws InterruptedException {
        // At most five taps, each followed by a four-second wait: about 20 seconds before it gives
        // up.
        for (int i = 0; i < 5; i++) {
            tap(x, y);
            if (waitFor(condition, 4))
                return true;
        }
        return false;
    }

    /** Presses and releases the key until the condition holds. */
    public static boolean keyUntil(int keycode, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            send("keyDown " + keycode);
            send("keyUp " + keycode);
            if (waitFor(condition, 4))
                return true;
        }
        return false;
    }

    /**
     * Polls every 50 ms and checks once more at the deadline.
     */
    public static boolean waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            if (condition.getAsBoolean())
                return true;
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    /**
     * Where the window shows the point at the given fractions of an actor's width and height, in
     * pixels from the top left, as tap and touch take it.
     */
    public static int[] onScreen(Actor actor, float fx, float fy) {
        // Only the parents' offsets are added; scale and rotation are not applied.
        float x = actor.x + actor.width * fx, y = actor.y + actor.height * fy;
        for (Group parent = actor.parent; parent != null; parent = parent.parent) {
            x += parent.x;
            y += parent.y;
        }
        // Flips y for the 480-pixel window; e.g. y = 100 from the bottom becomes 380.
        return new int[] { (int) x, 480 - (int) y };
    }

    /** What the program has printed so far. */
    public static String output() {
        return output.toString();
    }

    /** The input processor that gets events first. */
    public static Object firstInput() {
        Object input = Gdx.input.getInputProcessor();
        // Without a multiplexer the processor itself is first; an empty multiplexer gives null.
        if (!(input instanceof com.badlogic.gdx.InputMultiplexer))
            return input;
        java.util.List<?> processors = org.robolectric.util.ReflectionHelpers.getField(input, "processors");
        return processors.isEmpty() ? null : processors.get(0);
    }

    /**
     * Only valid after start(); before it, game is null.
     */
    public static Screen screen() {
        return game.getCurScreen();
    }
}
