/*
 * Posted to the main thread by UpdateThread; when the shared pl reports state 3 it checks the
 * radio, shows connectedAddress and sets the activity's connected flag.
 */
package ixlavik.esc;

class UpdateRunnable implements Runnable{
	private final UpdateThread updateThread;
	public UpdateRunnable(UpdateThread updateThread){
		this.updateThread = updateThread;
	}
	public void run(){
		if ( MainAcivity_1.pl != null) {
			if (MainAcivity_1.pl.getState() == 3) {
				updateThread.activity.connectedRadio.setChecked(true);
				updateThread.activity.deviceNameText.setText("已连接端口号："+updateThread.activity.connectedAddress);
				updateThread.activity.connected = true;
			} else if (MainAcivity_1.pl.getState() != 2 && MainAcivity_1.pl.getState() != 8) {
				MainAcivity_1.pl.getState();
			}
		}
	}
}
