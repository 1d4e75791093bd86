// Stand-in for the Play billing wrapper's client (not served by any registry): answers unpaid.
// Nothing is bought unless a test calls setPurchasedForTest; there is no store to query.
package e.b.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A billing client. Purchases live in one process-wide store shared by every client; a client
 * hears of new purchases from construction until {@link #g0()}.
 */
public class i_2 {
    private static final String TAG = "Billing";
    /** Product id to purchase time (ms). */
    private static final Map<String, Long> purchases = new ConcurrentHashMap<>();
    private static final List<i_2> liveClients = new CopyOnWriteArrayList<>();
    /** Product id of the last purchase started with r0, or null. */
    private static volatile String lastPurchaseRequest;

    private final n_2 listener;

    /** Billing events of a client. */
    public interface n_2 {
        /** Purchase history restored. */
        void a();

        /** productId was bought. */
        void b(String productId, k_2 details);

        /** A billing error. */
        void c(int errorCode, Throwable error);

        /** Billing is initialized. */
        void d();
    }

    /** Result of loading the owned purchases. */
    public interface o {
        /** Loaded. */
        void a();

        /** Failed. */
        void b();
    }

    /** Result of a product details query. */
    public interface p {
        void b(List<e.b.a.a.a.n_2> result);

        void a(String error);
    }

    /**
     * The context and licenseKey are ignored here; a real Play billing client binds to the store's
     * billing service through the context and checks purchase signatures against the license key.
     */
    public i_2(Context context, String licenseKey, n_2 listener) {
        this.listener = listener;
        liveClients.add(this);
    }

    /** Connects; there is no service to wait for, so d() (initialized) is reported at once. */
    public void P() {
        listener.d();
    }

    /** Loads the owned purchases (already in the process-wide store); reports a() on the main thread. */
    public void d0(o callback) {
        // Only a() is ever posted here; a real load asks the store for the owned purchases and can
        // fail with b().
        new Handler(Looper.getMainLooper()).post(callback::a);
    }

    /** Whether the subscription productId is held. */
    public boolean U(String productId) {
        return purchases.containsKey(productId);
    }

    /** Details of the held subscription productId, or null when it is not held. */
    public k_2 J(String productId) {
        Long time = purchases.get(productId);
        return time == null ? null : new k_2(new Date(time));
    }

    /** Product details query: there is no store, so reports a(error) on the main thread. */
    public void K(ArrayList<String> productIds, p callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.a("Product details unavailable: no billing service in this build"));
    }

    /** Starts buying productId; with no store the purchase never completes by itself. */
    public void r0(Activity activity, String productId) {
        // The activity is unused and no purchase screen opens; a real client launches the store's
        // purchase flow from it.
        lastPurchaseRequest = productId;
        Log.i(TAG, "purchase of " + productId + " started; it completes only through setPurchasedForTest");
    }

    /** Releases the client: it hears of no more purchases. */
    public void g0() {
        liveClients.remove(this);
    }

    /**
     * For tests: records productId as bought at purchaseTimeMillis and reports b(productId,
     * details) to every live client, on the calling thread.
     */
    public static void setPurchasedForTest(String productId, long purchaseTimeMillis) {
        purchases.put(productId, purchaseTimeMillis);
        for (i_2 client : liveClients) {
            client.listener.b(productId, client.J(productId));
        }
    }

    /** For tests: the product id of the last purchase started, or null when none since resetForTest. */
    public static String lastPurchaseRequestForTest() {
        return lastPurchaseRequest;
    }

    /** For tests: forgets every purchase and every client (clients of earlier tests stay silent). */
    public static void resetForTest() {
        purchases.clear();
        liveClients.clear();
        lastPurchaseRequest = null;
    }
}
