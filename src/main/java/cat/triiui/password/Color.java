/*
 * Holds a single integer constant, app_bg, and no logic.
 */
package cat.triiui.password;

public final class Color {

	public static final int app_bg = 2131099648;
}
