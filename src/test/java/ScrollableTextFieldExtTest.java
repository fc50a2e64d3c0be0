import static org.junit.Assert.*;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScrollableTextFieldExtTest {

	private static Font font;

	@BeforeClass
	public static void startDevice() throws Exception {
		Phone.start("IOF: No");
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	}

	@Test
	public void bangAfterSpaceBreaksTheRowAndKeepsEveryWord() {
		assertArrayEquals(new String[] { "a", "b c" }, ScrollableTextFieldExt.getTextRows("a !b c", font, 60));
		assertArrayEquals(new String[] { "one two", "three four", "five" },
				ScrollableTextFieldExt.getTextRows("one two !three four five", font, 60));
		assertArrayEquals(new String[] { "Hello world", "this is a", "long text to", "wrap around" },
				ScrollableTextFieldExt.getTextRows("Hello world this is a long text to wrap around", font, 60));
	}

	@Test
	public void wrapsScrollsWithinTheContentAndPaints() {
		ScrollableTextFieldExt field = new ScrollableTextFieldExt();
		field.setWidthHeight(80, 40);
		field.setXYCordinate(5, 5);
		field.setText("Hello world this is a long text to wrap around the box");
		assertTrue(field.scrollbarHeight < 36);
		Image image = Image.createImage(100, 60);
		for (int i = 0; i < 10; i++)
			field.scrollDown();
		field.paint(image.getGraphics());
		int[] rgb = new int[80 * 40];
		image.getRGB(rgb, 0, 80, 5, 5, 80, 40);
		boolean bar = false;
		for (int i = 0; i < rgb.length; i++)
			bar |= (rgb[i] & 0xffffff) == field.scrollbarColor;
		assertTrue(bar);
	}
}
