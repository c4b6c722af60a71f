/*
 * Adds no members; AccessibilityActionCompat passes its class for id 2097152.
 */
package compat.accessibility;

public abstract class ActionHandler extends e3.a_2 {
}
