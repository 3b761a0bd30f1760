/*
 * Holds three integer constants, 2131361792 to 2131361794, and no logic.
 */
package cat.triiui.password;

public final class Styles {
    public static final int ActionBarStyle_Transparent = 2131361792;
    public static final int AppTheme = 2131361793;
    public static final int AppTheme_NoActionBar = 2131361794;
}
