/*
 * Starts the MIDlet: startApp loads application properties into ConfigValue, then either builds
 * the menu and game canvas and shows a start-up full-screen ad, or shows a loading screen while a
 * background thread asks a server for the pass flag. The result is kept in the static isRFWP and
 * persisted under the CheckADD key, so later runs skip the request. Other screens reach the MIDlet
 * through the static ballMidlet and display, and adCallbackOwner tells the shared ad callback
 * which screen it serves.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import smapps.FullScreenAdsObserver;
import smapps.GetFullScreenAdd;

public class BallMidlet extends MIDlet implements  FullScreenAdsObserver{

	public static Display display;

	protected MenuDrawing menu;

	/**
	 * Set during startApp and used to detect a resume; other classes reach the menu and canvas
	 * through it.
	 */
	public static BallMidlet ballMidlet;

	private String storeUrl = "http://store.ovi.com/publisher/Example%20Publisher";
	public static String pasString = "Yes";
	private String checkAddKey = "CheckADD";
	 public static  String isRFWP ="";
	/**
	 * True only after the server returned the pass value during this run.
	 */
	private boolean serverApproved = false;
	 private GetFullScreenAdd fullScreenAd;
	 

	 public BallCanvas ballCanvas;
	 
	 /**
	  * Routes ad callbacks: 1 sends them to the menu, any other value to the game canvas, which
	  * sets it to 2 on each paint.
	  */
	 public static int adCallbackOwner = -1;
	 
	public void startApp() {

		display = Display.getDisplay(this);
		// Resumed after pauseApp: the screens, the game and the start-up check stay as they are.
		if (ballMidlet == this)
			return;
       
		try {
			{
				ConfigValue.AppVer = "Version "+getAppProperty("MIDlet-Version");
				ConfigValue.VendorName = getAppProperty("MIDlet-Vendor");
				ConfigValue.AppName = getAppProperty("MIDlet-Name");
				ConfigValue.SmId = getAppProperty("SMID");
				ConfigValue.OnOffPath = getAppProperty("STATS");
				ConfigValue.isOFi = getAppProperty("IOF");
				ConfigValue.Zid = getAppProperty("ZID");
				ConfigValue.innerID = getAppProperty("IA-X-appID");
				ConfigValue.WwwPath = getAppProperty("WWWD");
				// A missing or non-numeric SMID makes this throw; the empty catch leaves SmIdint
				// at its previous value.
				ConfigValue.SmIdint = Integer.parseInt(ConfigValue.SmId);
			}
		}
		catch (Exception e) {
		}
		
		new CommonFunctions();
		
		

		ballMidlet = this;

		try {
			// When IOF is "No" the stored flag is forced to the pass value, so no server check
			// runs. A missing IOF counts as any other value.
			if("No".equalsIgnoreCase(ConfigValue.isOFi))
			{
				isRFWP = pasString;
				Configuration.Set(checkAddKey, pasString);
			}
			isRFWP = Configuration.Get(checkAddKey);
			
		
			// A stored pass value skips the server request and opens the game objects and start-up
			// ad at once.
			if (isRFWP.equalsIgnoreCase(pasString))
			{
				 menu = new MenuDrawing();
				 ballCanvas = new BallCanvas();
				 showFullScreenAtStart();
			 } else {
					final LoadingCanvas loadingCanvas = new LoadingCanvas(this, false);
					display.setCurrent(loadingCanvas);
					// The request runs on its own thread, so that startApp returns and the loading
					// screen paints while the server answers.
					new Thread() {
						public void run() {
							String str = "";
							try {
								str = HTTPPost.getInstance().HttpByPost();
							} catch (Exception ex) {
							}
							// A failed request or an empty reply counts as not approved.
							if (str == null || str.equals(""))
								str = "";
							if (str.equalsIgnoreCase(pasString)) {
								serverApproved = true;
								isRFWP = pasString;
					
								Configuration.Set(checkAddKey, pasString);
								menu = new MenuDrawing();
								 ballCanvas = new BallCanvas();
								showFullScreenAtStart();
							} 
							else {
					
								// Without approval the menu and canvas are still built, and the
								// loading screen's flag is set after them.
								menu = new MenuDrawing();
								ballCanvas = new BallCanvas();
								loadingCanvas.flag = true;
							}
						}
					}.start();
				}
				
		  }
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void destroyApp(boolean unconditional) {

		notifyDestroyed();
	}
	
	public  void iOpenUrl(String url) 
	{
		System.out.println("iOpenUrl "+url);
		// An empty or non-http URL falls back to the store address, and errors from
		// platformRequest are ignored.
		if (url.length() == 0 || !url.startsWith("http")) {
			url = storeUrl;
		}
		try {
			System.out.println("iOpenUrl "+url);
			platformRequest(url);
		} catch (Exception e) {
		}
	}
	 
public void callMainCanvas(){
	display.setCurrent(menu);
	
}
public void callGameCanvas(){
	display.setCurrent(ballCanvas);
	
}
 
 public void callAnimationPage(){
 }


	/**
	 * Without the pass flag the app exits at once; with it an end-of-session full-screen ad is
	 * shown first.
	 */
	public void midpStop() {

		if (!isRFWP.equalsIgnoreCase(pasString)) {
			destroyApp(true);
		} else {
			fullScreenAd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
			fullScreenAd.showAtEnd();
		}
	}

	protected void pauseApp() {}
	
	private void showFullScreenAtStart() {
			fullScreenAd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
			fullScreenAd.showAtStart();
	}
	
	public void constructorMainApp() {

	}
	public void startMainApp() 
	{
		System.out.println("startMainApp");
		// With the pass flag from storage rather than from this run's server reply, a loading
		// screen is shown before the menu.
		if (BallMidlet.isRFWP.equalsIgnoreCase(BallMidlet.pasString) && !serverApproved) {
			LoadingCanvas loadingCanvas = new LoadingCanvas(this, true);
			display.setCurrent(loadingCanvas);
		}else 
		{
			callMainCanvas();
		}
	}
	public void ExisMainApp()
	{
		destroyApp(true);
	}

}
