// Stand-in for the ads library's reward, which no registry serves.
package com.google.android.gms.ads.reward;

public interface RewardItem {

    String getType();

    int getAmount();
}
