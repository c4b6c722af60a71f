/*
 * Adds no members; its class accompanies ids 1024 and 2048 in AccessibilityActionCompat.
 */
package compat.accessibility;

public abstract class ActionScrollHandler extends e3.a_2 {
}
