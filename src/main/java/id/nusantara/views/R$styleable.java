/*
 * Holds the attribute id array used to read FloatingEditText styled attributes.
 */
package id.nusantara.views;

final class styleable {
    public static final int[] FloatingEditText = {2130903234, 2130903235, 2130903236, 2130903237, 2130903238, 2130903239};
}
