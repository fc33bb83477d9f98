/*
 * Polls every 200 ms while the activity's flag stays true, posting an UpdateRunnable through
 * searchButton so its UI changes run on the main thread.
 */
package ixlavik.esc;

class UpdateThread extends Thread {
	public final MainAcivity_1 activity;
	public UpdateThread(MainAcivity_1 mainActivity) {
		super();
		this.activity = mainActivity;
	}
	public void run() {
		while (MainAcivity_1.isRunning(this.activity)) {
			try {
				sleep(200L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			activity.searchButton.post(new UpdateRunnable(this));
		}
	}
}
