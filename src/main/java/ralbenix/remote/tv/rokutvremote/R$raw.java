/*
 * Empty apart from its private constructor, so no instance can be made.
 */
package ralbenix.remote.tv.rokutvremote;

public final class R$raw {
    private R$raw() {
    }
}
