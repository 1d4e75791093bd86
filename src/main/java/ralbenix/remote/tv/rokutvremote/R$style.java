/*
 * Four constants run from 2131952441 to 2131952444 in name order; the private constructor stops
 * instantiation.
 */
package ralbenix.remote.tv.rokutvremote;

public final class R$style {
    public static final int mbridge_common_activity_style = 2131952441;
    public static final int mbridge_reward_theme = 2131952442;
    public static final int mbridge_transparent_common_activity_style = 2131952443;
    public static final int mbridge_transparent_theme = 2131952444;

    private R$style() {
    }
}
