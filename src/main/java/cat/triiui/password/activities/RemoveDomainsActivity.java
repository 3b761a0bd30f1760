/*
 * Lists the stored domains so the user can delete them: each removal reported through onRemove
 * deletes the domain in PasswordDao and then reloads the list. loadDomains must fill domains
 * before setupScreen, because the first refreshList only attaches the adapter and does not query.
 * domainsList must also be bound before setupScreen runs. A timeout countdown is restarted on each
 * resume and through resetTimerView, as on the other screens.
 */
package cat.triiui.password.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Handler;
import android.view.Menu;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cat.triiui.password.R;
import cat.triiui.password.application.MainApp;
import cat.triiui.password.storage.PasswordDao;
import cat.triiui.password.storage.model.Domain;
import cat.triiui.password.views.OnRemoveListener;
import cat.triiui.password.views.SpaceHeaderView;

import java.util.List;

public class RemoveDomainsActivity extends Activity
	implements OnRemoveListener {
	
	protected ListView domainsList;
	protected List<Domain> domains;
	private BaseAdapter domainsAdapter;
    
	/**
	 * Loads domains from the database
	 */
	protected final void loadDomains() {
		
		this.domains = PasswordDao.listDomains();
		
	}
	
	@Override
	public final void onRemove(final int domainId) {
		
		// Deleting first and refreshing after means the reloaded list no longer holds the removed
		// domain.
		PasswordDao.deleteDomain(domainId);
		this.refreshList();
		
	}
	
	/**
	 * Sets up the screen
	 */
	protected final void setupScreen() {
		
		MainApp.activities.add(this);
		
		final ActionBar actionBar = this.getActionBar();
		if(null != actionBar) {
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		
		// Add the header space on top of the list
		if(null != this.domainsList && this.domainsList.getHeaderViewsCount() == 0)
			this.domainsList.addHeaderView(new SpaceHeaderView(this));
		
		// Create domains adapter
		this.domainsAdapter = new RemoveDomainsAdapter(this);
		
		// Refresh the list
		this.refreshList();
		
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
	
	private void refreshList() {
		
		// The first call only attaches the adapter over the already loaded domains; later calls
		// query again and notify the adapter.
		if(this.domainsList.getAdapter() == null) {
			
			this.domainsList.setAdapter(this.domainsAdapter);
			
		} else {
			
			this.domains = PasswordDao.listDomains();
			this.domainsAdapter.notifyDataSetChanged();
			
		}
		
	}
	
	/**
	 * Adds the list header and creates the adapter
	 */
	private void setupList() {
		
		if(null != this.domainsList && this.domainsList.getHeaderViewsCount() == 0)
			this.domainsList.addHeaderView(new SpaceHeaderView(this));
		
		this.domainsAdapter = new RemoveDomainsAdapter(this);
		
	}
	
	/**
	 * Starts the time-out timer
	 */
	private void startTimer() {
		
		try {
			
			// new Handler() needs a Looper on the calling thread; if it throws, no timer is
			// posted.
			final Handler h = new Handler();
			h.postDelayed(
				new RemoveDomainsTimer(this),
				1000
			);
			
		} catch(final Exception ex) {
			// Shouldn't really happen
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
	 * Closes the screen
	 */
	private void closeScreen() {
		this.finish();
	}
}
