/*
 * Stand-in for the ad SDK's observer of the start and end ad screens (the ad service is not
 * rebuilt here).
 */
package smapps;

public interface FullScreenAdsObserver {
	public void startMainApp();

	public void ExisMainApp();
}
