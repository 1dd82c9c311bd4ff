/*
 * Per-body tag stored as Box2D user data. It records which kind of game object a body is, the
 * object that owns it, a deletion flag that updateFallingBubbles checks, a hit counter the contact
 * listener raises for covers, and a point total.
 */
package com.jaltatec.bubblepiratequest.game.physics;

public class Box2DUserData {
    private int hitCount;
    private Object parentObject;
    private int points;

    public boolean deleteMarked;
    private GameObject gameObject;

    /**
     * Leaves gameObject null. Code that calls getGameObject().equals on such data would throw.
     */
    public Box2DUserData(){

    }

    public Box2DUserData(GameObject object){
        super();
        this.deleteMarked = false;
        gameObject = object;
    }

    /**
     * Copies kind, points, parent object and the deletion flag. hitCount is not copied, so the
     * copy starts at 0. The parent is shared, not cloned.
     */
    public Box2DUserData createCopy(){
        Box2DUserData newData = new Box2DUserData(this.gameObject);
        newData.gameObject = this.gameObject;
        newData.points = this.points;
        newData.parentObject = this.parentObject;
        newData.deleteMarked = this.deleteMarked;

        return newData;
    }

    public String toString(){
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("deleteMarker=")
                .append(deleteMarked)
                .append(", gameObject=")
                .append(gameObject)
                .append(", points=").append(points)
                .append(", parentObject=")
                .append(parentObject);

        return stringBuilder.toString();
    }

    public int getHitCount() {
        return hitCount;
    }

    public void setHitCount(int hitCount) {
        this.hitCount = hitCount;
    }

    /**
     * Adds to the running total, so negative values subtract.
     */
    public void addPoints(int points){
        this.points += points;
    }
    public int getPoints() {
        return points;
    }

    public Object getParentObject() {
        return parentObject;
    }

    public void setParentObject(Object parentObject) {
        this.parentObject = parentObject;
    }

    public GameObject getGameObject() {
        return gameObject;
    }

    public void setDeleteMarked(boolean deleteMarked) {
        this.deleteMarked = deleteMarked;
    }

    public boolean isDeleteMarked() {
        return deleteMarked;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    /**
     * Kinds used by Box2DManager to tag bodies and by CrabContactListener to match pairs.
     */
    public enum GameObject{ BALL, BARREL, BORDER, CRAB, OIL_DROP, COVER }
}
