// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves.
// The reward a rewarded video grants; never handed out here, since no ad loads.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
