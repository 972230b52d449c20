// Stand-in for the Google Analytics v4 HitBuilders (AppViewBuilder, ItemBuilder): build plain maps of the fields set.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class AppViewBuilder {
        public Map<String, String> build() {
            return new HashMap<String, String>();
        }

        /** build. */
        public Map<String, String> a() {
            return build();
        }
    }

    public static class ItemBuilder {
        private final Map<String, String> fields = new HashMap<String, String>();

        /** setTransactionId. */
        public ItemBuilder a(String transactionId) {
            fields.put("transactionId", transactionId);
            return this;
        }

        /** setSku. */
        public ItemBuilder b(String sku) {
            fields.put("sku", sku);
            return this;
        }

        /** setCurrencyCode. */
        public ItemBuilder c(String currencyCode) {
            fields.put("currencyCode", currencyCode);
            return this;
        }

        /** build. */
        public Map<String, String> a() {
            return new HashMap<String, String>(fields);
        }
    }
}
