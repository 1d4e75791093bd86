/*
 * Defines eleven int constants whose values climb by one, from 2131166129 to 2131166139, in ASCII
 * order of their names; the private constructor keeps the class a pure holder of these numbers.
 */
package ralbenix.remote.tv.rokutvremote;

public final class R$dimen {
    public static final int mbridge_video_common_alertview_bg_padding = 2131166129;
    public static final int mbridge_video_common_alertview_button_height = 2131166130;
    public static final int mbridge_video_common_alertview_button_margintop = 2131166131;
    public static final int mbridge_video_common_alertview_button_radius = 2131166132;
    public static final int mbridge_video_common_alertview_button_textsize = 2131166133;
    public static final int mbridge_video_common_alertview_button_width = 2131166134;
    /**
     * content_margintop and content_size precede contentview_maxwidth because '_' sorts before
     * 'v', which is why these entries interleave as they do.
     */
    public static final int mbridge_video_common_alertview_content_margintop = 2131166135;
    public static final int mbridge_video_common_alertview_content_size = 2131166136;
    public static final int mbridge_video_common_alertview_contentview_maxwidth = 2131166137;
    public static final int mbridge_video_common_alertview_contentview_minwidth = 2131166138;
    public static final int mbridge_video_common_alertview_title_size = 2131166139;

    private R$dimen() {
    }
}
