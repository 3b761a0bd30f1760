package cat.triiui.password.activities;

import android.app.ActionBar;
import android.os.Handler;
import android.preference.PreferenceActivity;
import android.view.Menu;
import android.widget.TextView;

import cat.triiui.password.R;
import cat.triiui.password.application.MainApp;

/**
 * Preferences screen with the same timer menu item as the other screens.
 */
public class SettingsActivity extends PreferenceActivity {
	
	/**
	 * Shows [Home] button on the Action Bar
	 */
	private void enableHomeButton() {
		
		MainApp.activities.add(this);
		
		final ActionBar actionBar = this.getActionBar();
		if(null != actionBar) {
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		
	}
	
	/**
	 * Starts the time-out timer
	 */
	private void startTimer() {
		
		try {
			
			final Handler h = new Handler();
			// Each call posts one SettingsActivityTimer run, one second later. Resuming posts one.
			h.postDelayed(
				new SettingsActivityTimer(this),
				1000
			);
			
		} catch(final Exception ex) {
			// Shouldn't really happen
		}
	}
	
	/**
	 * Closes the screen
	 */
	private void closeScreen() {
		this.finish();
	}
	
	/**
	 * Resets time-out counter
	 */
	protected final void resetTimerView() {
		
		// Only a TextView timer is reset to "90" and given a new tick.
		if(this.findViewById(R.id.timer) instanceof TextView) {
			
    		((TextView) this.findViewById(R.id.timer)).setText("90");
    		this.findViewById(R.id.timer).requestLayout();
			startTimer();
			
		}
    		
	}
	
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
    	this.getMenuInflater().inflate(R.menu.just_with_counter, menu);
        return true;
    }
	
	@Override
	protected void onResume() {
		
		super.onResume();
		startTimer();
		
	}
	
}
