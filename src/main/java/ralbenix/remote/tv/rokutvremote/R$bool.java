/*
 * An empty holder whose only constructor is private, so nothing outside can instantiate it.
 */
package ralbenix.remote.tv.rokutvremote;

public final class R$bool {
    private R$bool() {
    }
}
