/*
 * Checks ScrollableTextFieldExt's row wrapping and its scrollbar drawing. The device is started
 * once for the class, because fonts and images need the emulator running. getTextRows is checked
 * with a small monospace font at 60 pixels: a "!" after a space forces a new row and is dropped,
 * and no word is lost. bar paints the field into an image and tests one pixel in the scrollbar's
 * column.
 */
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

	/** The scrollbar's colour at the bar's column, y pixels below the text area's top. */
	private static boolean bar(ScrollableTextFieldExt field, int y) {
		Image image = Image.createImage(100, 60);
		field.paint(image.getGraphics());
		int[] rgb = new int[1];
		// The column is the field's x of 5, plus 2, plus 72. The row is the field's y of 5, plus
		// 2, plus the given offset.
		image.getRGB(rgb, 0, 1, 5 + 2 + 72, 5 + 2 + y, 1, 1);
		return (rgb[0] & 0xffffff) == field.scrollbarColor;
	}

	@Test
	public void scrollsToTheEndOfTheWrappedTextAndPaintsTheBarThere() {
		ScrollableTextFieldExt field = new ScrollableTextFieldExt();
		field.setWidthHeight(80, 40);
		field.setXYCoordinate(5, 5);
		field.setText("Hello world this is a long text to wrap around the box");
		assertTrue(bar(field, 0));
		assertFalse(bar(field, 34));
		for (int i = 0; i < 10; i++)
			field.scrollDown();
		assertFalse(bar(field, 0));
		assertTrue(bar(field, 34));
		field.setText("");
		// Empty text gives nothing to scroll, so no bar is drawn at the top.
		assertFalse(bar(field, 0));
	}
}
