/*
 * Nine transition kinds, each with a fixed code from 1 to 9, equal to its ordinal plus one.
 */
package app.ads;

public enum TransitionType {
    PERSPECTIVE_ROTATE(1),
    BOUNCE(2),
    PERSPECTIVE_ZOOM(3),
    SLIDE_FROM_TOP(4),
    SLIDE_FROM_BOTTOM(5),
    FADE(6),
    NONE(7),
    SLIDE_FROM_LEFT(8),
    SLIDE_FROM_RIGHT(9);
    
    public final int value;

    private TransitionType(int value) {
        this.value = value;
    }
}
