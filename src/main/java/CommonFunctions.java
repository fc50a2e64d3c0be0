import java.util.Random;

import javax.microedition.lcdui.Image;

/**
 * Helpers shared by the canvases: percentages of the screen, random numbers and image scaling.
 */
public class CommonFunctions {

	private static Random generator = new Random(System.currentTimeMillis());

	public static int getPercentage(int value, int percent) {
		// Integer division truncates: getPercentage(176, 80) is 14080 / 100 = 140.
		return (value * percent) / 100;
	}

	/**
	 * A random number from min to max, both included.
	 */
	public static int random(int min, int max) {
		// When max is below min, nextInt gets a bound of zero or less and throws
		// IllegalArgumentException.
		return min + generator.nextInt(max - min + 1);
	}

	/**
	 * Resamples the image's pixels, alpha included, to width by height. n is not used.
	 */
	public static Image scale(Image image, int width, int height, int n) {
		int srcWidth = image.getWidth();
		int srcHeight = image.getHeight();
		int[] src = new int[srcWidth * srcHeight];
		image.getRGB(src, 0, srcWidth, 0, 0, srcWidth, srcHeight);
		int[] dst = new int[width * height];
		for (int y = 0; y < height; y++) {
			// This is nearest-neighbour sampling. With srcHeight 10 and height 4, rows 0, 2, 5 and
			// 7 are taken.
			int row = (y * srcHeight / height) * srcWidth;
			for (int x = 0; x < width; x++) {
				dst[y * width + x] = src[row + x * srcWidth / width];
			}
		}
		return Image.createRGBImage(dst, width, height, true);
	}
}
