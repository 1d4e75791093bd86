// Stand-in for the Play billing wrapper's product details (not served by any registry): the
// stand-in client never returns any; only the fields the app reads.
package e.b.a.a.a;

/** Details of one product on sale. */
public class n_2 {
    /** Product id. */
    public final String b;
    /** Price as shown to the user, e.g. "$1.99". */
    public final String p;

    public n_2(String productId, String priceText) {
        this.b = productId;
        this.p = priceText;
    }
}
