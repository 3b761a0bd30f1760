/*
 * Settings screen built on the platform preference activity: clicks on the backup, restore and
 * about items open confirmation or message dialogs, and any other item goes to the platform
 * handling. Backup runs BackupUtils.createBackup after OK; restore, after OK, lists the backup
 * directory and passes the chosen file name to BackupUtils.restoreBackup. Like the other screens
 * it shows a countdown item from the just_with_counter menu and posts a SettingsActivityTimer one
 * second after each resume or timer reset.
 */
package cat.triiui.password.activities;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.Menu;
import android.widget.TextView;

import cat.triiui.password.R;
import cat.triiui.password.application.MainApp;
import cat.triiui.password.security.BackupUtils;
import cat.triiui.password.security.StorageUtils;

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
			
			// Creating the Handler fails on a thread without a Looper; the catch then leaves no
			// timer posted.
			final Handler h = new Handler();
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
	
	/**
	 * Backup and restore ask first; about shows its message. The name item edits its preference
	 * by itself.
	 */
	@Override
	public boolean onPreferenceTreeClick(final PreferenceScreen screen, final Preference preference) {
		
		// One builder serves all three keys; the unmatched case returns before show, so no empty
		// dialog appears.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		if("backup".equals(preference.getKey())) {
			builder.setTitle(R.string.settings_backup_dialog_title)
				.setMessage(R.string.settings_backup_dialog_message)
				.setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						BackupUtils.createBackup(SettingsActivity.this);
					}
				});
		} else if("restore".equals(preference.getKey())) {
			builder.setTitle(R.string.settings_restore_dialog_title)
				.setMessage(R.string.settings_restore_dialog_message)
				.setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						pickBackup();
					}
				});
		} else if("about".equals(preference.getKey())) {
			builder.setTitle(R.string.settings_about_us_title)
				.setMessage(R.string.settings_about_us_message)
				.setPositiveButton(android.R.string.ok, null);
		} else {
			// Returning the platform's result keeps its default handling, such as opening nested
			// screens, for every other key.
			return super.onPreferenceTreeClick(screen, preference);
		}
		
		builder.show();
		// true tells the platform the click was consumed.
		return true;
		
	}
	
	/**
	 * Offers the backup files to pick one to restore
	 */
	private void pickBackup() {
		
		// File.list gives names only, in no guaranteed order; the same array feeds the dialog, so
		// which indexes straight into it.
		final String[] files = StorageUtils.getBackupDirectory().list();
		new AlertDialog.Builder(this)
			.setTitle(R.string.select_one)
			.setItems(files, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(final DialogInterface dialog, final int which) {
					BackupUtils.restoreBackup(SettingsActivity.this, files[which]);
				}
			})
			.show();
		
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		// Each resume posts one more timer run, one second later.
		startTimer();
		
	}
	
}
