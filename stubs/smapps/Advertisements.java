/*
 * Stand-in for the ad SDK's banner and full-screen ads: it draws no ad, and ends each full-screen
 * ad slot at its first draw with one advertisementsCallBack(skipAddCode) to the listener.
 */
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Advertisements {
	public static final int skipAddCode = 0;
	private static Advertisements instance;
	private AdvertisementsListner listener;
	private boolean slotEnded;

	/**
	 * The one shared instance; its listener is the latest one handed in.
	 */
	public static Advertisements getInstanse(MIDlet midlet, int width, int height, AdvertisementsListner listener, Canvas canvas, String mode) {
		if (instance == null)
			instance = new Advertisements();
		instance.listener = listener;
		return instance;
	}

	/**
	 * Turning the full-screen ad off ends the slot; the next one starts afresh.
	 */
	public void setShowFullScreenAdd(boolean show) {
		if (!show)
			slotEnded = false;
	}

	public boolean drawFullScreenAdd(Graphics g) {
		if (!slotEnded) {
			slotEnded = true;
			listener.advertisementsCallBack(skipAddCode);
		}
		return true;
	}

	public void drawAdds(Graphics g, int x, int y) {
	}

	public int getTopAddHeight() {
		return 0;
	}

	public int getSelectedAdd() {
		return -1;
	}

	public void selectAdds(boolean top, boolean bottom) {
	}

	public void keyPressed(int keyCode) {
	}

	public void pointerPressed(int x, int y) {
	}
}
