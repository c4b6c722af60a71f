/*
 * Adds no members; its class accompanies the set-progress action in AccessibilityActionCompat.
 */
package compat.accessibility;

public abstract class ActionProgressHandler extends e3.a_2 {
}
