/*
 * Holds four integer constants with consecutive values from 2131427328 to 2131427331, and no
 * logic.
 */
package cat.triiui.password;

public final class Menu2 {
    public static final int just_with_counter = 2131427328;
    public static final int just_with_counter_for_purchase = 2131427329;

    public static final int main = 2131427330;

    public static final int menu_detail_activity = 2131427331;

}
