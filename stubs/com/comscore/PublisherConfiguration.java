// Stand-in for comScore PublisherConfiguration and its Builder: nothing is measured, so the publisher id
// and secret are not kept.
package com.comscore;

public final class PublisherConfiguration {

    private PublisherConfiguration() {
    }

    public static final class Builder {
        public Builder publisherSecret(String secret) {
            return this;
        }

        public Builder publisherId(String id) {
            return this;
        }

        public PublisherConfiguration build() {
            return new PublisherConfiguration();
        }
    }
}
