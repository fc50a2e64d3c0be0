import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * One ball. ballIndex is its kind: 1 belongs right of the centre and 0 left of it. x and y are
 * the centre of its sprite. The direction, 0 to 3, is one of four diagonals.
 */
public class BallMovement {
	public Sprite sprite;
	public int x, y;
	public int ballIndex;
	public boolean isTopCollide, isBottomCollide, isHurdleCollide, isHurdleCollide1;
	private int screenWidth, screenHeight;
	private int speedX, speedY;
	private int directionX, directionY;

	public BallMovement(int screenWidth, int screenHeight, int x, int y, int direction, int speedX, int speedY, int n, int ballIndex) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.x = x;
		this.y = y;
		this.speedX = speedX;
		this.speedY = speedY;
		this.ballIndex = ballIndex;
		// Directions 0 and 3 move right, 1 and 2 move left; 0 and 1 move down, 2 and 3 move up.
		// For example, direction 2 gives directionX -1 and directionY -1.
		directionX = (direction == 0 || direction == 3) ? 1 : -1;
		directionY = (direction < 2) ? 1 : -1;
		try {
			Image image = Image.createImage("/Images/ball" + ballIndex + ".png");
			sprite = new Sprite(image);
			// Putting the reference pixel at the image's centre makes x and y the centre of the
			// sprite.
			sprite.defineReferencePixel(image.getWidth() / 2, image.getHeight() / 2);
			sprite.setRefPixelPosition(x, y);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moves one step, turning at the screen's edges, and paints.
	 */
	public void move(Graphics g) {
		// The ball moves before the edge check and is not clamped, so one step can leave it partly
		// past an edge.
		x += directionX * speedX;
		y += directionY * speedY;
		int halfWidth = sprite.getWidth() / 2;
		int halfHeight = sprite.getHeight() / 2;
		// The direction is set to a fixed value rather than negated, so a ball still overlapping
		// an edge on the next step does not flip back.
		if (x - halfWidth <= 0)
			directionX = 1;
		else if (x + halfWidth >= screenWidth)
			directionX = -1;
		if (y - halfHeight <= 0)
			directionY = 1;
		else if (y + halfHeight >= screenHeight)
			directionY = -1;
		sprite.setRefPixelPosition(x, y);
		sprite.paint(g);
	}

	/**
	 * Turns back from the upright partition.
	 */
	public void changeBySeparator() {
		// This negates the direction, so a second call during the same contact undoes the first.
		directionX = -directionX;
	}

	/**
	 * Turns back from a hurdle, the way it came.
	 */
	public void changeByHurdle() {
		directionX = -directionX;
		directionY = -directionY;
	}
}
