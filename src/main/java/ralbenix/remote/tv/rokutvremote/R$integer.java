/*
 * Holds no constants, and its private constructor stops anyone creating an instance.
 */
package ralbenix.remote.tv.rokutvremote;

public final class R$integer {
    private R$integer() {
    }
}
