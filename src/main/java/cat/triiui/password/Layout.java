/*
 * Holds 19 integer constants and no logic. Their values run from 2130903040 to 2130903058, and
 * each number is used once. Source order is not value order: activity_main, declared after
 * fragment_domains, is 2130903043. A new constant must be checked against every existing value.
 */
package cat.triiui.password;

public final class Layout {
    public static final int accounts_header_view = 2130903040;
    public static final int accounts_header_view_space = 2130903041;

    public static final int activity_domain_detailed = 2130903042;
    public static final int activity_unlock_features = 2130903046;

    public static final int dialog_display_password = 2130903047;
    public static final int activity_remove_domains = 2130903044;

    public static final int fragment_domain_detail = 2130903052;
    public static final int fragment_domains = 2130903053;
    public static final int activity_main = 2130903043;

    public static final int single_domain = 2130903056;
    public static final int domain_header_view = 2130903051;

    public static final int activity_settings = 2130903045;

    public static final int dialog_enter_password = 2130903049;
    public static final int dialog_enter_name = 2130903048;

    public static final int dialog_new_account = 2130903050;

    public static final int single_domain_removable = 2130903057;

    public static final int fragment_register = 2130903054;
    public static final int single_account = 2130903055;

    /**
     * Highest value in the class, 2130903058.
     */
    public static final int space_header_view = 2130903058;

}
