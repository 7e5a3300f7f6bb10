/** Stand-in for Google Mobile Ads' AdRequest and its Builder: plain, the stand-in ads target nothing. */
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        private final Set<String> keywords = new HashSet<>();

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
