// Stand-in for comScore PublisherConfiguration and its Builder: holds the publisher id and secret.
package com.comscore;

public final class PublisherConfiguration {

    private final String publisherId;
    private final String publisherSecret;

    private PublisherConfiguration(String publisherId, String publisherSecret) {
        this.publisherId = publisherId;
        this.publisherSecret = publisherSecret;
    }

    public static final class Builder {
        private String publisherId;
        private String publisherSecret;

        public Builder publisherSecret(String secret) {
            this.publisherSecret = secret;
            return this;
        }

        public Builder publisherId(String id) {
            this.publisherId = id;
            return this;
        }

        public PublisherConfiguration build() {
            return new PublisherConfiguration(publisherId, publisherSecret);
        }
    }
}
