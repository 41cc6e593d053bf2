// Stand-in for the Mobile Ads SDK's request configuration, which the code reaches through MobileAds.
package com.google.android.gms.ads;

public class RequestConfiguration {

    public final int tagForChildDirectedTreatment;
    public final String maxAdContentRating;

    RequestConfiguration(int tagForChildDirectedTreatment, String maxAdContentRating) {
        this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
        this.maxAdContentRating = maxAdContentRating;
    }

    /** A builder seeded with these values. */
    public Builder e() {
        return new Builder(tagForChildDirectedTreatment, maxAdContentRating);
    }

    public static class Builder {

        private int tagForChildDirectedTreatment;
        private String maxAdContentRating;

        Builder(int tagForChildDirectedTreatment, String maxAdContentRating) {
            this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
            this.maxAdContentRating = maxAdContentRating;
        }

        public Builder c(int tagForChildDirectedTreatment) {
            // Any value is stored; the SDK's builder ignores values other than -1, 0 and 1.
            this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
            return this;
        }

        public Builder b(String maxAdContentRating) {
            this.maxAdContentRating = maxAdContentRating;
            return this;
        }

        public RequestConfiguration a() {
            return new RequestConfiguration(tagForChildDirectedTreatment, maxAdContentRating);
        }
    }
}
