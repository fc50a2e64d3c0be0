/*
 * Timer task that asks the given game canvas to repaint each run.
 */
import java.util.TimerTask;

final class RepaintTask extends TimerTask{

	private BallCanvas canvas;
	
	public RepaintTask(BallCanvas canvas){
		this.canvas = canvas;
	}
	
	public final void run() {
		canvas.repaint();
	}

}
