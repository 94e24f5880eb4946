// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves.
// An ad request that carries nothing: no ad is ever fetched.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
