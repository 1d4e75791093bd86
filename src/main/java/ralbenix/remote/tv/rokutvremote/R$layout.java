/*
 * Lists thirty-six int constants whose values run without gaps from 2131558559 to 2131558594,
 * assigned in ASCII order of the field names. The class is final with a private constructor, so it
 * only serves as a namespace for these values.
 */
package ralbenix.remote.tv.rokutvremote;

public final class R$layout {
    /**
     * Each value here is a constant expression, so it may appear as a case label in a switch over
     * these IDs and is copied into every class that reads it.
     */
    public static final int mbridge_bt_container = 2131558559;
    public static final int mbridge_cm_alertview = 2131558560;
    public static final int mbridge_cm_feedbackview = 2131558561;
    public static final int mbridge_interstitial_activity = 2131558562;
    public static final int mbridge_more_offer_activity = 2131558563;
    public static final int mbridge_nativex_fullbasescreen = 2131558564;
    public static final int mbridge_nativex_fullscreen_top = 2131558565;
    public static final int mbridge_nativex_mbmediaview = 2131558566;
    public static final int mbridge_nativex_playerview = 2131558567;
    public static final int mbridge_order_layout_item = 2131558568;
    public static final int mbridge_order_layout_list_landscape = 2131558569;
    public static final int mbridge_order_layout_list_portrait = 2131558570;
    public static final int mbridge_playercommon_player_view = 2131558571;
    /**
     * The plain name sorts before the same name with _transparent appended, so
     * mbridge_reward_activity_video_templete is 2131558572 and its transparent variant 2131558573.
     */
    public static final int mbridge_reward_activity_video_templete = 2131558572;
    public static final int mbridge_reward_activity_video_templete_transparent = 2131558573;
    public static final int mbridge_reward_clickable_cta = 2131558574;
    public static final int mbridge_reward_end_card_layout_landscape = 2131558575;
    public static final int mbridge_reward_end_card_layout_portrait = 2131558576;
    public static final int mbridge_reward_end_card_more_offer_item = 2131558577;
    public static final int mbridge_reward_endcard_h5 = 2131558578;
    public static final int mbridge_reward_endcard_native_half_landscape = 2131558579;
    public static final int mbridge_reward_endcard_native_half_portrait = 2131558580;
    public static final int mbridge_reward_endcard_native_hor = 2131558581;
    public static final int mbridge_reward_endcard_native_land = 2131558582;
    public static final int mbridge_reward_endcard_vast = 2131558583;
    /**
     * Digits sort before letters in ASCII, so floor_302, floor_802 and floor_904 (2131558585 to
     * 2131558587) come before floor_bottom (2131558588).
     */
    public static final int mbridge_reward_layer_floor = 2131558584;
    public static final int mbridge_reward_layer_floor_302 = 2131558585;
    public static final int mbridge_reward_layer_floor_802 = 2131558586;
    public static final int mbridge_reward_layer_floor_904 = 2131558587;
    public static final int mbridge_reward_layer_floor_bottom = 2131558588;
    public static final int mbridge_reward_more_offer_view = 2131558589;
    public static final int mbridge_reward_videoend_cover = 2131558590;
    public static final int mbridge_reward_videoview_item = 2131558591;
    public static final int mbridge_reward_view_tag_item = 2131558592;
    /**
     * These two close the run; a new name sorted in earlier would have to reuse an existing value
     * or push every later one up by one.
     */
    public static final int mbridge_same_choice_one_layout_landscape = 2131558593;
    public static final int mbridge_same_choice_one_layout_portrait = 2131558594;

    private R$layout() {
    }
}
