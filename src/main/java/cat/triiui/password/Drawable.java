/*
 * Holds seven integer constants with no logic, valued one apart from 2130837504 up to 2130837510
 * in declaration order.
 */
package cat.triiui.password;

public final class Drawable {

	public static final int background_validator = 2130837504;

	public static final int ic_av_shuffle = 2130837505;
	public static final int ic_content_copy = 2130837506;
	public static final int ic_content_discard = 2130837507;
	public static final int ic_content_edit = 2130837508;

	public static final int logo = 2130837509;

	public static final int single_domain_bg = 2130837510;
}
