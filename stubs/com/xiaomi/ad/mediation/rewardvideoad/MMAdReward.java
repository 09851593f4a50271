// Stand-in for the ad SDK's granted reward.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
