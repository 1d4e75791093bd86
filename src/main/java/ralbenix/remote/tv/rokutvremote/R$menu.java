/*
 * Contains no fields, only a private constructor that blocks instantiation.
 */
package ralbenix.remote.tv.rokutvremote;

public final class R$menu {
    private R$menu() {
    }
}
