import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Loading screen with a filling bar. Once the bar is full and flag is true it hands over to the
 * menu through the MIDlet's callMainCanvas.
 */
public class LoadingCanvas extends Canvas {

	public boolean flag;
	private BallMidlet midlet;
	private Timer timer;
	private int progress = 0;
	/**
	 * At one tick every 100 ms, the bar fills in 20 ticks, about 2 s.
	 */
	private int maxProgress = 20;

	public LoadingCanvas(BallMidlet midlet, boolean flag) {
		setFullScreenMode(true);
		this.midlet = midlet;
		this.flag = flag;
		timer = new Timer();
		timer.schedule(new LoadingPaintTask(this), 0, 100);
	}

	/**
	 * Called by LoadingPaintTask on every tick.
	 */
	public void mypaint() {
		if (progress < maxProgress) {
			progress++;
			repaint();
		} else if (flag) {
			timer.cancel();
			midlet.callMainCanvas();
		}
	}

	protected void paint(Graphics g) {
		int width = getWidth();
		int height = getHeight();
		int barWidth = CommonFunctions.getPercentage(width, 80);
		g.setColor(0x000000);
		g.fillRect(0, 0, width, height);
		g.setColor(0xffffff);
		g.drawString("Loading...", width / 2, height / 2 - 20, Graphics.TOP | Graphics.HCENTER);
		g.drawRect((width - barWidth) / 2, height / 2, barWidth, 10);
		// For a width of 240, barWidth is 192, and at progress 5 the fill is 192 * 5 / 20 = 48.
		g.fillRect((width - barWidth) / 2, height / 2, barWidth * progress / maxProgress, 10);
	}
}
