/*
 * Builds every bubble a level uses, on top of a BubbleFactory that holds the textures.
 * initGameBallsFromConfig turns rows of "code_param" strings into a staggered grid, linking each
 * bubble to its left neighbour and to the two bubbles above it through registerLinkedObserver.
 * Colours come from the level's allowed set through two random pickers that keep state per
 * instance: one avoids repeating the last colour, the other keeps a ten-entry history to stop
 * three identical shootable colours in a row. The other public methods create single bubbles,
 * special bubbles and type-preserving copies.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jaltatec.bubblepiratequest.screen.GameScreen;
import com.jaltatec.bubblepiratequest.game.entities.SkullGeneratorBubble;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LevelBubbleGenerator {
    private BubbleFactory bubbleFactory;
    private BubbleColor[] levelAllowedColors;

    private int lastGeneratedBubbleColorIndex;
    /**
     * Extra countdown steps added to every bomb read from the config when the bomb chest flag is
     * set, e.g. a "3" bomb starts with 5.
     */
    private final int BOMBARDER_CHEST_STEP_INCREASE = 2;
    /**
     * Upper bound for a random mist speed, so a "*" speed becomes a value from 1 to 10.
     */
    private final int MAX_RANDOM_MIST_SPEED = 10;
    private final String EMPTY_CELL_CODE = "0";
    private final String CONFIGURATION_SPLITTER = "_";
    private final String RANDOM_PARAMETER_SYMBOL = "*";
    /**
     * Longest run of one colour index allowed at the head of the history before
     * getRandomColorImprovedAlgo draws again.
     */
    private final int REPEAT_LIMITATION = 3;
    /**
     * Holds the most recent colour index first. It starts as ten zeros, so index 0 counts as
     * already repeated until other indices are pushed in front of it.
     */
    private int[] bubblesHistory;
    private boolean bombChest;

    public LevelBubbleGenerator(Map<String, TextureRegion> globalTextureSet, int[] levelAllowedColorsCodes, boolean bombChest) {
        this.bombChest = bombChest;
        bubbleFactory = new BubbleFactory(globalTextureSet);
        // Codes are resolved once here so the random pickers can index straight into this array;
        // its length is the bound for every nextInt call below.
        levelAllowedColors = fillAllowedColors(levelAllowedColorsCodes);
        // Only the leading run of equal entries is ever read, so older slots matter only while
        // they continue that run.
        bubblesHistory = new int[10];
    }

    private BubbleColor[] fillAllowedColors(int[] colors) {
        BubbleColor[] result = new BubbleColor[colors.length];

        for (int i = 0; i < colors.length; i++) {
            result[i] = BubbleColor.getColorByCode(colors[i]);
        }

        return result;
    }

    /**
     * create upper universal bubble rank
     *
     * @return list of created star bubbles
     */
    public List<StarBubble> createRowOfStarBubbles() {
        List<StarBubble> result = new ArrayList<StarBubble>();

        // Produces exactly 17 star bubbles, one factory call each.
        for (int i = 0; i < 17; i++) {
            result.add(bubbleFactory.createStarBubble());
        }

        return result;
    }

    /**
     * create bubbles configuration from level configuration
     *
     * @param bubblesConfig rows of bubble configuration codes
     * @return configuration of pyramid
     */
    public List<Bubble[]> initGameBallsFromConfig(List<List<String>> bubblesConfig) {
        Bubble[] bubbleRow;
        Bubble previousBubble;
        Bubble upLeftBubble;
        Bubble upRightBubble;
        Bubble currentBubble;
        List<Bubble[]> pyramidBubbles = new ArrayList<>();

        // Rows are built top-down and each is stored before the next starts, because every cell
        // looks up its upper neighbours in pyramidBubbles.get(i - 1).
        for (int i = 0; i < bubblesConfig.size(); i++) {
            List<String> configRow = bubblesConfig.get(i);
            bubbleRow = new Bubble[configRow.size()];
            // Reset for each row so the first bubble of a row never links to the last bubble of
            // the row above.
            previousBubble = null;

            for (int j = 0; j < configRow.size(); j++) {
                String bubbleConfiguration = configRow.get(j);

                // An empty cell stays null in bubbleRow and also breaks the horizontal chain, so
                // the next bubble in the row gets no left link.
                if (bubbleConfiguration.equals(EMPTY_CELL_CODE)) {
                    previousBubble = null;
                    continue;
                }

                // Every non-empty cell must hold "_" and a parameter, e.g. "4_3" gives code 4 and
                // parameter "3"; a cell without it fails when index 1 is read.
                String[] detailedBubbleConfiguration = bubbleConfiguration.split(CONFIGURATION_SPLITTER);
                int bubbleConfigCode = Integer.parseInt(detailedBubbleConfiguration[0]);
                BubbleType newBubbleType = BubbleType.getBubbleTypeByCode(bubbleConfigCode);
                currentBubble = createBubbleByType(newBubbleType, detailedBubbleConfiguration[1]);

                if (previousBubble != null) {
                    currentBubble.registerLinkedObserver(previousBubble);
                }
                int previousRowIndex = i - 1;
                // Rows are staggered: in even rows a cell sits under cells j - 1 and j of the row
                // above, in odd rows under j and j + 1. For example, row 1 cell 0 links to row 0
                // cells 0 and 1, while row 2 cell 0 gets only row 1 cell 0 as its up-right
                // neighbour.
                int leftNeighbourIndex = (i % 2 == 0) ? j - 1 : j;
                int rightNeighbourIndex = (i % 2 == 0) ? j : j + 1;
                // Even rows cap the up-right lookup at 15 and odd rows at 16; a larger index, or
                // the first row, yields no up-right neighbour.
                int maxUpRightIndex = (i % 2 == 0) ? 15 : 16;

                upLeftBubble =
                        leftNeighbourIndex < 0 || previousRowIndex < 0 ? null :
                                pyramidBubbles.get(previousRowIndex)[leftNeighbourIndex];
                upRightBubble = rightNeighbourIndex > maxUpRightIndex || previousRowIndex < 0 ? null :
                        pyramidBubbles.get(previousRowIndex)[rightNeighbourIndex];

                if (upLeftBubble != null) {
                    currentBubble.registerLinkedObserver(upLeftBubble);
                }
                if (upRightBubble != null) {
                    currentBubble.registerLinkedObserver(upRightBubble);
                }

                // Stored only after linking, so a bubble never links to itself; it then becomes
                // the left neighbour of the next cell.
                bubbleRow[j] = currentBubble;
                previousBubble = currentBubble;
            }

            pyramidBubbles.add(bubbleRow);
        }

        return pyramidBubbles;
    }

    /**
     * Ordinary, frozen and octopus bubbles read a colour code or "*"; bombs read a step count;
     * mist and skull generators read a speed or "*"; eyes read an integer. Mist and eye bubbles
     * always take a random colour that differs from the last one. Skull and anchor bubbles ignore
     * the parameter.
     */
    private Bubble createBubbleByType(BubbleType bubbleType, String additionalParam) {
        Bubble bubble;
        switch (bubbleType) {
            case ORDINARY:
                bubble = bubbleFactory.createOrdinaryBubble(getColorFromConfigParam(additionalParam));
                break;
            case SKULL:
                bubble = bubbleFactory.createSkullBubble();
                break;
            case ANCHOR:
                bubble = bubbleFactory.createAnchorBubble();
                break;
            case BOMB:
                int bombSteps = Integer.parseInt(additionalParam);

                if (bombChest) {
                    bombSteps += BOMBARDER_CHEST_STEP_INCREASE;
                }

                bubble = bubbleFactory.createBombBubble(bombSteps);
                break;
            case MIST:
                // The final false makes a mist bubble that is not infected, so it spreads on its
                // own schedule.
                bubble = bubbleFactory.createMistBall(getRandomColorNotDublicate(), getMistExtensionSpeedFromConfig(additionalParam), false);
                break;
            case FROZEN:
                bubble = bubbleFactory.createFrozenBall(getColorFromConfigParam(additionalParam));
                break;
            case OCTOPUS:
                bubble = bubbleFactory.createOctopusBall(getColorFromConfigParam(additionalParam));
                break;
            case EYE:
                bubble = bubbleFactory.createEyeBall(getRandomColorNotDublicate(), Integer.parseInt(additionalParam));
                break;
            case SKULLGEN:
                bubble = bubbleFactory.createSkullgenBubble(getMistExtensionSpeedFromConfig(additionalParam));
                break;
            default:
                // Types not listed above, such as MULTICOLOR and ANTISKULL, cannot be placed from
                // a config and end here.
                throw new IllegalArgumentException("Illegal bubble code in config file!");
        }

        return bubble;
    }

    public TextureRegion getBonesTexture() {
        return bubbleFactory.getBonesTexture();
    }

    private int getMistExtensionSpeedFromConfig(String param) {
        // "*" draws nextInt(10), which is 0 to 9, and adds 1, giving 1 to 10; any other parameter
        // must be a decimal integer.
        return param.equals(RANDOM_PARAMETER_SYMBOL) ? Math.abs(GameScreen.random.nextInt(MAX_RANDOM_MIST_SPEED)) + 1 : Integer.parseInt(param);
    }

    private BubbleColor getColorFromConfigParam(String param) {
        return param.equals(RANDOM_PARAMETER_SYMBOL) ? getRandomColorNotDublicate() : BubbleColor.getColorByCode(Integer.parseInt(param));
    }

    /**
     * Uniform pick with no memory; unlike the two pickers below it neither reads nor updates the
     * shared picker state.
     */
    public BubbleColor getRandomColor() {
        int index = Math.abs(GameScreen.random.nextInt(levelAllowedColors.length));

        return levelAllowedColors[index];
    }

    /**
     * get random bubble color and quarantee that it is not the same as previous
     *
     * @return different bubble color than previous
     */
    public BubbleColor getRandomColorNotDublicate() {
        return levelAllowedColors[getRandomBubbleColor()];
    }

    /**
     * get random color from set, and quarantee that it will be not repeated in generated
     * history 3 times in a row
     * @return new bubble color
     */
    public BubbleColor getRandomColorImprovedAlgo() {
        // Draws a candidate and accepts it unless it would extend a run to REPEAT_LIMITATION; a
        // rejected candidate is drawn again by recursion. E.g. with a history starting 2,2,2, a
        // fresh 2 is rejected until another index comes up. With one allowed colour the check is
        // skipped and that colour is returned.
        int index = Math.abs(GameScreen.random.nextInt(levelAllowedColors.length));
        BubbleColor randomColorImprovedAlgo;

        if (levelAllowedColors.length > 1 && getColorRepeatSequence(index) >= REPEAT_LIMITATION) {
            randomColorImprovedAlgo = getRandomColorImprovedAlgo();
        } else {
            // Only accepted colours enter the history, so rejected draws never lengthen a run.
            addColorIndexToHistory(index);
            randomColorImprovedAlgo = levelAllowedColors[index];
        }

        return randomColorImprovedAlgo;
    }

    private void addColorIndexToHistory(int colorIndex) {
        shiftColorHistory();
        bubblesHistory[0] = colorIndex;
    }

    private void shiftColorHistory() {
        // Walks from the end so each slot is copied before it is overwritten; the oldest entry
        // falls off and slot 0 is freed for the new index.
        for (int i = bubblesHistory.length - 1; i > 0; i--) {
            bubblesHistory[i] = bubblesHistory[i - 1];

            System.out.print(bubblesHistory[i - 1] + "->" + i + ", ");
        }
        System.out.print("\n");
    }

    /**
     * Counts the leading history entries equal to colorIndex and stops at the first different one;
     * e.g. a history of 1,1,3,1 gives 2 for index 1 and 0 for index 3.
     */
    private int getColorRepeatSequence(int colorIndex) {
        int result = 0;

        for (int i = 0; i < bubblesHistory.length; i++) {
            if (colorIndex == bubblesHistory[i]) {
                result++;
            } else {
                break;
            }
        }

        return result;
    }


    /**
     * Draws again until the index differs from the previous result, then records it.
     * lastGeneratedBubbleColorIndex starts at 0, so with two or more colours the first pick is
     * never index 0; with one colour the comparison is skipped and 0 is returned every time.
     */
    private int getRandomBubbleColor() {
        int index = Math.abs(GameScreen.random.nextInt(levelAllowedColors.length));

        if (levelAllowedColors.length > 1 && index == lastGeneratedBubbleColorIndex) {
            index = getRandomBubbleColor();
        } else {
            lastGeneratedBubbleColorIndex = index;
        }

        return index;
    }

    /**
     * create ordinatry bubble with specified color
     *
     * @return specified ordinatry bubble
     */
    public Bubble createOrdinaryBubbleSpecifiedColor(BubbleColor color) {
        return bubbleFactory.createOrdinaryBubble(color);
    }

    /**
     * get texture of ordinary bubble with specified color
     *
     * @param color texture color
     * @return TextureRegion of specified color
     */
    public TextureRegion getOrdinaryBubbleTextureRegionByColor(BubbleColor color) {
        return bubbleFactory.getTextureByColor(color);
    }

    /**
     * create mist bubble with specified color.
     *
     * @return mist bubble with preinfected status
     */
    public Bubble createInfectedMistBubble(BubbleColor color) {
        return bubbleFactory.createMistBall(color, 0, true);
    }

    /**
     * create only skull bubble
     *
     * @return skull
     */
    public Bubble createSkullBubble() {
        return bubbleFactory.createSkullBubble();
    }

    /**
     * create shootable bubble with color generated by color generation algorithm.
     *
     * @return ordinary bubble (random color)
     */
    public Bubble createRandomOrdinaryBubble() {
        return bubbleFactory.createOrdinaryBubble(getRandomColorImprovedAlgo());
    }

    public Bubble createSpecialBubble(BubbleType bubbleType) {
        Bubble bubble;
        switch (bubbleType) {
            case MULTICOLOR:
                bubble = bubbleFactory.createMulticolorBubble();
                break;
            case ANTISKULL:
                bubble = bubbleFactory.createAntiskullBubble();
                break;
            default:
                throw new IllegalArgumentException("No such special bubble type!");
        }

        return bubble;
    }

    /**
     * Creates a new bubble of the same class and keeps only its colour where the factory takes
     * one. Counters are reset: bombs and eyes get 0, mist gets speed 0, which MistBubble raises to
     * 1, and skull generators get 1. The checks run in order and the first matching instanceof
     * wins.
     */
    public Bubble createBubbleCopy(Bubble bubbleToClone) {
        Bubble clonedBubble;
        if (bubbleToClone instanceof AnchorBubble) {
            clonedBubble = bubbleFactory.createAnchorBubble();
        } else if (bubbleToClone instanceof AntiskullBubble) {
            clonedBubble = bubbleFactory.createAntiskullBubble();
        } else if (bubbleToClone instanceof BombBubble) {
            clonedBubble = bubbleFactory.createBombBubble(0);
        } else if (bubbleToClone instanceof EyeBubble) {
            clonedBubble = bubbleFactory.createEyeBall(bubbleToClone.getColor(), 0);
        } else if (bubbleToClone instanceof FrozenBubble) {
            clonedBubble = bubbleFactory.createFrozenBall(bubbleToClone.getColor());
        } else if (bubbleToClone instanceof MistBubble) {
            clonedBubble = bubbleFactory.createMistBall(bubbleToClone.getColor(), 0, false);
        } else if (bubbleToClone instanceof MulticolorBubble) {
            clonedBubble = bubbleFactory.createMulticolorBubble();
        } else if (bubbleToClone instanceof OctopusBubble) {
            clonedBubble = bubbleFactory.createOctopusBall(bubbleToClone.getColor());
        } else if (bubbleToClone instanceof OrdinaryBubble) {
            clonedBubble = bubbleFactory.createOrdinaryBubble(bubbleToClone.getColor());
        } else if (bubbleToClone instanceof SkullBubble) {
            clonedBubble = bubbleFactory.createSkullBubble();
        } else if (bubbleToClone instanceof SkullGeneratorBubble) {
            clonedBubble = bubbleFactory.createSkullgenBubble(1);
        } else {
            throw new IllegalArgumentException("Cannot copy - unknown bubble type!");
        }

        return clonedBubble;
    }
}
