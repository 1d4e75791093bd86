/*
 * Declares nothing but a private constructor, so it has no members to read.
 */
package ralbenix.remote.tv.rokutvremote;

public final class R$plurals {
    private R$plurals() {
    }
}
