/*
 * Declares no constants; the private constructor leaves it an empty, uninstantiable holder.
 */
package ralbenix.remote.tv.rokutvremote;

public final class R$animator {
    private R$animator() {
    }
}
