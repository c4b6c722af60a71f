/*
 * Adds no members; its class accompanies the move-window action in AccessibilityActionCompat.
 */
package compat.accessibility;

public abstract class ActionMoveHandler extends e3.a_2 {
}
