/*
 * No fields are declared; the private constructor blocks creating instances.
 */
package ralbenix.remote.tv.rokutvremote;

public final class R$font {
    private R$font() {
    }
}
