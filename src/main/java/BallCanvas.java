/*
 * Runs a ball-sorting game on a full-screen canvas: balls bounce around while the player drags or
 * keys two stacked partition sprites up and down, and a level ends once every ball has reached its
 * own half of the screen. paint is the game loop: it moves the balls, checks for level completion,
 * moves the partitions, applies partition and hurdle collisions, and counts the score, which ends
 * play at the level's target. Most state changes go through an ad screen: code stores the wanted
 * state in nextState, sets state to adState, and advertisementsCallBack applies nextState once the
 * ad finishes. The static images and screen size are shared with the menu and the splash drawing.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class BallCanvas extends Canvas implements  AdvertisementsListner {
	
	/**
	 * Ball count for the level; it grows by 2 on entering display levels 2, 4 and 7 (6, 8, 10,
	 * 12), and balls is reallocated to match.
	 */
	private int maxBallNumber = 6;
	private BallMovement[] balls;
	
	/**
	 * Static so the static drawing helpers can centre images; both are set from this canvas once
	 * full-screen mode is on.
	 */
	static int screenWidth, screenHeight;
	
private Image partitionImage, innerFrame, levelMessageBox;
	
	private Sprite topSprite, bottomSprite;
	private int upperBound, lowerBound;
	/**
	 * Top edge of the upper partition, moved 5 pixels per paint while moveDirection asks for it.
	 */
	private int partitionY = 0;
	/**
	 * -1 means still, 0 moves the partitions down and 1 moves them up; key or pointer release
	 * resets it to -1.
	 */
	private int moveDirection = -1;
	private Timer timer;
	private RepaintTask task;
	public static Image splashimage, gameover, pause, play, back, nextlevel, tryAgain; 
	/**
	 * True from the paint that completes a level until the next check; keyPressed only advances
	 * the level while it is true.
	 */
	boolean levelCleared = false;
	private int hurdleGap;	
	
	private int buttonWidth;
	private int buttonHeight;
	private int margin;
	private int lineSpacing;
	private int bottomGap;
	
	public final int gameOverScreen = 2;
	private Advertisements ads;
	
	/**
	 * 0 is play, 1 is level complete, 2 is game over, 6 is paused, 7 is menu and 9 is showing a
	 * full-screen ad.
	 */
	int state=0;
	private int pausedState = 6, menuState = 7; 
	private int adState = 9;
	
	private int nextState = -1; 
	/**
	 * score rises by one every tenth scoreTick during play and doubles as the level clock.
	 */
	private int score = 0,scoreTick;
	/**
	 * Zero-based level index into levelScoreTargets; displayLevel is the one-based number shown
	 * and used for ball and hurdle setup.
	 */
	private int currentLevel = 0;
	private int displayLevel = 1;
    private int speedX, speedY;
    private boolean showLevelMessage = false;
    public static BallCanvas ballCanvas;

	private Hurdle[] hurdles;
	/**
	 * Score at which each level ends in game over, indexed by currentLevel; index 0 needs 75
	 * points.
	 */
	private int[] levelScoreTargets = new int[]{75,150,180,210,240,300,300,300,330,360};
	/**
	 * Drag direction is judged against the y of the initial press, not the previous drag point.
	 */
	private int lastTouchY;
	private int dragCount;
	
	public BallCanvas()
	{
		try 
		{		
			// Full-screen mode is set first so getHeight and getWidth report the full screen used
			// for all later sizes.
			setFullScreenMode(true);
			ballCanvas = this;
			//screenHeight and screenWidth store the height and width of this canvas
			screenHeight = getHeight();
			screenWidth = getWidth();

			// initializes the advertisement module
			ads = Advertisements.getInstanse(BallMidlet.ballMidlet, screenWidth, screenHeight, this, this, BallMidlet.isRFWP);
			System.out.println("value of isrpfw is" + BallMidlet.isRFWP);
			margin = CommonFunctions.getPercentage(getWidth(), 4);
			// Layout sizes are percentages of the screen, so a 240 by 320 screen gets a 38 pixel
			// hurdle gap if getPercentage returns the plain share.
			hurdleGap = CommonFunctions.getPercentage(getHeight(), 12);
			buttonWidth = CommonFunctions.getPercentage(getWidth(), 12);
			lineSpacing = CommonFunctions.getPercentage(getHeight(), 1);
			buttonHeight = CommonFunctions.getPercentage(getHeight(), 9);
			int messageBoxWidth = CommonFunctions.getPercentage(screenWidth, 90);
			int messageBoxHeight = CommonFunctions.getPercentage(screenHeight, 10);
			
			partitionImage = Image.createImage("/Images/partition.png");
			partitionImage = CommonFunctions.scale(partitionImage, margin, screenHeight, 0);
			
			pause = Image.createImage("/Images/pause.png");
			pause = CommonFunctions.scale(pause, buttonWidth, buttonHeight, 0);
			
			nextlevel = Image.createImage("/Images/nextl.png");
			nextlevel = CommonFunctions.scale(nextlevel, buttonWidth, buttonHeight, 0);

			tryAgain = Image.createImage("/Images/STry-again.png");
			tryAgain = CommonFunctions.scale(tryAgain, buttonWidth, buttonHeight, 0);
			
			play = Image.createImage("/Images/resume.png");
			play = CommonFunctions.scale(play, buttonWidth, buttonHeight, 0);
			
			back = Image.createImage("/Images/back.png");
			back = CommonFunctions.scale(back, buttonWidth, buttonHeight, 0);
			
			splashimage = Image.createImage("/Images/splashimage.png");
			splashimage = CommonFunctions.scale(splashimage, screenWidth, screenHeight, 1);
		
			innerFrame = Image.createImage("/Images/inner frame.png");
			innerFrame = CommonFunctions.scale(innerFrame, screenWidth, screenHeight, 2);
			
			levelMessageBox =Image.createImage("/Images/levelmessagebox.png");
			levelMessageBox = CommonFunctions.scale(levelMessageBox, screenWidth-40, messageBoxHeight, 3);
			
			gameover=Image.createImage("/Images/gameover.png");
			gameover = CommonFunctions.scale(gameover, screenWidth-40, messageBoxHeight, 4);
			
			// Both partitions share one scaled image, so they always have the same size.
			topSprite = new Sprite(partitionImage);
			bottomSprite = new Sprite(partitionImage);
			
			screenWidth = getWidth();
			screenHeight = getHeight();
			upperBound = screenHeight/2 + screenHeight/16;
			lowerBound = screenHeight/2 - screenHeight/16;
			// Places the upper partition's bottom edge 20 pixels above the middle of the screen.
			partitionY = screenHeight/2 - 20 - partitionImage.getHeight();
			if(currentLevel == 5 && currentLevel == 7)
			{
				speedX = 4;
				speedY = 5;
			}
			else 
			{
				speedX = 2;
				speedY = 3;
			}
			balls = new BallMovement[maxBallNumber];
			createBalls();
			if(state==0)
			{
				startTimer();
			}			
			createHurdles();
		}
		catch (IOException ex) 
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Builds the hurdle layout of the level being entered, where currentLevel is one less than
	 * displayLevel. Levels 6 to 9 build two hurdles and level 10 keeps them. Level 2 builds four,
	 * which paint never draws, since it draws hurdles on levels 6 to 10 only.
	 */
	private void createHurdles()
	{
		if(currentLevel>=5 && currentLevel<9)
		{
			hurdles = new Hurdle[2];
			hurdles[0] = new Hurdle((screenWidth/4),((screenHeight/2) - hurdleGap) , 1);
			hurdles[1] = new Hurdle((3*screenWidth/4),((screenHeight/2) - hurdleGap) , 1);
		}
		if(currentLevel == 1)
		{
			hurdles = new Hurdle[4];
			hurdles[0] = new Hurdle((screenWidth/4),((screenHeight/2) - 2*hurdleGap) , 2);
			hurdles[1] = new Hurdle((screenWidth/4),((screenHeight) - 2*hurdleGap) , 2);
			hurdles[2] = new Hurdle((3*(screenWidth/4)),((screenHeight/2) - 2*hurdleGap) , 2);
			hurdles[3] = new Hurdle((3*screenWidth/4),((screenHeight) - 2*hurdleGap) , 2);
		}
	}
	
	/**
	 * Fills balls for displayLevel: the first half and the second half get opposite values in the
	 * last argument, and on even levels the two halves swap them and run faster by 5 and 3. With 6
	 * balls, indexes 0 to 2 form the first half.
	 */
	private void createBalls() 
	{
		for (int i = 0; i < maxBallNumber; i++)
		{
			if(i < maxBallNumber/2)
				if(displayLevel%2==0)
					balls[i] = new BallMovement( getWidth(), getHeight(), CommonFunctions.random(10, screenWidth-10), CommonFunctions.random(10, screenHeight-10), CommonFunctions.random(0, 3), speedX+5 , speedY+5,1, 1 );
				else 
					balls[i] = new BallMovement( getWidth(), getHeight(), CommonFunctions.random(10, screenWidth-10), CommonFunctions.random(10, screenHeight-10), CommonFunctions.random(0, 3), speedX, speedY,1, 0);
			else 
				if(displayLevel%2==0)
					balls[i] = new BallMovement( getWidth(), getHeight(), CommonFunctions.random(10, screenWidth-10), CommonFunctions.random(10, screenHeight-10), CommonFunctions.random(0, 3), speedX+3, speedY+3,1, 0);
				else
					balls[i] = new BallMovement( getWidth(), getHeight(), CommonFunctions.random(10, screenWidth-10), CommonFunctions.random(10, screenHeight-10), CommonFunctions.random(0, 3), speedX, speedY,1, 1 );
		}
	}

	/**
	 * Each call creates a new Timer and task, and cancels any earlier one, so the game always runs
	 * on one timer.
	 */
	protected final void startTimer() {
		if(timer != null)
			timer.cancel();
		task = new RepaintTask(this);
		timer = new Timer();
		timer.schedule(task, 0, 200);
	}

	/**
	 * Sets the callback owner to the canvas, then draws the frame, score and ads, runs the play
	 * step, draws the overlay for the current state and counts the score.
	 */
	protected void paint(Graphics g) {
	
		BallMidlet.adCallbackOwner = 2;
		
		g.setColor(0xffffff);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.drawImage(innerFrame, (screenWidth/2), 0 , Graphics.TOP|Graphics.HCENTER);
		
		g.setColor(0x000000);
		// The score sits below the top ad banner, offset by half the margin.
		g.drawString(""+score, margin, ads.getTopAddHeight() + margin /2, 0);
		if(state == 0)
		{
			drawBallsAndCheckLevel(g);	
			updatePartitions(g);
		}
		else if(state == menuState)
		{
			BallMidlet.display.setCurrent(BallMidlet.ballMidlet.menu);
		}
		
		// The full-screen ad is shown only in adState; every other state shows the normal banners.
		if(state == adState)
		{
			ads.setShowFullScreenAdd(true);
			ads.drawFullScreenAdd(g);
		}
		else 
		{
			ads.setShowFullScreenAdd(false);
			ads.drawAdds(g, 0, 0);
		}
		
		int i;
		if (showLevelMessage) {		
			g.drawImage(levelMessageBox, screenWidth / 2, screenHeight / 2 , Graphics.TOP | Graphics.HCENTER);
			i = screenHeight / 2 + 2 * lineSpacing;
			g.setColor(0x000000);
			g.drawString("LEVEL  " + displayLevel, screenWidth / 2, i, Graphics.TOP | Graphics.HCENTER);	
		}
		
		// After the tenth level is completed, currentLevel becomes 10, so the game stops its timer
		// and returns to the menu.
		if(currentLevel > 9)
		{
			g.drawImage(levelMessageBox, screenWidth / 2, (screenHeight / 2) , Graphics.TOP | Graphics.HCENTER);
			i = screenHeight / 2 + 2 * lineSpacing;
			g.setColor(0x000000);
			g.drawString("THANK YOU", screenWidth / 2, i, Graphics.TOP | Graphics.HCENTER);
			timer.cancel();
			BallMidlet.display.setCurrent(BallMidlet.ballMidlet.menu);
		}
		
		
		// Levels 6 to 10 play with the two hurdles that createHurdles built on entering them.
		if(displayLevel>=6 && displayLevel<=10)
		{
			for(int j = 0; j<hurdles.length; j++)
			{
				if(hurdles[j] !=null && state == 0)
				{
					hurdles[j].sprite.setRefPixelPosition(hurdles[j].x, hurdles[j].y);
					hurdles[j].sprite.paint(g);
				}	
				
			}
			checkHurdleCollisions();
		}
		if(state == 0)
		{
			// Centring at half the button width puts the pause button in the bottom-left corner,
			// the area pointerPressed maps to key -6.
			g.drawImage(pause,((pause.getWidth())/2),(screenHeight - pause.getHeight() ), Graphics.TOP|Graphics.HCENTER);
			backImage(g);
		}
		
		else if(state == pausedState)
		{
			g.drawImage(levelMessageBox, (screenWidth/2),(screenHeight/2) , Graphics.TOP|Graphics.HCENTER);
			g.drawString("Paused", (screenWidth/2),((screenHeight/2) + 2*lineSpacing) , Graphics.TOP|Graphics.HCENTER);
			g.drawImage(play,((play.getWidth())/2),(screenHeight - play.getHeight() ), Graphics.TOP|Graphics.HCENTER);
			backImage(g);
		}
		else if(state == 1)
		{
			g.drawImage(levelMessageBox, (screenWidth/2),(screenHeight/2) , Graphics.TOP|Graphics.HCENTER);
			g.setColor(0x000000);
			g.drawString("LEVEL  " + currentLevel + "  COMPLETE", (screenWidth/2),((screenHeight/2) + 2*lineSpacing) , Graphics.TOP|Graphics.HCENTER);
			
			// Clearing the score on every paint of this screen gives the next level a fresh clock.
			score = 0;
			g.drawImage(nextlevel,((pause.getWidth())/2),(screenHeight - pause.getHeight() ), Graphics.TOP|Graphics.HCENTER);
		}
		else if(state == gameOverScreen)
		{
			drawBallsAndCheckLevel(g);
			drawGameOver(g);			
			g.drawImage(tryAgain,((pause.getWidth())/2),(screenHeight - pause.getHeight() ), Graphics.TOP|Graphics.HCENTER);
		}
		
		// Only the entry matching currentLevel is used; scoreTick keeps counting in every state
		// while the score is below target, but score only rises during play. Level 1 needs 750
		// counted ticks to reach 75.
		for (int i1 = 0 ; i1 < 10; i1++)
		{
			if(currentLevel == i1)
			{
				if(score<levelScoreTargets[i1])
				{
					if(scoreTick%10 == 0 && state == 0)
						score++;
					scoreTick++;
				}
				// Reaching the target before the balls are sorted ends the level in game over,
				// shown after an ad.
				if(score == levelScoreTargets[i1])
				{
					nextState = gameOverScreen;
					state = adState;
				}
			}
		}
	}
	
	/**
	 * Draws both partitions, bounces balls off them, then moves them one 5-pixel step in
	 * moveDirection.
	 */
	protected final void updatePartitions(Graphics g)
	{		
		int partitionGap = CommonFunctions.getPercentage(getHeight(), 28);
		bottomGap = CommonFunctions.getPercentage(getHeight(), 32);
		topSprite.setRefPixelPosition(screenWidth/2, partitionY);
		topSprite.paint(g);
		// currentLevel 3 (display level 4) opens a wider gap between the partitions: 32 percent of
		// the height instead of 28.
		if(currentLevel == 3)
			bottomSprite.setRefPixelPosition(screenWidth/2, partitionY + partitionImage.getHeight() + bottomGap);
		else bottomSprite.setRefPixelPosition(screenWidth/2, partitionY + partitionImage.getHeight() + partitionGap);
		bottomSprite.paint(g);
		
		for (int i = 0; i < maxBallNumber; i++) 
		{
			if (balls[i] != null)
			{
				// The per-ball contact flags make changeBySeparator fire once when contact begins,
				// not on every frame the sprites overlap.
				if(balls[i].sprite.collidesWith(topSprite, true) && balls[i].isTopCollide==false)
				{
					balls[i].changeBySeparator();
					balls[i].isTopCollide = true;
				}
				else if(!balls[i].sprite.collidesWith(topSprite, true) && balls[i].isTopCollide==true)
				{
					balls[i].isTopCollide = false;
				}
				if(balls[i].sprite.collidesWith(bottomSprite, true) && balls[i].isBottomCollide==false)
				{
					balls[i].changeBySeparator();
					balls[i].isBottomCollide = true;
				}
				else if(!balls[i].sprite.collidesWith(bottomSprite, true) && balls[i].isBottomCollide==true)
				{
					balls[i].isBottomCollide = false;
				}
			}
		}
		if(moveDirection == 0)
		{
			// Downward movement stops once the upper partition's bottom edge plus a quarter of the
			// screen would pass 5 pixels below the screen.
			if((partitionY + partitionImage.getHeight() + screenHeight/4)<(screenHeight+5))
			{
				partitionY += 5;
			}
		}
		else if(moveDirection == 1)
		{
			// Upward movement stops once the upper partition's bottom edge is within 4 pixels of
			// the top.
			if((partitionY + partitionImage.getHeight())>4)
			{
				partitionY -= 5;
			}
		}
	}
	
	/**
	 * Uses separate contact flags for hurdles 0 and 1, so each hurdle bounces a ball once per
	 * contact.
	 */
	private void checkHurdleCollisions()
	{
		for (int i = 0; i < BallMidlet.ballMidlet.ballCanvas.maxBallNumber; i++) 
		{
			if (balls[i] != null)
			{
				if(balls[i].sprite.collidesWith(hurdles[0].sprite, true) && balls[i].isHurdleCollide==false)
				{
					balls[i].changeByHurdle();
					balls[i].isHurdleCollide = true;
				}
				else if(!balls[i].sprite.collidesWith(hurdles[0].sprite, true) && balls[i].isHurdleCollide==true)
				{
					balls[i].isHurdleCollide = false;
				}
				if(balls[i].sprite.collidesWith(hurdles[1].sprite, true) && balls[i].isHurdleCollide1==false)
				{
					balls[i].changeByHurdle();
					balls[i].isHurdleCollide1 = true;
				}
				else if(!balls[i].sprite.collidesWith(hurdles[1].sprite, true) && balls[i].isHurdleCollide1==true)
				{
					balls[i].isHurdleCollide1 = false;
				}
			}
		}
	}

	protected void keyReleased(int keyCode) {
		moveDirection = -1;
	}
	
	protected void pointerPressed( int x , int y)
	{
		lastTouchY = y;
		dragCount = 0;
		// The bottom-right button area acts as key -7 (back) and the bottom-left as key -6; any
		// other touch goes to the ads.
		if ((x>screenWidth-pause.getWidth()) && y >screenHeight-pause.getHeight())
		{
			System.out.println(" Touch On Back Button ");
			keyPressed(-7);
		}
		else if(x < pause.getWidth() && y >screenHeight-pause.getHeight())
		{
			keyPressed(-6);
		}
		else 
		{
			ads.pointerPressed(x,y);
		}
		
	}
	protected void pointerReleased( int x , int y)
	{
		moveDirection = -1;
	}
	
	protected void pointerDragged( int x , int y)
	{
		dragCount++;
		
		// Only every fifth drag event moves the partitions, which slows drag-driven movement.
		if(dragCount%5==0)
		{
			if(lastTouchY > y)
			{
				keyPressed(-1);
			}
			else 
			{
				keyPressed(-2);
			}
		}
	}

	/**
	 * Any key first hides the level message; every key code is also passed to the ads at the end.
	 */
	protected void keyPressed(int keyCode) {
		if(showLevelMessage){
			showLevelMessage = false;
		}
		switch (keyCode) {
		case -6:
			if(state == 1)
			{
				System.out.println("inside next level "+ currentLevel);
				if(levelCleared)
				{
					// currentLevel was already raised on completion, so the new display level is
					// one past it.
					displayLevel = currentLevel +1;
					// Ball count grows before balls is rebuilt, so the new array and createBalls
					// use the larger count.
					if(displayLevel == 2 || displayLevel == 4 || displayLevel == 7)
					{
						System.out.println("next level number" + displayLevel);
						maxBallNumber = maxBallNumber + 2;
						System.out.println("maxBallNumber" + maxBallNumber);
					}
					state = 0;
					balls = new BallMovement[maxBallNumber];
					createBalls();
					createHurdles();
				}
				showLevelMessage = false;
			}
			else if(state == 0){
				
				// Pausing from play goes through the ad screen; advertisementsCallBack then sets
				// the paused state.
				nextState = pausedState ;
				state = adState;
				
			}
			else if(state == pausedState){
				
				state = 0;
			}
			else if(state == gameOverScreen){
				
				state = 0;
				score = 0;
			}
			break;
		// Back always shows an ad first and then returns to the menu through
		// advertisementsCallBack.
		case -7:
			nextState = menuState;
			state = adState;
			break;
		// The select key shows the level message on the completion screen, and otherwise resumes
		// from pause or restarts after game over.
		case -5:
			if(state == 1)
			{
				showLevelMessage = true;
			}
			else if(state == gameOverScreen)
			{
				state = 0;
				score = 0;
			}
			else if(state == pausedState){
				
				state = 0;
			}
			break;
		case -1:
			if(state == 0)
			{
				ads.selectAdds(true, false);
				// In play, up and down keys also move the ad selection and shift the bounds by a
				// 25th of the screen height.
				if(upperBound > screenHeight/8)
				{
					upperBound -= screenHeight/25;
					lowerBound -= screenHeight/25;
				}
					
			}
			moveDirection = 1;
			break;
		case -2:
			if(state == 0)
			{
				ads.selectAdds(false, true);
				if(upperBound < screenHeight)
				{
					lowerBound += screenHeight/25;
					upperBound += screenHeight/25;
				}
					
			}
			moveDirection = 0;
			break;
		case -3:
			ads.selectAdds(false, false);
			break;
		}
		ads.keyPressed(keyCode);
		
	}
	
	public void backImage(Graphics g)
	{
		g.drawImage(back,((screenWidth)-(pause.getWidth()/2)),(screenHeight - back.getHeight() ), Graphics.TOP|Graphics.HCENTER);
	}
	
	
	
	/**
	 * Moves every ball, then checks sides: balls whose ballIndex is 1 must be right of the centre
	 * line and those with 0 left of it, and the first ball on the wrong side ends the check. Other
	 * ballIndex values are not checked.
	 */
	private void drawBallsAndCheckLevel(Graphics g) {

		for (int i = 0; i < maxBallNumber; i++) {
			if (balls[i] != null) {
				balls[i].move(g);
			}
		}
		// the level is complete once every ball is on its own side of the screen
		boolean levelComplete = true;
		for (int i = 0; i < maxBallNumber; i++) {
			if (balls[i] != null) {
				if (balls[i].ballIndex == 1 && balls[i].x > screenWidth/2) {

				} else if (balls[i].ballIndex == 1) {
					levelComplete = false;
					break;
				}

				if (balls[i].ballIndex == 0 && balls[i].x < screenWidth/2) {

				} else if (balls[i].ballIndex == 0) {
					levelComplete = false;
					break;
				}
			}
		}
		if (levelComplete) {
			levelCleared = true;
			nextState = 1;
			state = adState;
			// currentLevel rises here, on completion, while displayLevel only follows when the
			// next level is started.
			currentLevel++;
			System.out.println(" levelComplete " + currentLevel);

		} else {
			levelCleared = false;
		}
	}
	
	/**
	 * Draws the game-over image only on level index 1 with a score above 60, and always clears the
	 * score.
	 */
	public void gameOver(Graphics g) 
	{
		if (currentLevel == 1)
		{
			if(score > 60)
			{	
				drawGameOver(g);
			}
		}
		score = 0;

	}
	
	private static void drawGameOver(Graphics g)
	{
		g.drawImage(gameover, screenWidth/2 , screenHeight/2 , Graphics.TOP|Graphics.HCENTER);
	}

	protected static void drawSplash(Graphics g) {

		g.drawImage(splashimage, screenWidth/2 , 0, Graphics.TOP | Graphics.HCENTER);
	}

	/**
	 * The same listener serves the menu and the game, and adCallbackOwner decides which one the
	 * callback is for.
	 */
	public void advertisementsCallBack(int adId) {
		
		if(BallMidlet.adCallbackOwner == 1)
		{
			BallMidlet.ballMidlet.menu.advertisementsCallBack(adId);
		}
		else 
		{
			// Leaving for the menu also resets play state and score, so returning starts a fresh
			// round on the same level.
			if(nextState == menuState)
			{
				BallMidlet.display.setCurrent(BallMidlet.ballMidlet.menu);
				state = 0;
				score = 0;
			}
			else if(nextState == gameOverScreen)
			{
				state = gameOverScreen;
				score = 0;
			}
			else
			{
				state = nextState;
			}
			// Clearing nextState means a later callback without a newly stored state sets state to
			// -1, which no branch of paint handles.
			nextState = -1;
			repaint();
		}
	}

	public void doRepaint() {

		repaint();
		
	}
}
