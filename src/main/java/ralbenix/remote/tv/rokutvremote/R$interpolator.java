/*
 * An empty, final class; the private constructor prevents instantiation.
 */
package ralbenix.remote.tv.rokutvremote;

public final class R$interpolator {
    private R$interpolator() {
    }
}
