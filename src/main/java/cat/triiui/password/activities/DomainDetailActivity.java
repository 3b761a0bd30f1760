/*
 * Hosts the detail screen for one domain: it places a DomainDetailHostFragment that is given the
 * domain id and name, and offers actions for that domain. The id and name fields must be filled
 * before showDetailFragment runs, because it copies them into a new fragment. Choosing an image
 * goes out through a chooser with request code 1 and comes back in onActivityResult, which saves
 * the picked URI for the domain; removeImage saves an empty string instead. A countdown view set
 * to 90 and a DomainDetailTimer posted one second later are restarted on every resume and through
 * resetTimerView.
 */
package cat.triiui.password.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Handler;
import android.view.Menu;
import android.widget.TextView;
import android.widget.Toast;

import cat.triiui.password.R;
import cat.triiui.password.application.MainApp;
import cat.triiui.password.dialogs.CreateAccountDialog;
import cat.triiui.password.fragments.DomainDetailFragment;
import cat.triiui.password.fragments.DomainDetailHostFragment;
import cat.triiui.password.storage.PasswordDao;

public class DomainDetailActivity extends Activity {
	
	/**
	 * Set by showDetailFragment; showCreateAccountDialog does nothing while it is null.
	 */
	private DomainDetailFragment detailFragment;
	/**
	 * Filled from the launching intent's extras before the layout is set; they stay at 0 and null
	 * when the intent lacks them.
	 */
	protected int domainId;
	protected String domainName;
	
	public static final String EXTRA_DOMAIN = "domain";
	public static final String EXTRA_DOMAIN_NAME = "domainName";
	
	/**
	 * Shows fragment, if not already shown
	 */
	protected final void showDetailFragment() {
		
		MainApp.activities.add(this);
		final ActionBar actionBar = this.getActionBar();
		if(null != actionBar) {
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		
		final FragmentManager fragmentManager = this.getFragmentManager();
		// A fragment found by tag is one the FragmentManager kept, for example after the screen is
		// recreated, so a second copy is not added to the holder.
		final Fragment existingDetailFragment = fragmentManager.findFragmentByTag(DomainDetailFragment.TAG);
		
		if(null == existingDetailFragment) {
			
			this.detailFragment = new DomainDetailHostFragment();
			this.detailFragment.setDomainId(this.domainId);
			this.detailFragment.setDomainName(this.domainName);
			fragmentManager
				.beginTransaction()
				.add(
					R.id.activity_domain_detailed_fragment_holder,
					this.detailFragment,
					DomainDetailFragment.TAG
				)
				.commit();
				
		} else {
			
			this.detailFragment = (DomainDetailFragment) existingDetailFragment;
			fragmentManager
				.beginTransaction()
				.show(existingDetailFragment)
				.commit();
			
		}
	}
	
	/**
	 * Shows create new dialog
	 */
	protected final void showCreateAccountDialog() {
		
		if(null != this.detailFragment) {
			
			final FragmentManager fragmentManager = this.detailFragment.getFragmentManager();
			
			// The tag lookup keeps repeated taps on the new account item from stacking dialogs.
			final Fragment alreadyCreated = fragmentManager.findFragmentByTag(CreateAccountDialog.TAG);
			
			if(null == alreadyCreated) {
				
				final CreateAccountDialog createDialog = new CreateAccountDialog();
				// The detail fragment receives the dialog's result, not this activity.
				createDialog.setListener(this.detailFragment);
				createDialog.show(fragmentManager, CreateAccountDialog.TAG);
				
			}
			
		}
		
	}
	
	/**
	 * Resets timer to 90 seconds
	 */
	protected final void resetTimerView() {
		
		// instanceof is false for a null result, so nothing happens when no timer view is found.
		if(this.findViewById(R.id.timer) instanceof TextView) {
			
    		((TextView) this.findViewById(R.id.timer)).setText("90");
    		this.findViewById(R.id.timer).requestLayout();
    		
			this.restartTimer();
			
		}
    		
	}
	
	protected final void removeImage() {
		
		
		Toast.makeText(
			this,
			this.getString(R.string.image_removed),
			Toast.LENGTH_SHORT
		).show();
		
		PasswordDao.setDomainImage(
			"",
			this.domainId
		);
		
	}
	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Request code 1 is the one the image chooser is started with; other codes and cancelled
		// picks are ignored.
		if(resultCode == Activity.RESULT_OK && requestCode == 1) {
			PasswordDao.setDomainImage(
				data.getData().toString(),
				this.domainId
			);
			
			Toast.makeText(
				this,
				this.getString(R.string.image_set),
				Toast.LENGTH_SHORT
			).show();
		}
	}
	
	/**
	 * Restart the time-out timer
	 */
	private void restartTimer() {
		
		try {
			
			// new Handler() binds to the calling thread's Looper and throws on a thread without
			// one; the catch then leaves no timer posted.
			final Handler h = new Handler();
			h.postDelayed(
				new DomainDetailTimer(this),
				1000
			);
			
		} catch(final Exception ex) {
			// Shouldn't really happen
		}
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
    	this.getMenuInflater().inflate(R.menu.menu_detail_activity, menu);
        return true;
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each resume posts one more timer run, one second later.
		restartTimer();
	}
	
	/**
	 * Shows [Home] button on the Action Bar
	 */
	private void enableHomeButton() {
		
		final ActionBar actionBar = this.getActionBar();
		if(null != actionBar) {
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		
	}
	
	/**
	 * Opens the image picker
	 */
	private void pickImage() {
		
		final Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		this.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
		
	}
	
	/**
	 * Closes the screen
	 */
	private void closeScreen() {
		this.finish();
	}
}
