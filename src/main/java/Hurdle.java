import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * An obstacle that balls turn back from. a is its sprite and (a_2, b) the point of its centre.
 */
public class Hurdle {
	public Sprite a;
	public int a_2, b;

	public Hurdle(int x, int y, int type) {
		a_2 = x;
		b = y;
		try {
			Image image = Image.createImage("/Images/hurdle" + type + ".png");
			a = new Sprite(image);
			a.defineReferencePixel(image.getWidth() / 2, image.getHeight() / 2);
			a.setRefPixelPosition(a_2, b);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
