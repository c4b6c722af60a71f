/*
 * Adds no members; its class accompanies ids 256 and 512 in AccessibilityActionCompat.
 */
package compat.accessibility;

public abstract class ActionPressHandler extends e3.a_2 {
}
