/*
 * Carries no fields, so any reference to a member here fails to compile.
 */
package ralbenix.remote.tv.rokutvremote;

public final class R$array {
    private R$array() {
    }
}
