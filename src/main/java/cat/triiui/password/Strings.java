/*
 * Holds 74 integer constants and no logic. Their values run from 2131296256 to 2131296329, and
 * each is used once. The values ascend in ASCII order of the constant names, where an underscore
 * sorts before letters, not in declaration order: domain_add_new is 2131296275 and
 * domains_welcome_back is 2131296276. Constants are grouped by topic in the source, so keeping the
 * alphabetical numbering when adding a name means renumbering every constant that sorts after it.
 */
package cat.triiui.password;

public final class Strings {
    /**
     * Plural sorts before singular, so it holds the lower value even though it is declared second.
     */
    public static final int accounts_amount_suffix_singular = 2131296257;
    public static final int accounts_amount_suffix_plural = 2131296256;

    public static final int action_settings = 2131296258;
    public static final int menu_remove_domain_label = 2131296293;
    public static final int menu_upgrade_app_label = 2131296294;
    public static final int activity_settings_label = 2131296260;

    /**
     * settings_backup_title is 2131296308, while backup_created in the same group is 2131296263,
     * because values follow name order rather than grouping.
     */
    public static final int settings_backup_title = 2131296308;
    public static final int settings_backup_dialog_title = 2131296306;
    public static final int settings_backup_dialog_message = 2131296305;
    public static final int settings_backup_summary = 2131296307;
    public static final int backup_created = 2131296263;

    public static final int settings_name_title = 2131296311;
    public static final int settings_name_dialog_title = 2131296309;
    public static final int settings_name_summary = 2131296310;
    public static final int enter_your_name = 2131296277;

    public static final int settings_restore_dialog_title = 2131296313;
    public static final int settings_restore_dialog_message = 2131296312;
    public static final int settings_restore_summary = 2131296314;
    public static final int settings_restore_title = 2131296315;

    /**
     * error_restore_backup_file_content_not_valid sorts before
     * error_restore_backup_file_not_valid, so it holds the lower value, 2131296280.
     */
    public static final int error_restore_backup_file_not_valid = 2131296281;
    public static final int error_restore_backup_file_content_not_valid = 2131296280;
    public static final int restore_ok = 2131296299;
    public static final int sdcard_not_available = 2131296300;

    public static final int image_removed = 2131296291;
    public static final int image_set = 2131296292;

    public static final int settings_about_us_summary = 2131296303;
    public static final int settings_about_us_title = 2131296304;
    public static final int settings_about_us_message = 2131296302;
    public static final int enter_your_password = 2131296278;

    /**
     * The six fragment_register constants are numbered 2131296282 to 2131296287 in name order,
     * from both_pass_equals first to upper_lowercase last.
     */
    public static final int fragment_register_min_10_char = 2131296283;
    public static final int fragment_register_numbers = 2131296284;
    public static final int fragment_register_symbols = 2131296286;
    public static final int fragment_register_upper_lowercase = 2131296287;
    public static final int fragment_register_both_pass_equals = 2131296282;
    public static final int fragment_register_password_requirements = 2131296285;

    /**
     * The hashing constants take 2131296288 to 2131296290. The wait constants take 2131296328 and
     * 2131296329, the two highest values in the class.
     */
    public static final int hashing_dialog_message = 2131296288;
    public static final int hashing_dialog_title = 2131296289;
    public static final int hashing_finished_in = 2131296290;
    public static final int wait_comparing_hashes = 2131296328;
    public static final int wait_generating_hash = 2131296329;

    public static final int error_create_backup = 2131296279;
    public static final int backup_feature_disabled = 2131296264;
    public static final int ux_text_copied_to_clipboard = 2131296327;

    public static final int domains_welcome_back = 2131296276;
    public static final int purchase_failure = 2131296295;

    public static final int confirm_remove_account = 2131296267;
    public static final int choose_master_password = 2131296266;
    public static final int type_a_password = 2131296316;
    public static final int repeat_password = 2131296298;

    public static final int detail_activity_new_domain_label = 2131296270;
    public static final int domain_add_new = 2131296275;

    public static final int change_image = 2131296265;
    public static final int remove_image = 2131296297;
    public static final int confirm_remove_domain = 2131296268;
    public static final int confirm_remove_domain_part_2 = 2131296269;
    public static final int purchase_for_prefix = 2131296296;
    public static final int select_one = 2131296301;

    public static final int activity_unlock_features_label = 2131296261;
    public static final int unlock_full_title = 2131296321;
    public static final int unlock_title_premium = 2131296324;

    /**
     * The feature constants span 2131296318 to 2131296323. unlock_full_title, at 2131296321, falls
     * between the full and premium features in name order.
     */
    public static final int unlock_full_feature_1 = 2131296318;
    public static final int unlock_full_feature_2 = 2131296319;
    public static final int unlock_full_feature_3 = 2131296320;
    public static final int unlock_premium_feature_1 = 2131296322;
    public static final int unlock_premium_feature_2 = 2131296323;
    public static final int unlock_enabled = 2131296317;

    public static final int display_password = 2131296274;

    public static final int ux_random_password_limitation = 2131296326;
    public static final int ux_limited_to_5_domains = 2131296325;

    public static final int app_name = 2131296262;
    public static final int activity_remove_domains_label = 2131296259;

    /**
     * hint_password sorts before hint_username, which gives it 2131296272 and the username hint
     * 2131296273.
     */
    public static final int dialog_new_account_hint_username = 2131296273;
    public static final int dialog_new_account_hint_password = 2131296272;
    public static final int dialog_display_password_copy_to_clipboard = 2131296271;

}
