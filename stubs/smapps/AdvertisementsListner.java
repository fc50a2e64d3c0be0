/*
 * Stand-in for the ad SDK's listener interface (the ad service is not rebuilt here).
 */
package smapps;

public interface AdvertisementsListner {
	public void advertisementsCallBack(int adId);
}
