/*
 * Holds eighteen int constants numbered consecutively from 2131886352 to 2131886369, ordered by
 * ASCII comparison of their names, and nothing else.
 */
package ralbenix.remote.tv.rokutvremote;

public final class R$string {
    /**
     * All fields are compile-time constants, so javac copies each value into any class that reads
     * it; after changing one, every reader must be recompiled to see the new number.
     */
    public static final int mbridge_cm_feedback_btn_text = 2131886352;
    public static final int mbridge_cm_feedback_dialog_close_close = 2131886353;
    public static final int mbridge_cm_feedback_dialog_close_submit = 2131886354;
    public static final int mbridge_cm_feedback_dialog_content_balck_screen = 2131886355;
    public static final int mbridge_cm_feedback_dialog_content_cnr = 2131886356;
    public static final int mbridge_cm_feedback_dialog_content_other = 2131886357;
    public static final int mbridge_cm_feedback_dialog_content_stuck = 2131886358;
    public static final int mbridge_cm_feedback_dialog_title = 2131886359;
    public static final int mbridge_reward_appdesc = 2131886360;
    public static final int mbridge_reward_apptitle = 2131886361;
    public static final int mbridge_reward_clickable_cta_btntext = 2131886362;
    public static final int mbridge_reward_endcard_ad = 2131886363;
    public static final int mbridge_reward_endcard_vast_notice = 2131886364;
    public static final int mbridge_reward_heat_count_unit = 2131886365;
    public static final int mbridge_reward_install = 2131886366;
    /**
     * time_complete (2131886367) sits one below time_left (2131886368), matching the order of
     * their suffixes.
     */
    public static final int mbridge_reward_video_view_reward_time_complete = 2131886367;
    public static final int mbridge_reward_video_view_reward_time_left = 2131886368;
    public static final int mbridge_reward_viewed_text_str = 2131886369;

    private R$string() {
    }
}
