/*
 * Tests the start-up check that BallMidlet runs against a Python script in stubs/, which answers
 * Yes only for the ids it is given and prints one line for each request. Each test starts the
 * MIDlet with IOF set to Yes, or left out, and with WWWD pointing at the script or at a local
 * socket. An approval stores Yes under CheckADD, and a later start makes no new request. A
 * refusal, an unreachable server or a late answer still reach the menu, through the loading
 * screen.
 */
import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Test;

/**
 * The start-up check against the publisher server's replacement in stubs/, on this machine.
 */
public class StartCheckTest {

	private Process server;
	private BufferedReader serverOutput;

	/** Starts the replacement on a free port, approving the given ids; returns the WWWD line. */
	private String serve(String ids) throws Exception {
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		// Binding to port 0 yields a free port, and closing the socket leaves that port for the
		// script to bind.
		socket.close();
		// trim removes the trailing space when ids is empty, so split does not pass an empty
		// argument.
		server = new ProcessBuilder(("python3 stubs/publisher_server.py --port " + port + " " + ids).trim().split(" ")).start();
		serverOutput = new BufferedReader(new InputStreamReader(server.getInputStream()));
		// The script's first line says it is listening; waiting for that line keeps the MIDlet
		// from connecting too early.
		assertTrue(serverOutput.readLine().startsWith("listening"));
		return "WWWD: http://127.0.0.1:" + port + "/check";
	}

	@After
	public void stopServer() {
		if (server != null)
			server.destroy();
	}

	@Test
	public void approvedStartStoresYesAndAsksOnce() throws Exception {
		Phone.start("IOF: Yes", serve("ballpartition"));
		// smid 1001 and zid 42 come from the suite's descriptor, and appid matches the approved
		// id.
		assertEquals("request /check smid=1001&zid=42&appid=ballpartition -> Yes", serverOutput.readLine());
		assertTrue(Phone.shows(MenuDrawing.class));
		assertEquals("Yes", Configuration.Get("CheckADD"));
		// The next start of the suite, on the same record stores.
		BallMidlet midlet = BallMidlet.ballMidlet;
		BallMidlet.ballMidlet = null;
		// A second start of the same MIDlet, with CheckADD already Yes, must go to the menu
		// without a new request. ready() false means the script has printed no further line.
		midlet.startApp();
		assertTrue(Phone.shows(midlet.menu));
		assertFalse(serverOutput.ready());
	}

	@Test(timeout = 20000)
	public void refusedStartReachesMenuThroughLoadingAndStoresNothing() throws Exception {
		String wwwd = serve("another.app");
		Phone.start("IOF: Yes", wwwd);
		assertTrue(serverOutput.readLine().endsWith("-> No"));
		assertTrue(Phone.shows(LoadingCanvas.class));
		assertTrue(Phone.shows(MenuDrawing.class));
		assertEquals("", Configuration.Get("CheckADD"));
		// A descriptor without IOF runs the check too.
		Phone.start("IOF:", wwwd);
		assertTrue(serverOutput.readLine().endsWith("-> No"));
		assertTrue(Phone.shows(MenuDrawing.class));
	}

	@Test(timeout = 20000)
	public void startReturnsAndShowsLoadingWhileTheServerHoldsItsAnswer() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		try {
			Phone.start("IOF: Yes", "WWWD: http://127.0.0.1:" + socket.getLocalPort() + "/check");
			// The socket has not answered yet, so the loading screen showing here means startApp
			// returned without waiting for the reply.
			assertTrue(Phone.shows(LoadingCanvas.class));
			Socket client = socket.accept();
			client.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\nYes".getBytes());
			// Shutting down the output ends the reply body, so the MIDlet's read reaches -1.
			client.shutdownOutput();
			assertTrue(Phone.shows(MenuDrawing.class));
			assertEquals("Yes", Configuration.Get("CheckADD"));
			client.close();
		} finally {
			socket.close();
		}
	}

	@Test
	public void startWithNoServerReachesMenuThroughLoadingAndStoresNothing() throws Exception {
		String wwwd = serve("ballpartition");
		server.destroy();
		// Waiting for the process to exit ensures the port refuses connections before the MIDlet
		// starts.
		server.waitFor();
		Phone.start("IOF: Yes", wwwd);
		assertTrue(Phone.shows(LoadingCanvas.class));
		assertTrue(Phone.shows(MenuDrawing.class));
		assertEquals("", Configuration.Get("CheckADD"));
	}
}
