// Stand-in for the TV's ECP client library (not served by any registry): the remote keys.
package e.g.b;

/**
 * The keys the app sends; {@link #a()} gives the name ECP expects in {@code POST /keypress/<name>}.
 * An enum is Serializable, so a key travels as an Intent extra.
 */
public enum f_2 {
    UP("Up"),
    DOWN("Down"),
    LEFT("Left"),
    RIGHT("Right"),
    SELECT("Select"),
    BACK("Back"),
    HOME("Home"),
    PLAY("Play"),
    REV("Rev"),
    FWD("Fwd"),
    VOLUME_UP("VolumeUp"),
    VOLUME_DOWN("VolumeDown"),
    VOLUME_MUTE("VolumeMute"),
    INTANT_REPLAY("InstantReplay"),
    POWER_OFF("PowerOff");

    private final String keyName;

    f_2(String keyName) {
        this.keyName = keyName;
    }

    /** The ECP key name, e.g. "VolumeUp". */
    public String a() {
        return keyName;
    }
}
