/*
 * Drives BallCanvas step by step through the Phone helpers. play opens the game from the menu and
 * stops its timer, so each Phone.paint is exactly one game step. placeAll freezes the balls on
 * chosen sides, and enterNextLevel fakes a cleared level to move ahead. The tests cover moving the
 * partition, scoring, single turns off the partition and hurdles, ball counts per level, level
 * completion, game end, pause, leaving to the menu, and the game's one timer. Most tests call
 * placeAll(w / 4, 3 * w / 4), which puts every ball on the wrong side, so the level cannot
 * complete while they run.
 */
import static org.junit.Assert.*;

import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;

public class GameTest {

	/** Opens Play from the menu and stops the game's timer, so that each paint is one step. */
	static BallCanvas play() throws Exception {
		MenuTest.open(MenuTest.startToMenu(), 0);
		BallCanvas game = BallMidlet.ballMidlet.ballCanvas;
		assertTrue(Phone.shows(game));
		((Timer) Phone.get(game, "timer")).cancel();
		Thread.sleep(100);
		return game;
	}

	static int value(BallCanvas game, String name) throws Exception {
		// Field.get returns an int field boxed as an Integer.
		return ((Integer) Phone.get(game, name)).intValue();
	}

	/** Puts every ball at rest, kind 1 at x1 and kind 0 at x0, and returns them. */
	static BallMovement[] placeAll(BallCanvas game, int x1, int x0) throws Exception {
		// Phone.get returns the canvas's own array, so the writes below replace the balls the game
		// moves.
		BallMovement[] balls = (BallMovement[]) Phone.get(game, "balls");
		for (int i = 0; i < balls.length; i++) {
			int kind = balls[i].ballIndex;
			// Direction 0 sets both direction signs to 1, and speeds of 0 make move keep x and y
			// where they are. y steps by 20 for each ball, so the sprites are spread down the
			// screen.
			balls[i] = new BallMovement(game.getWidth(), game.getHeight(), kind == 1 ? x1 : x0, 20 + 20 * i, 0, 0, 0, 1, kind);
		}
		return balls;
	}

	/** Enters the level after currentLevel through the complete screen's left soft key. */
	static void enterNextLevel(BallCanvas game, int currentLevel) throws Exception {
		Phone.set(game, "currentLevel", new Integer(currentLevel));
		game.state = 1;
		game.levelCleared = true;
		// -6 is the key the complete screen takes as its left soft key. With state 1 and
		// levelCleared set, pressing it enters the level after currentLevel.
		game.keyPressed(-6);
	}

	@Test
	public void playMovesBallsAndPartitionAndCountsScore() throws Exception {
		BallCanvas game = play();
		int w = game.getWidth();
		// Ball 0 moves right by 2 and down by 3 each step, starting at (20, 20).
		placeAll(game, w / 4, 3 * w / 4)[0] = new BallMovement(w, game.getHeight(), 20, 20, 0, 2, 3, 1, 1);
		BallMovement ball = ((BallMovement[]) Phone.get(game, "balls"))[0];
		int y = value(game, "partitionY");
		game.keyPressed(-1);
		Phone.paint(game);
		// While key -1 is held, one paint raises the partition by 5 pixels.
		assertEquals(y - 5, value(game, "partitionY"));
		game.keyReleased(-1);
		game.pointerPressed(w / 2, 100);
		for (int i = 0; i < 5; i++)
			game.pointerDragged(w / 2, 110 + i);
		Phone.paint(game);
		// After the downward drag, one paint brings the partition back to its starting y.
		assertEquals(y, value(game, "partitionY"));
		game.pointerReleased(w / 2, 120);
		for (int i = 0; i < 9; i++)
			Phone.paint(game);
		// The ball has moved in 11 paints: the key paint, the drag paint and these 9. So its x is
		// 20 + 11 * 2 = 42.
		assertEquals(20 + 11 * 2, ball.x);
		assertEquals(2, value(game, "score"));
		assertEquals(0, game.state);
	}

	@Test
	public void ballTurnsOncePerContactOffPartitionAndHurdle() throws Exception {
		BallCanvas game = play();
		int w = game.getWidth();
		// Enters level 6, which has two hurdles.
		enterNextLevel(game, 5);
		BallMovement[] balls = placeAll(game, w / 4, 3 * w / 4);
		int x = w / 2 + value(game, "margin") / 2;
		Hurdle hurdle = ((Hurdle[]) Phone.get(game, "hurdles"))[1];
		// This ball starts half a margin right of the centre and moves right by 1 each step. The
		// other ball starts on hurdle 1's centre.
		balls[0] = new BallMovement(w, game.getHeight(), x, game.getHeight() / 4, 0, 1, 0, 1, 1);
		balls[1] = new BallMovement(w, game.getHeight(), hurdle.x, hurdle.y, 0, 1, 0, 1, 1);
		// One step right, then a single turn and a steady move left. Turning again at every paint
		// while the sprites still touch would make the ball shake in place instead.
		int[] expected = { 1, 0, -1, -2 };
		for (int i = 0; i < expected.length; i++) {
			Phone.paint(game);
			assertEquals(x + expected[i], balls[0].x);
			assertEquals(hurdle.x + expected[i], balls[1].x);
		}
		assertTrue(balls[0].isTopCollide);
		assertTrue(balls[1].isHurdleCollide1);
	}

	@Test
	public void levelsAddBallsAndLevelsSixToTenPlayWithTwoHurdles() throws Exception {
		BallCanvas game = play();
		// Ball counts by level, with index level - 1. Level 1's count of 6 is not checked here,
		// because the loop starts at level 2.
		int[] ballCount = { 6, 8, 8, 10, 10, 10, 12, 12, 12, 12 };
		for (int level = 2; level <= 10; level++) {
			enterNextLevel(game, level - 1);
			assertEquals(level, value(game, "displayLevel"));
			assertEquals(ballCount[level - 1], ((BallMovement[]) Phone.get(game, "balls")).length);
			placeAll(game, game.getWidth() / 4, 3 * game.getWidth() / 4);
			Phone.paint(game);
			assertEquals(0, game.state);
			if (level >= 6)
				assertEquals(2, ((Hurdle[]) Phone.get(game, "hurdles")).length);
		}
	}

	@Test
	public void levelCompletesOnlyWithEveryBallOnItsOwnSide() throws Exception {
		BallCanvas game = play();
		int w = game.getWidth();
		// Every ball is put on its own side: kind 1 at 3w/4 and kind 0 at w/4.
		BallMovement[] balls = placeAll(game, 3 * w / 4, w / 4);
		for (int i = 0; i < balls.length; i++) {
			int saved = balls[i].x;
			// Mirrors one ball to the other side, for example 180 to 60 when w is 240, so that
			// exactly one ball is out of place.
			balls[i].x = w - saved;
			Phone.paint(game);
			assertEquals(0, game.state);
			balls[i].x = saved;
		}
		Phone.paint(game);
		assertEquals(1, game.state);
		// The complete screen shows while currentLevel is still 1; only the soft key below
		// advances to level 2.
		assertEquals(1, value(game, "currentLevel"));
		game.keyPressed(-6);
		assertEquals(0, game.state);
		assertEquals(2, value(game, "displayLevel"));
	}

	@Test
	public void scoreTargetEndsGamePauseResumesAndBackGoesToMenu() throws Exception {
		BallCanvas game = play();
		placeAll(game, game.getWidth() / 4, 3 * game.getWidth() / 4);
		Phone.set(game, "score", new Integer(74));
		Phone.set(game, "scoreTick", new Integer(0));
		Phone.paint(game);
		// Starting from a score of 74 with scoreTick at 0, two paints reach the score that ends
		// the game (state 2).
		Phone.paint(game);
		assertEquals(2, game.state);
		// Calling startApp again must keep the running canvas and keep it on screen.
		BallMidlet.ballMidlet.startApp();
		assertSame(game, BallMidlet.ballMidlet.ballCanvas);
		assertSame(game, Phone.current());
		// Fire on the end screen starts again, with the score back at 0.
		game.keyPressed(-5);
		assertEquals(0, game.state);
		assertEquals(0, value(game, "score"));
		game.keyPressed(-6);
		Phone.paint(game);
		assertEquals(6, game.state);
		game.keyPressed(-6);
		assertEquals(0, game.state);
		// A tap on the bottom-right corner, followed by one paint, leaves for the menu.
		game.pointerPressed(game.getWidth() - 1, game.getHeight() - 1);
		Phone.paint(game);
		assertTrue(Phone.shows(BallMidlet.ballMidlet.menu));
	}

	@Test
	public void playAgainRunsOnOneTimer() throws Exception {
		MenuDrawing menu = MenuTest.startToMenu();
		Timer first = (Timer) Phone.get(BallMidlet.ballMidlet.ballCanvas, "timer");
		MenuTest.open(menu, 0);
		try {
			// java.util.Timer throws IllegalStateException when a task is scheduled on a cancelled
			// timer. The call therefore passes only if opening Play cancelled the canvas's earlier
			// timer.
			first.schedule(new TimerTask() {
				public void run() {
				}
			}, 1000);
			fail("the earlier timer still runs");
		} catch (IllegalStateException e) {
		}
	}
}
