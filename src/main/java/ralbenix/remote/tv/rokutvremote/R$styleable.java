/*
 * Has no fields; its private constructor keeps it from being instantiated.
 */
package ralbenix.remote.tv.rokutvremote;

public final class R$styleable {
    private R$styleable() {
    }
}
