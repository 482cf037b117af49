/*
 * Callbacks a client implements to follow SDK initialization, failures and each zone's can-show,
 * click, open, start, finish and close events.
 */
package ads.core;

public interface AdListener {
	void onInitialized();

	void onFailed(WebError error, String zoneId);

	void onChangedCanShow(String zoneId, boolean newValue);

	void onClickedAd(String zoneId);

	void onOpenAd(String zoneId);

	void onClosedAd(String zoneId);

	void onStartedAd(String zoneId);

	void onFinishedAd(int playedMilliseconds, boolean skipped, int rewardTime, String zoneId);
}
