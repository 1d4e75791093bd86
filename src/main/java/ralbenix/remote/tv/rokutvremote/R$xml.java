/*
 * Holds no constants, and only its private constructor is declared.
 */
package ralbenix.remote.tv.rokutvremote;

public final class R$xml {
    private R$xml() {
    }
}
