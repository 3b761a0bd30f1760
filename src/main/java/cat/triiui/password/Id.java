/*
 * Holds 55 integer identifier constants and no logic. Their values run from 2131230720 to
 * 2131230774, and each number in that range is used exactly once. Declaration order differs from
 * value order, so a new constant's number has to be checked against all existing ones, not just
 * the one declared above it. Names sharing a prefix sit together in the source only for reading.
 */
package cat.triiui.password;

public final class Id {
    /**
     * Lowest value in the class, 2131230720; the next two values, 2131230721 and 2131230722, are
     * declared much further down.
     */
    public static final int TAG_RECYCLE_HOLDER = 2131230720;

    public static final int activity_domain_detailed_fragment_holder = 2131230723;

    public static final int activity_main_fragment_holder = 2131230724;
    public static final int activity_remove_domains_list = 2131230725;

    /**
     * Two sets of three constants (progress, message and purchase button) for the premium and full
     * names, rising by one from 2131230726 to 2131230731.
     */
    public static final int unlock_features_premium_progress = 2131230726;
    public static final int unlock_features_premium_message = 2131230727;
    public static final int unlock_features_premium_purchase_button = 2131230728;
    public static final int unlock_features_full_progress = 2131230729;
    public static final int unlock_features_full_message = 2131230730;
    public static final int unlock_features_full_purchase_button = 2131230731;

    public static final int display_password_dialog_username = 2131230732;
    public static final int display_password_dialog_password = 2131230733;
    public static final int display_password_toggle = 2131230734;
    public static final int display_password_copy_to_clipboard = 2131230735;

    public static final int dialog_enter_name_edittext = 2131230736;
    public static final int dialog_enter_password_edittext = 2131230737;

    public static final int dialog_new_account_username = 2131230738;
    public static final int dialog_new_account_password = 2131230739;
    public static final int new_account_randomize = 2131230740;
    public static final int dialog_new_account_show_password_toggle = 2131230741;

    public static final int header_view_user_name = 2131230742;

    public static final int edit_text_new_domain = 2131230743;
    public static final int domain_detail_header = 2131230744;
    public static final int fragment_domain_detail_list = 2131230745;
    public static final int fragment_domains_list = 2131230746;
    public static final int over_image_top = 2131230747;
    public static final int over_image_bottom = 2131230748;

    /**
     * Ten constants share the fragment_register prefix; the last four, one per validator name,
     * take the consecutive values 2131230755 to 2131230758.
     */
    public static final int fragment_register_top_title = 2131230749;
    public static final int fragment_register_password = 2131230750;
    public static final int fragment_register_password_repeat = 2131230751;
    public static final int fragment_register_proceed = 2131230752;
    public static final int fragment_register_separator = 2131230753;
    public static final int fragment_register_holder_validators = 2131230754;
    public static final int fragment_register_validator_upper_lower = 2131230755;
    public static final int fragment_register_validator_symbols = 2131230756;
    public static final int fragment_register_validator_numbers = 2131230757;
    public static final int fragment_register_validator_ten_char = 2131230758;

    public static final int single_account_name = 2131230759;
    public static final int single_account_separator = 2131230760;
    public static final int single_account_edit_button = 2131230761;
    public static final int single_account_discard_button = 2131230762;

    public static final int domain_image = 2131230763;
    public static final int single_domain_name = 2131230764;
    public static final int single_domain_separator = 2131230765;
    public static final int single_domain_amount_accounts = 2131230766;

    /**
     * These two fill the gap at 2131230721 and 2131230722, between TAG_RECYCLE_HOLDER and
     * activity_domain_detailed_fragment_holder.
     */
    public static final int domain_detail_header_name = 2131230721;
    public static final int domain_detail_header_accounts_amount = 2131230722;

    public static final int action_settings = 2131230769;
    public static final int action_remove_domain = 2131230770;
    public static final int action_unlock_app = 2131230771;

    /**
     * Value order is swapped here: remove_image_button is 2131230773, while change_image_button,
     * declared after it, is 2131230772.
     */
    public static final int remove_image_button = 2131230773;
    public static final int change_image_button = 2131230772;

    public static final int new_account_button = 2131230774;
    /**
     * Its value, 2131230767, is lower than the button above it; with timer at 2131230768 it closes
     * the gap before the three action constants.
     */
    public static final int remove_domain_icon = 2131230767;

    public static final int timer = 2131230768;

}
