/*
 * Holds two fixed integer constants, cycle and shake, with no logic.
 */
package cat.triiui.password;

public final class Anim {
    public static final int cycle = 2130968576;
    public static final int shake = 2130968577;
}
