// Stand-in for Hopi's login, an outside sign-in service (Hopi, a loyalty scheme with its own accounts) this build can't
// reach: there the customer signs in to Hopi and Hopi's login hands the app back a Hopi token, which the shop's
// `hopi/signin` takes. Here it answers at once with a Hopi token of its own for the signed-in customer.
package com.velvania.shopper.stubs.hopi;

import java.util.UUID;

/** Signs the shop's customer in to Hopi and hands back the Hopi token. */
public final class HopiLogin {

    /** Receives the Hopi token of a sign-in. */
    public interface TokenListener {
        void onToken(String hopiToken);
    }

    private HopiLogin() {
    }

    /** Signs the customer [customerId] in to Hopi; [listener] gets the Hopi token the login answers with. */
    public static void signIn(String customerId, TokenListener listener) {
        listener.onToken("hopi-" + customerId + "-" + UUID.randomUUID());
    }
}
