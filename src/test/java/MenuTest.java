/*
 * Drives MenuDrawing by keys and taps. The tests check moving the highlight, opening and leaving
 * items, the wrapped texts of the Developed by and Help items, the About screen's descriptor
 * values and its privacy-policy link, and Exit. startToMenu starts the MIDlet with the
 * descriptor's IOF line set to No and waits through the loading screen. open selects an item,
 * fires it, and paints once, so the full-screen ad slot passes before the next screen is checked.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

public class MenuTest {

	/** Starts the MIDlet and waits for the loading screen to hand over to the menu. */
	static MenuDrawing startToMenu() throws Exception {
		Phone.start("IOF: No");
		assertTrue(Phone.shows(LoadingCanvas.class));
		assertTrue(Phone.shows(BallMidlet.ballMidlet.menu));
		return BallMidlet.ballMidlet.menu;
	}

	static int screen(MenuDrawing menu) throws Exception {
		return ((Integer) Phone.get(menu, "currentScreen")).intValue();
	}

	static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// The mask drops the alpha byte, so the result can be compared with plain 0xRRGGBB values.
		return rgb[0] & 0xffffff;
	}

	/** Fire on item index, then a paint in which the ad slot passes. */
	static void open(MenuDrawing menu, int index) throws Exception {
		Phone.set(menu, "selectedIndex", new Integer(index));
		menu.keyPressed(-5);
		// The Advertisements class in smapps ends a full-screen ad slot at its first draw, and
		// that is what lets the chosen item open.
		Phone.paint(menu);
	}

	@Test
	public void keysMoveHighlightOpenAnItemAndGoBack() throws Exception {
		MenuDrawing menu = startToMenu();
		menu.keyPressed(-2);
		menu.keyPressed(-2);
		menu.keyPressed(-1);
		// Starting from index 0, two downs and one up leave the highlight on index 1.
		assertEquals(new Integer(1), Phone.get(menu, "selectedIndex"));
		menu.keyPressed(-5);
		Phone.paint(menu);
		assertEquals(1, screen(menu));
		menu.keyPressed(-7);
		assertEquals(0, screen(menu));
	}

	@Test
	public void firstTapHighlightsSecondOpensAndCornerTapGoesBack() throws Exception {
		MenuDrawing menu = startToMenu();
		Image[] strips = (Image[]) Phone.get(menu, "menuImages");
		// The sum of the first two strip heights plus half of the third is the middle of the third
		// strip, which is index 2.
		int y = strips[0].getHeight() + strips[1].getHeight() + strips[2].getHeight() / 2;
		menu.pointerPressed(menu.getWidth() / 2, y);
		// The first tap only moves the highlight; the screen stays at 0.
		assertEquals(new Integer(2), Phone.get(menu, "selectedIndex"));
		assertEquals(0, screen(menu));
		menu.pointerPressed(menu.getWidth() / 2, y);
		Phone.paint(menu);
		assertEquals(2, screen(menu));
		menu.pointerPressed(menu.getWidth() - 1, menu.getHeight() - 1);
		assertEquals(0, screen(menu));
	}

	@Test
	public void playOpensTheGame() throws Exception {
		MenuDrawing menu = startToMenu();
		open(menu, 0);
		assertTrue(Phone.shows(BallMidlet.ballMidlet.ballCanvas));
	}

	@Test
	public void developedByAndHelpShowWrappedTextInTheMessageBox() throws Exception {
		MenuDrawing menu = startToMenu();
		Font font = (Font) Phone.get(menu, "textFont");
		String[] texts = { "developedByText", "gameDescription" };
		String[] rows = { "developedByRows", "helpRows" };
		for (int i = 0; i < 2; i++) {
			String[] wrapped = (String[]) Phone.get(menu, rows[i]);
			StringBuffer joined = new StringBuffer();
			for (int j = 0; j < wrapped.length; j++) {
				// Every wrapped row must fit the menu's width less 35 pixels.
				assertTrue(wrapped[j], font.stringWidth(wrapped[j]) <= menu.getWidth() - 35);
				joined.append(j > 0 ? " " : "").append(wrapped[j]);
			}
			assertTrue(wrapped.length > 1);
			// Joining the rows with single spaces must give the full text back, so wrapping drops
			// and adds no words.
			assertEquals(Phone.get(menu, texts[i]), joined.toString());
			open(menu, i + 1);
			assertEquals(i + 1, screen(menu));
			// Reads the colour of the pixel at x 1, one row below an eighth of the screen height,
			// on the opened item's screen.
			assertEquals(0x28468c, pixel(Phone.paint(menu), 1, menu.getHeight() / 8 + 1));
			// -7 is the key that returns the menu to screen 0.
			menu.keyPressed(-7);
		}
	}

	@Test
	public void aboutShowsDescriptorAndItsLinkOpensThePolicy() throws Exception {
		final Vector requests = new Vector();
		// Each emulator message is recorded, so the test can count how often the link is opened.
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable throwable) {
				requests.addElement(text);
			}
		});
		MenuDrawing menu = startToMenu();
		open(menu, 3);
		assertEquals(3, screen(menu));
		assertEquals("Ball Partition", ConfigValue.AppName);
		assertEquals("Version 1.0.0", ConfigValue.AppVer);
		assertEquals("Example Studio", ConfigValue.VendorName);
		Image about = Phone.paint(menu);
		// One row below privacyPolicyY lies inside the link's text row.
		int y = ((Integer) Phone.get(menu, "privacyPolicyY")).intValue() + 1;
		assertEquals(0x6e6e6e, pixel(about, menu.getWidth() / 2, y));
		menu.keyPressed(-2);
		// The down key highlights the link, which changes the colour of that pixel.
		assertEquals(0xffd200, pixel(Phone.paint(menu), menu.getWidth() / 2, y));
		menu.keyPressed(-5);
		menu.pointerPressed(menu.getWidth() / 2, y);
		// Both the fire key and the tap on the link must each give one message. The loop waits up
		// to 5 seconds, in steps of 100 ms, for the two messages to arrive.
		for (int i = 0; i < 50 && requests.size() < 2; i++)
			Thread.sleep(100);
		assertEquals(2, requests.size());
		assertTrue(requests.elementAt(0).toString().endsWith(MenuDrawing.privacyPolicyUrl));
		assertTrue(requests.elementAt(1).toString().endsWith(MenuDrawing.privacyPolicyUrl));
	}

	@Test
	public void exitEndsTheMidlet() throws Exception {
		MenuDrawing menu = startToMenu();
		Phone.set(menu, "selectedIndex", new Integer(4));
		menu.keyPressed(-5);
		// Fire on index 4 ends the MIDlet, so the emulator no longer holds it as its current
		// MIDlet.
		assertNotSame(BallMidlet.ballMidlet, MIDletBridge.getCurrentMIDlet());
	}
}
