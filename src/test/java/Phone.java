import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Test helper: starts BallMidlet in MicroEmulator's window-less runner, in the test's own process,
 * with the suite's descriptor and the given lines in place of its own; a bare key leaves its
 * line out.
 */
class Phone {

	static void start(String... lines) throws Exception {
		String jad = new String(Files.readAllBytes(Paths.get("src/main/jad/BallMidlet.jad")));
		for (int i = 0; i < lines.length; i++) {
			// The key keeps its colon, so a bare "IOF:" equals its key and removes the line.
			String key = lines[i].substring(0, lines[i].indexOf(':') + 1);
			// (?m) makes ^ match at each line start. The key is a regex and the line a replacement
			// string, so neither may contain regex or $ characters. A key the descriptor lacks is
			// not added, and a last line with no newline is never matched.
			jad = jad.replaceAll("(?m)^" + key + ".*\n", key.equals(lines[i]) ? "" : lines[i] + "\n");
		}
		File file = File.createTempFile("BallMidlet", ".jad");
		file.deleteOnExit();
		FileWriter out = new FileWriter(file);
		out.write(jad);
		out.close();
		// This stops the earlier run's game timer from stepping an old canvas.
		if (BallCanvas.ballCanvas != null)
			((java.util.Timer) get(BallCanvas.ballCanvas, "timer")).cancel();
		BallMidlet.ballMidlet = null;
		// With the system class loader, the MIDlet runs on the test's classes, so the statics the
		// tests read are its own.
		Headless.main(new String[] { "--usesystemclassloader", "--propertiesjad", file.getPath(), "BallMidlet" });
	}

	static Displayable current() {
		return BallMidlet.display.getCurrent();
	}

	/** Waits up to 10 s for a screen of the given class; tells whether it shows. */
	static boolean shows(Class screen) throws InterruptedException {
		// 100 tries at 100 ms each is 10 s.
		for (int i = 0; i < 100 && !screen.isInstance(current()); i++)
			Thread.sleep(100);
		return screen.isInstance(current());
	}

	/** Waits up to 10 s for the given screen; tells whether it shows. */
	static boolean shows(Displayable screen) throws InterruptedException {
		for (int i = 0; i < 100 && current() != screen; i++)
			Thread.sleep(100);
		return current() == screen;
	}

	/**
	 * Paints the canvas into an off-screen image and returns it, with the emulator's own pending
	 * repaints done before and after.
	 */
	static Image paint(Canvas canvas) throws Exception {
		// Pending repaints run before and after, so each call is one whole paint. paint is
		// protected, hence the reflection.
		canvas.serviceRepaints();
		Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
		Graphics g = image.getGraphics();
		java.lang.reflect.Method paint = Canvas.class.getDeclaredMethod("paint", Graphics.class);
		paint.setAccessible(true);
		paint.invoke(canvas, g);
		canvas.serviceRepaints();
		return image;
	}

	static Object get(Object object, String name) throws Exception {
		// getDeclaredField finds only fields declared on the object's own class, not inherited
		// ones.
		java.lang.reflect.Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}

	static void set(Object object, String name, Object value) throws Exception {
		java.lang.reflect.Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(object, value);
	}
}
