/*
 * Tag passed along with a request and handed back with its result.
 */
package ralbenix.remote.tv.rokutvremote.util;

/**
 * What a request sent to the TV does; results carry it back to the caller.
 */
public enum EventType {
    keypress,
    launch
}
