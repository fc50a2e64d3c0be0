/*
 * Draws and drives the game's start menu on a full-screen canvas: five stacked image rows with a
 * highlighted button, plus developed-by, help and about screens, each with ads on top. The
 * constructor scales every image and wraps the text once. paint then draws the screen that
 * currentScreen names, or a full-screen ad when displayMode is the ad mode. Key and pointer input
 * change selectedIndex, currentScreen and displayMode, then repaint; taps reuse keyPressed for
 * activation and back. Opening a sub-screen first switches to ad mode and saves the screen in
 * previousScreen, and advertisementsCallBack restores it when the ad ends or cannot be drawn.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

/**
 * Registers itself as the ads listener in the constructor, so ad results arrive at
 * advertisementsCallBack.
 */
public class MenuDrawing extends Canvas implements AdvertisementsListner {
	private Image messageBox;
	private Image privacyPolicyImage, privacyPolicySelImage;
	private Image[] menuImages;
	private Image menuBackImage;
	private Image[] menuButtonImages, menuButtonSelImages;
	/**
	 * Opened by key -6 when item 3 is selected, by key -5 on screen 3 with the policy selected,
	 * and by a tap on the policy image.
	 */
	public  static String privacyPolicyUrl = "http://vendor.example/privacypolicy.html";
	public MenuDrawing() {
		try {
			// Full-screen mode is set before getWidth and getHeight are read, so every size below
			// is derived from the whole display.
			setFullScreenMode(true);
			screenWidth = getWidth();
			screenHeight = getHeight();
			// The first and last menu rows use topItemHeight and the middle three use
			// buttonHeight; pointerPressed stacks these same scaled heights to hit-test taps.
			topItemHeight = CommonFunctions.getPercentage(getHeight(), 26);
			buttonHeight = CommonFunctions.getPercentage(getHeight(), 15);
			buttonWidth = CommonFunctions.getPercentage(getWidth(), 75);
			privacyPolicyWidth = CommonFunctions.getPercentage(getWidth(), 63);

			messageBoxMaxHeight = CommonFunctions.getPercentage(getHeight(), 75);
			selectedOffset = CommonFunctions.getPercentage(getHeight(), 10);
			privacyPolicyOffset = CommonFunctions.getPercentage(getHeight(), 5);

			privacyPolicyHeight = CommonFunctions.getPercentage(getHeight(), 8);
			adWidth = CommonFunctions.getPercentage(screenWidth, 90);
			adHeight = CommonFunctions.getPercentage(screenHeight, 10);
			advertisements = Advertisements.getInstanse(
					BallMidlet.ballMidlet, screenWidth, screenHeight,
					this, this, BallMidlet.isRFWP);
			// Text is wrapped once here, 35 pixels narrower than the screen; getTextRows splits at
			// spaces, and a space followed by "!" ends a row. textFont and gameDescription are
			// already set, because field initializers run before the constructor body.
			helpRows = ScrollableTextFieldExt.getTextRows(gameDescription, textFont,
					screenWidth - 35);
			developedByRows = ScrollableTextFieldExt.getTextRows(developedByText,
					textFont, screenWidth - 35);
			
			// All image loads share one try, so an IOException on any file leaves that image and
			// every later one null, and only a stack trace is printed.
			privacyPolicyImage = Image.createImage(
					"/Images/privacyPolicy.png");
			privacyPolicyImage = CommonFunctions.scale(privacyPolicyImage, privacyPolicyWidth, privacyPolicyHeight,
					9);
			privacyPolicySelImage = Image.createImage(
					"/Images/privacyPolicy_sel.png");
			privacyPolicySelImage = CommonFunctions.scale(privacyPolicySelImage, privacyPolicyWidth, privacyPolicyHeight,
					9);
			
			menuBackImage = Image
					.createImage("/Images/menuback.png");
			menuBackImage = CommonFunctions.scale(menuBackImage, screenWidth,
					screenHeight, 7);
			// The three image arrays each hold menuItemCount (5) entries indexed like
			// selectedIndex; paint and pointerPressed read every entry up to menuItemCount.
			menuImages = new Image[menuItemCount];
			menuImages[0] = Image
					.createImage("/Images/1.png");
			menuImages[0] = CommonFunctions.scale(menuImages[0], screenWidth,
					topItemHeight, 8);
			menuImages[1] = Image
					.createImage("/Images/2.png");
			menuImages[1] = CommonFunctions.scale(menuImages[1], screenWidth,
					buttonHeight, 9);
			menuImages[2] = Image
					.createImage("/Images/3.png");
			menuImages[2] = CommonFunctions.scale(menuImages[2], screenWidth,
					buttonHeight, 10);
			menuImages[3] = Image
					.createImage("/Images/4.png");
			menuImages[3] = CommonFunctions.scale(menuImages[3], screenWidth,
					buttonHeight, 11);
			menuImages[4] = Image
					.createImage("/Images/5.png");
			menuImages[4] = CommonFunctions.scale(menuImages[4], screenWidth,
					topItemHeight, 12);
			menuButtonImages = new Image[menuItemCount];
			menuButtonImages[0] = Image.createImage("/Images/menubutton1_1.png");
			// Buttons are two thirds of the screen wide (160 on a 240-wide screen) and as tall as
			// a middle row.
			menuButtonImages[0] = CommonFunctions.scale(menuButtonImages[0], (2*screenWidth)/3, buttonHeight,
					13);
			menuButtonImages[1] = Image.createImage("/Images/menubutton2_1.png");
			menuButtonImages[1] = CommonFunctions.scale(menuButtonImages[1], (2*screenWidth)/3, buttonHeight,
					14);
			menuButtonImages[2] = Image.createImage("/Images/menubutton3_1.png");
			menuButtonImages[2] = CommonFunctions.scale(menuButtonImages[2], (2*screenWidth)/3, buttonHeight,
					15);
			menuButtonImages[3] = Image.createImage("/Images/menubutton4_1.png");
			menuButtonImages[3] = CommonFunctions.scale(menuButtonImages[3], (2*screenWidth)/3, buttonHeight,
					16);
			menuButtonImages[4] = Image.createImage("/Images/menubutton5_1.png");
			menuButtonImages[4] = CommonFunctions.scale(menuButtonImages[4], (2*screenWidth)/3, buttonHeight,
					17);
			menuButtonSelImages = new Image[menuItemCount];
			menuButtonSelImages[0] = Image.createImage("/Images/menubutton1_2.png");
			menuButtonSelImages[0] = CommonFunctions.scale(menuButtonSelImages[0], (2*screenWidth)/3, buttonHeight,
					18);
			menuButtonSelImages[1] = Image.createImage("/Images/menubutton2_2.png");
			menuButtonSelImages[1] = CommonFunctions.scale(menuButtonSelImages[1], (2*screenWidth)/3, buttonHeight,
					19);
			menuButtonSelImages[2] = Image.createImage("/Images/menubutton3_2.png");
			menuButtonSelImages[2] = CommonFunctions.scale(menuButtonSelImages[2], (2*screenWidth)/3, buttonHeight,
					20);
			menuButtonSelImages[3] = Image.createImage("/Images/menubutton4_2.png");
			menuButtonSelImages[3] = CommonFunctions.scale(menuButtonSelImages[3], (2*screenWidth)/3, buttonHeight,
					21);
			menuButtonSelImages[4] = Image.createImage("/Images/menubutton5_2.png");
			menuButtonSelImages[4] = CommonFunctions.scale(menuButtonSelImages[4], (2*screenWidth)/3, buttonHeight,
					22);
			
			
			messageBox = Image.createImage("/Images/messageBox.png");
			// On screens 208 pixels tall or less, the box is 18 pixels shorter than the screen
			// instead of taking the 75 percent height; for example, a 208 screen gives 190.
			int messageBoxHeight = messageBoxMaxHeight;
			if (screenHeight <=208){
				messageBoxHeight = screenHeight - 18;
			}
			messageBox = CommonFunctions.scale(messageBox,
					screenWidth,
					messageBoxHeight,
					35);

		} catch (IOException ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Draws the splash on every paint, then the screen named by currentScreen in menu mode; in ad
	 * mode only the full-screen ad is attempted.
	 */
	protected void paint(Graphics g) {
		g.setColor(0xffffff);
		BallCanvas.drawSplash(g);
		// Setting adCallbackOwner to 1 on each paint makes advertisementsCallBack handle ad
		// results here instead of passing them to the game canvas, which it does only for 2.
		BallMidlet.adCallbackOwner = 1;
		if (displayMode == displayModeMenu) {
			if (currentScreen == 0) {
				BallCanvas.drawSplash(g);
				// menuY restarts at 0 on each paint and grows by each row's scaled height, so the
				// rows stack with no gap; row heights of 80 and 48 put the third row at 128.
				menuY  = 0;
				
				g.drawImage(menuBackImage, screenWidth/2, 0, Graphics.TOP | Graphics.HCENTER);
				for (int i = 0; i < menuItemCount; i++) {
					g.drawImage(menuImages[i], screenWidth/2, menuY, Graphics.TOP | Graphics.HCENTER);
					// Only the row equal to selectedIndex is drawn from menuButtonImages; every
					// other row, and every row while selectedIndex is -1, comes from
					// menuButtonSelImages.
					if(i == selectedIndex){
						System.out.println("selected index = "+selectedIndex);
						// The first row's button is drawn selectedOffset (10 percent of screen
						// height) below the row top; the other buttons start at their row top.
						if(i== 0){
							g.drawImage(menuButtonImages[i], screenWidth/2, menuY+selectedOffset, Graphics.TOP | Graphics.HCENTER);
						}
						else{
							g.drawImage(menuButtonImages[i], screenWidth/2, menuY, Graphics.TOP | Graphics.HCENTER);
						}
					}else{
						if( i== 0){
							g.drawImage(menuButtonSelImages[i], screenWidth/2, menuY+selectedOffset, Graphics.TOP | Graphics.HCENTER);
						}else{
							g.drawImage(menuButtonSelImages[i], screenWidth/2, menuY, Graphics.TOP | Graphics.HCENTER);
						}
					}
					menuY+=menuImages[i].getHeight();
					
				}
				
		
				// Ads are drawn after the rows, so they sit on top of the menu.
				advertisements.setShowFullScreenAdd(false);
				advertisements.drawAdds(g, 0, 0);
			} else if (currentScreen == 1) {
				drawDevelopedBy(g);
				advertisements.setShowFullScreenAdd(false);
				advertisements.drawAdds(g, 0, 0);
				
				BallCanvas.ballCanvas.backImage(g);
			} else if (currentScreen == 2) {

				drawHelp(g);
				advertisements.setShowFullScreenAdd(false);
				advertisements.drawAdds(g, 0, 0);
				
				BallCanvas.ballCanvas.backImage(g);
			} else if (currentScreen == 3) {
				// Worked example: with a 320-pixel screen and a 12-pixel font, startY is 160 - 24
				// = 136, the four lines fall at 136, 153, 170 and 187, and the policy image at
				// 204.
				textY = screenHeight - messageBox.getHeight()
				+ textSpacing;
				BallCanvas.drawSplash(g);
				drawMessageBox(g);
				int startY = screenHeight/2-(textFont.getHeight()<<1);
				g.drawString(ConfigValue.AppName, screenWidth / 2 , startY, Graphics.TOP | Graphics.HCENTER);
				g.drawString(ConfigValue.AppVer, screenWidth / 2 ,
						startY+(textFont.getHeight()+5), Graphics.TOP | Graphics.HCENTER);
				g.drawString("Developed By", screenWidth / 2 ,
						startY+2*(textFont.getHeight()+5), Graphics.TOP | Graphics.HCENTER);
				g.drawString(ConfigValue.VendorName, screenWidth / 2 ,
						startY+3*(textFont.getHeight()+5), Graphics.TOP | Graphics.HCENTER);
				// Kept so that pointerPressed hit-tests the image where the last paint put it;
				// until screen 3 has been painted it is 0.
				privacyPolicyY = startY+4*(textFont.getHeight()+5);
				if(privacyPolicySelected){
					g.drawImage(privacyPolicyImage, screenWidth/2 , startY+4*(textFont.getHeight()+5), Graphics.TOP | Graphics.HCENTER);
				}else{
					g.drawImage(privacyPolicySelImage, screenWidth/2 , startY+4*(textFont.getHeight()+5), Graphics.TOP | Graphics.HCENTER);
				}
				advertisements.setShowFullScreenAdd(false);
				advertisements.drawAdds(g, 0, 0);

				BallCanvas.ballCanvas.backImage(g);
			}

		} else if (displayMode == displayModeAdd) {
			advertisements.setShowFullScreenAdd(true);
			boolean adDrawn = advertisements.drawFullScreenAdd(g);
			// If no ad can be drawn, the skip code goes straight to advertisementsCallBack, which
			// restores the saved screen in menu mode and repaints.
			if (!adDrawn) {
				advertisementsCallBack(Advertisements.skipAddCode);
			}
		}
	}

	/**
	 * Maps a tap to a menu row, the back area or the policy image, then forwards it to the ads and
	 * repaints. A back tap returns early because keyPressed already forwards and repaints.
	 */
	protected void pointerPressed(int x, int y) {
		if (currentScreen == 0) {
			byte buttonId = -1;
			int yOff = 0;

			for (int i = 0; i < menuItemCount; i++) {
				// Bounds are strict, so a tap exactly on a row edge hits nothing; with rows of 80
				// and 48 pixels, y 100 picks row 1 and y 80 picks none.
				if (x > (screenWidth/2 - menuImages[i].getWidth()/2) && x < (screenWidth/2 + menuImages[i].getWidth()/2)) {
					if (y > (yOff)
							&& y < (yOff + (menuImages[i].getHeight()))) {
						buttonId = (byte) i;
						break;
					}
				}

				yOff += menuImages[i].getHeight();
			}

			// Row selection is ignored while a full-screen ad is showing.
			if (buttonId != -1 && displayMode != displayModeAdd) {
				advertisements.selectAdds(false, false);
				// A tap on the row that is already selected activates it through keyPressed(-5); a
				// tap on another row only moves the selection.
				if (selectedIndex == buttonId) {
					keyPressed(-5);
				}
				selectedIndex = buttonId;
			}
		} else if (currentScreen != 0) {
			// back button in the bottom right corner
			if (y > screenHeight - BallCanvas.pause.getHeight()
					&& y < screenHeight
					&& x > screenWidth - BallCanvas.pause.getWidth()
					&& x < screenWidth) {
				// Reuses key -7, which resets currentScreen to 0.
				keyPressed(-7);
				return;
			}
		}
		if (currentScreen == 3) {
			// The tap is compared against privacyPolicyY from the last paint and against the size
			// of privacyPolicyImage; both policy images are scaled to the same size.
			if (privacyPolicyImage != null && x > screenWidth / 2 - privacyPolicyImage.getWidth()/2
					&& x < screenWidth / 2 + privacyPolicyImage.getWidth()/2 && y > privacyPolicyY && y < privacyPolicyY+privacyPolicyImage.getHeight()) {
								BallMidlet.ballMidlet.iOpenUrl(privacyPolicyUrl);
			}
		}
		// The ads receive every tap that did not return early, even one already handled above.
		advertisements.pointerPressed(x, y);
		repaint();
	}

	/**
	 * Switches on the negative key codes, then passes every code to the ads and repaints, so the
	 * ads see each key whether or not a case matched.
	 */
	protected void keyPressed(int keyCode) {

		switch (keyCode) {
		// On any sub-screen this returns to screen 0; on the main menu it changes nothing here.
		case (-7): {
			if (currentScreen != 0) {
				currentScreen = 0;
			}
			break;
		}
		case (-6): {
			// Opens the privacy URL whenever item 3 is selected, whichever screen is showing.
			if (selectedIndex == 3 && currentScreen != 5) {
				BallMidlet.ballMidlet.iOpenUrl(privacyPolicyUrl);
				System.out.println("clicked on privacy policy");
			}
			break;

		}
		case -5: {
			// Activation works only on the main menu, in menu mode, and while no ad holds the
			// selection (getSelectedAdd() returns -1).
			if (advertisements.getSelectedAdd() == -1
					&& currentScreen == 0 && displayMode == displayModeMenu) {
				

				if (selectedIndex == 0 && currentScreen != 5) {
					// Item 0 hands the display to the game canvas and starts its timer; item 4
					// calls midpStop.
					BallMidlet.display.setCurrent(BallMidlet.ballMidlet.ballCanvas);
					BallCanvas.ballCanvas.startTimer();
				} else if (selectedIndex == 1 && currentScreen != 5) {
					// Items 1 to 3 open their screen behind a full-screen ad: the screen is saved
					// in previousScreen and displayMode becomes ad mode, so paint shows the ad and
					// advertisementsCallBack later restores this screen.
					currentScreen = 1;
					previousScreen = currentScreen;
					displayMode = displayModeAdd;
					System.out.println("screen 1");
				} else if (selectedIndex == 2 && currentScreen != 5) {
					currentScreen = 2;
					previousScreen = currentScreen;
					displayMode = displayModeAdd;
				} else if (selectedIndex == 3 && currentScreen != 5) {
					currentScreen = 3;
					previousScreen = currentScreen;
					displayMode = displayModeAdd;
				} else if (selectedIndex == 4 && currentScreen != 5) {
					BallMidlet.ballMidlet.midpStop();
				}
			}
			// Checked separately so that activation on screen 3 opens the policy; right after item
			// 3 is chosen, displayMode is already ad mode, so the same press does not open it.
			if (currentScreen == 3 && privacyPolicySelected && displayMode == displayModeMenu) {
				BallMidlet.ballMidlet.iOpenUrl(privacyPolicyUrl);
			}
			break;
		}
		case (-2):
			// Moves the selection down one row until index 4; pressing again there leaves
			// selectedIndex unchanged and calls selectAdds(false, true) instead.
			if (currentScreen == 0) {
				if (selectedIndex < menuItemCount - 1) {
					selectedIndex++;
					advertisements.selectAdds(false, false);
				} else {
					advertisements.selectAdds(false, true);
				}
			} else if (currentScreen == 3) {
				// On screen 3, this key and -1 both toggle privacyPolicySelected, each calling
				// selectAdds with its own arguments.
				if (privacyPolicySelected) {
					privacyPolicySelected = false;
					advertisements.selectAdds(false, true);
				} else {
					privacyPolicySelected = true;
					advertisements.selectAdds(false, false);
				}

			} else if (currentScreen == 5) {
				if (selectedIndex <= 0) {
					selectedIndex++;
					advertisements.selectAdds(false, true);
					advertisements.selectAdds(true, false);
				} else {
					advertisements.selectAdds(false, true);
				}

			} else {
				advertisements.selectAdds(false, true);
			}
			break;
		case (-1):
			if (currentScreen == 0) {
				if (selectedIndex > 0) {
					selectedIndex--;
					advertisements.selectAdds(false, false);
				} else {
					// Moving up from row 0 sets selectedIndex to -1, so no row is highlighted and
					// -5 activates nothing until -2 brings the selection back to 0.
					selectedIndex = -1;
					advertisements.selectAdds(true, false);
				}
			} else if (currentScreen == 3) {
				if (privacyPolicySelected) {
					privacyPolicySelected = false;
					advertisements.selectAdds(true, false);
				} else {
					privacyPolicySelected = true;
					advertisements.selectAdds(false, false);
				}

			} else if (currentScreen == 5) {
				if (selectedIndex > 0) {
					selectedIndex--;
					advertisements.selectAdds(false, false);
				} else {
					selectedIndex--;
					advertisements.selectAdds(true, false);
				}

			} else {
				advertisements.selectAdds(true, false);
			}
			break;
		case (-3):
			break;
		case (-4):
			break;
		}

		advertisements.keyPressed(keyCode);
		repaint();
	}

	private void drawMessageBox(Graphics g) {
		// Centred horizontally, with its top an eighth of the way down the screen (y 40 on a 320
		// screen).
		g.drawImage(messageBox, (screenWidth - messageBox.getWidth()) / 2,
				screenHeight / 8, Graphics.TOP | Graphics.LEFT);
	}

	private void drawDevelopedBy(Graphics g) {
		// textY starts one spacing below screenHeight minus the box height, and each drawString
		// adds another spacing, so the first row sits 10 pixels lower; 320 and 240 give 90, and
		// later rows step by font height plus 5.
		textY = screenHeight - messageBox.getHeight()
				+ textSpacing;
		System.out.println("textycord = " + textycord);
		BallCanvas.drawSplash(g);
		drawMessageBox(g);

		for (byte i = 0; i < developedByRows.length; i++) {
			g.setColor(0xffffff);
			g.drawString(developedByRows[i], screenWidth / 2, textY
					+ textSpacing, Graphics.TOP | Graphics.HCENTER);
			textY += (textFont.getHeight() + textSpacing);
		}
	}

	private void drawHelp(Graphics g) {
		// Help rows start at screenHeight minus the box height, with no spacing, which is 10
		// pixels higher than the developed-by rows.
		textY = screenHeight - messageBox.getHeight();

		BallCanvas.drawSplash(g);
		drawMessageBox(g);

		for (byte i = 0; i < helpRows.length; i++) {
			g.setColor(0xffffff);
			g.drawString(helpRows[i], screenWidth / 2, textY, Graphics.TOP
					| Graphics.HCENTER);
			System.out.println("help " + helpRows[i]);
			textY += (textFont.getHeight() + textSpacing);
		}

	}

	/**
	 * With adCallbackOwner at 2 the game canvas owns the ads and the callback goes to it. Otherwise
	 * it returns from the ad to the saved screen in menu mode.
	 */
	public void advertisementsCallBack(int flag) {
		if (BallMidlet.adCallbackOwner == 2) {
			BallMidlet.ballMidlet.ballCanvas.advertisementsCallBack(flag);
		} else {
			currentScreen = previousScreen;
			displayMode = displayModeMenu;
			repaint();
		}
	}

	public void doRepaint() {
		repaint();
	}
	/**
	 * displayMode takes displayModeMenu (0) or displayModeAdd (1); paint draws the menu screens
	 * for the first and only a full-screen ad for the second.
	 */
	private static final int displayModeMenu = 0;
	/**
	 * 0 is the main menu, 1 the developed-by text, 2 the help text, and 3 the about screen with
	 * the privacy policy.
	 */
	private int currentScreen = 0;
	private int screenWidth, screenHeight;
	private int buttonHeight, buttonWidth, privacyPolicyWidth, privacyPolicyOffset;
	private int topItemHeight;
	private int messageBoxMaxHeight;
	private int selectedOffset, menuY;
	private int privacyPolicyHeight;
	private int adHeight, adWidth;
	private int menuItemCount = 5;
	/**
	 * On the main menu this ranges from -1 to 4, where -1 means no row is highlighted.
	 */
	private int selectedIndex = 0;
	private int spare = 0;
	private int displayModeAdd = 1;
	private int textycord, textSpacing = 5;
	private int textY;
	private String[] helpRows;
	private String[] developedByRows;

	/**
	 * Written by key -5 when items 1 to 3 open a screen, and read by advertisementsCallBack when
	 * the ad ends.
	 */
	private int previousScreen = -1;
	private int displayMode = 0;
	private int privacyPolicyY = 0;
	private boolean privacyPolicySelected = false;
	
	private String gameDescription = "Fish Vs Snake is an interesting game in which your target is to separate the Snakes and Fishes into there respective area. You can use UP and DOWN mobile key , Or Drag your finger UP and DOWN in touch screen phone to play the game. So Enjoy!!!";
	// For advertisements
	private Advertisements advertisements;
	private Font textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);
	private String developedByText = "This game is developed purely for fun by Example Studio.";

}
