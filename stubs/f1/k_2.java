// Stand-in for the Mobile Ads SDK's listener for an earned reward.
package f1;

public interface k_2 {

    void onUserEarnedReward(x1.b_2 rewardItem);
}
