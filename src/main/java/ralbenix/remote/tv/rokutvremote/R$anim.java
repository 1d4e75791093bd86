/*
 * Holds two consecutive int constants, 2130772000 and 2130772001, and cannot be instantiated.
 */
package ralbenix.remote.tv.rokutvremote;

public final class R$anim {
    public static final int mbridge_reward_activity_open = 2130772000;
    public static final int mbridge_reward_activity_stay = 2130772001;

    private R$anim() {
    }
}
