/*
 * Pairs an ad unit id with a loading flag that RewardedAdLoadListener clears.
 */
package app.common

class AdLoadState2(val adUnitId: String) {
    var isLoading = false
}
