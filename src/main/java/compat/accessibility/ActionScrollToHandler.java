/*
 * Adds no members; its class accompanies the scroll-to-position action in
 * AccessibilityActionCompat.
 */
package compat.accessibility;

public abstract class ActionScrollToHandler extends e3.a_2 {
}
