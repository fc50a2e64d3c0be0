/*
 * Timer task that calls mypaint on the given loading canvas each run.
 */
import java.util.TimerTask;

final class LoadingPaintTask extends TimerTask {
	private LoadingCanvas canvas;
	
	public LoadingPaintTask(LoadingCanvas canvas){
		this.canvas = canvas;
	}
	
	public final void run() {
		canvas.mypaint();
	}
	
}
