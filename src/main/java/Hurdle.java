import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * An obstacle that balls turn back from. (x, y) is the centre of its sprite.
 */
public class Hurdle {
	public Sprite sprite;
	public int x, y;

	public Hurdle(int x, int y, int type) {
		this.x = x;
		this.y = y;
		try {
			Image image = Image.createImage("/Images/hurdle" + type + ".png");
			sprite = new Sprite(image);
			// This centres the reference pixel as BallMovement does. A missing image leaves sprite
			// null.
			sprite.defineReferencePixel(image.getWidth() / 2, image.getHeight() / 2);
			sprite.setRefPixelPosition(x, y);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
