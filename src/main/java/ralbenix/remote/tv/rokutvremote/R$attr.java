/*
 * Defines six int constants with consecutive values from 2130969266 to 2130969271, declared in
 * ASCII order of their names.
 */
package ralbenix.remote.tv.rokutvremote;

public final class R$attr {
    public static final int mbridge_click = 2130969266;
    public static final int mbridge_data = 2130969267;
    public static final int mbridge_effect = 2130969268;
    public static final int mbridge_effect_strategy = 2130969269;
    public static final int mbridge_report = 2130969270;
    public static final int mbridge_strategy = 2130969271;

    private R$attr() {
    }
}
