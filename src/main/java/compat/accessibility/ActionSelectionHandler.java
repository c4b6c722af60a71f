/*
 * Adds no members; its class accompanies id 131072 in AccessibilityActionCompat.
 */
package compat.accessibility;

public abstract class ActionSelectionHandler extends e3.a_2 {
}
