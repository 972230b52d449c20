// Stand-in for the Google Analytics v4 HitBuilders (AppViewBuilder, ItemBuilder): build empty maps, as nothing is sent.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class AppViewBuilder {
        public Map<String, String> build() {
            return new HashMap<String, String>();
        }
    }

    public static class ItemBuilder {
        /** setTransactionId. */
        public ItemBuilder a(String transactionId) {
            return this;
        }

        /** setSku. */
        public ItemBuilder b(String sku) {
            return this;
        }

        /** setCurrencyCode. */
        public ItemBuilder c(String currencyCode) {
            return this;
        }

        /** build. */
        public Map<String, String> a() {
            return new HashMap<String, String>();
        }
    }
}
