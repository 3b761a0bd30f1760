/*
 * Holds a single integer constant, domains_row_divider_space, and no logic.
 */
package cat.triiui.password;

public final class Dimen {

	public static final int domains_row_divider_space = 2131165184;
}
