// Stand-in for the Play billing wrapper's purchase details (not served by any registry): only the
// purchase time that the app reads.
package e.b.a.a.a;

import java.util.Date;

/** Details of a bought product. */
public class k_2 {
    /** The purchase record. */
    public final PurchaseData e_4;

    public k_2(Date purchaseTime) {
        this.e_4 = new PurchaseData(purchaseTime);
    }

    /** What the store recorded for the purchase. */
    public static class PurchaseData {
        /** When the product was bought. */
        public final Date e_4;

        PurchaseData(Date purchaseTime) {
            this.e_4 = purchaseTime;
        }
    }
}
