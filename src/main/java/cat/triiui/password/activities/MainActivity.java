/*
 * Runs the entry screen: it decides between first-time registration, login and the domain list,
 * and owns the password hashing both paths use. On first run a RegisterFragment hands the new
 * password to onPasswordCreated, a HashingDialog confirms through onDone, and hashPassword stores
 * the hash in Prefs and MainApp.dbPassword before showDomainsScreen. With a stored hash, the login
 * dialog reports to onPasswordEntered, verifyPassword hashes the input with the algorithm from
 * selectBestAlgorithm and compares it to the stored one, and onLoginResult opens the domains or
 * shows the dialog again with an error. pendingPassword and hashAlgorithm are set in
 * onPasswordCreated and must be in place before onDone starts hashPassword.
 */
package cat.triiui.password.activities;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cat.triiui.password.R;
import cat.triiui.password.application.MainApp;
import cat.triiui.password.callbacks.OnDoneListener;
import cat.triiui.password.dialogs.EnterPasswordDialog;
import cat.triiui.password.dialogs.HashingDialog;
import cat.triiui.password.dialogs.PasswordEntryListener;
import cat.triiui.password.fragments.DomainsHostFragment;
import cat.triiui.password.fragments.RegisterFragment;
import cat.triiui.password.fragments.RegisterListener;
import cat.triiui.password.security.ActionBarUtils;
import cat.triiui.password.security.CryptoUtils;
import cat.triiui.password.security.HashResult;
import cat.triiui.password.security.PrefKeys;
import cat.triiui.password.security.Prefs;

public class MainActivity extends Activity implements
			PasswordEntryListener,
			OnDoneListener,
			RegisterListener {
	
	/**
	 * Set once the domain list is shown; it decides between login and domains in
	 * showRegisterOrLogin and gates the timer restart in onResume.
	 */
	protected boolean userDidLogIn = false;
	/**
	 * True when Prefs holds a stored hash, as read in loadPasswordState; false sends the user to
	 * registration.
	 */
	private boolean hasPassword = false;
	private ProgressDialog progressDialog;
	/**
	 * The registration password, kept between onPasswordCreated and the hashing that onDone
	 * starts.
	 */
	private String pendingPassword;
	private HashResult hashAlgorithm;
    
	/**
	 * Cached by the first onPrepareOptionsMenu that finds the timer view; until then it is null
	 * and onResume skips the timer reset.
	 */
	private View timerView = null;
    
	/**
	 * Shows login dialog
	 */
	private void showLoginDialog(final boolean showError) {
		
		EnterPasswordDialog enterPassword;
		final FragmentManager fragmentManager = this.getFragmentManager();
		final Fragment fragment = fragmentManager.findFragmentByTag(EnterPasswordDialog.TAG);
		
		// A dialog found by tag is reused, and the error flag and listener are set on it just as
		// on a new one, so it reports to this activity instance.
		if(null == fragment) {
			enterPassword = new EnterPasswordDialog();
			enterPassword.show(
				fragmentManager,
				EnterPasswordDialog.TAG
			);
		} else {
			enterPassword = (EnterPasswordDialog) fragment;
		}
		
		// Show the error on the dialog if requested
		enterPassword.setShowError(showError);
		enterPassword.setListener(MainActivity.this);
		
	}
	
	/**
	 * Shows domains fragment
	 */
	private void showDomainsScreen() {
		ActionBarUtils.setActionBarVisible(this.getActionBar(), true);
		this.userDidLogIn = true;
		this.startTimer();
		final DomainsHostFragment fragment = new DomainsHostFragment();
		final FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
		// Replace, not add, so a register fragment or an earlier domains fragment in the holder is
		// swapped out.
		transaction.replace(R.id.activity_main_fragment_holder, fragment, "domains_fragment");
		transaction.commit();
	}

	/**
	 * Starts the time-out timer
	 */
	private void startTimer() {
		
		try {
			
			// new Handler() needs a Looper on the calling thread and throws without one; no timer
			// is posted then.
			final Handler h = new Handler();
			h.postDelayed(
				new MainActivityTimer(this),
				1000
			);
			
		} catch(final Exception ex) {
			// Shouldn't really happen
		}
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		
		this.getMenuInflater().inflate(R.menu.main, menu);
		return true;
		
	}

	@Override
	public boolean onPrepareOptionsMenu(final Menu menu) {
		
		if(null == this.timerView)
			this.timerView = this.findViewById(R.id.timer);
		
		return super.onPrepareOptionsMenu(menu);
		
	}
		
	/**
	 * Opens settings screen
	 */
	private void openSettings() {
		SettingsActivity_.intentFor(this).withNewTask().start();
	}
	
	/**
	 * Opens remove domains screen
	 */
	private void openRemoveDomains() {
		RemoveDomainsActivity_.intentFor(this).withNewTask().start();
	}
	
	/**
	 * Opens unlock app features screen
	 */
	private void openUnlockFeatures() {
		UnlockFeaturesActivity_.intentFor(this).withNewTask().start();
	}
	
	/**
	 * Resets time-out counter
	 */
	protected final void showTimeoutWarning() {
		
		// A missing or non-TextView timer throws here; the catch then also skips startTimer.
		try {
    		((TextView)this.findViewById(R.id.timer)).setText("90");
    		this.startTimer();
		} catch(final Exception e) {
			// Won't happen in normal conditions
		}
		
	}
	
	/**
	 * Loads password status
	 */
	protected final void loadPasswordState() {
		// check whether a hashed password is stored
		Prefs.init(this);
		// Only presence is checked here; the stored value is compared later in verifyPassword.
		this.hasPassword = null != Prefs.getString(PrefKeys.KEY_HASHED_PASSWORD, null);
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		
		if(this.userDidLogIn
		&& this.timerView != null
		&& this.timerView instanceof TextView) {
    		((TextView) this.timerView).setText("90");
    		this.startTimer();
		}
		
	}
	
	/**
	 * Hashes while the UI shows progress
	 */
	protected void hashPassword() {
	
		final boolean generating = true;
		
		showProgress(true, generating);
		
		// The clock is read right around CryptoUtils.hash so the reported time covers the hashing
		// alone.
		final long initTime = System.currentTimeMillis();
		final String hash = CryptoUtils.hash(this.hashAlgorithm, this.pendingPassword);
		final long endTime = System.currentTimeMillis();
		
		Prefs.init(this);
		Prefs.setString(PrefKeys.KEY_HASHED_PASSWORD, hash);
		MainApp.dbPassword = hash;
		
		showProgress(false, generating);
		onHashingFinished(initTime, endTime);
		
	}
	
	/**
	 * Finished hashing while the UI shows progress
	 * @param initTime 
	 * @param endTime 
	 */
	protected void onHashingFinished(final long initTime, final long endTime) {
		
		// The cast applies to the millisecond difference before the integer division, so 2500 ms
		// shows as 2 and anything under a second as 0.
		Toast.makeText(
			this,
			String.format(
				this.getString(R.string.hashing_finished_in),
				(int) (endTime - initTime) / 1000
			),
			Toast.LENGTH_SHORT
		).show();
		
		showDomainsScreen();
		
	}
	
	/**
	 * Compares password while the UI shows progress
	 */
	protected void verifyPassword(final HashResult result, final String password) {
	
		final String hash = CryptoUtils.hash(result, password);
		final String savedHash = Prefs.getString(PrefKeys.KEY_HASHED_PASSWORD, "");
		
		// On a match the computed hash, not the typed password, becomes MainApp.dbPassword.
		if(hash.equals(savedHash)) {
			MainApp.dbPassword = hash;
		}
		
		onLoginResult(hash.equals(savedHash));
		
	}
	
	/**
	 * Hashing finished while the UI shows progress
	 * @param result
	 */
	protected void onLoginResult(final boolean result) {
		
		final boolean generating = false;
		
		// Called on both outcomes, so the progress shown by onPasswordEntered is hidden before
		// either branch.
		showProgress(false, generating);
		
		if(result) { // Equal
			showDomainsScreen();
		} else { // Not equal
			showLoginDialog(true);
		}
		
	}
	
	/**
	 * Shows or hides progress dialog
	 * @param show
	 * @param generating
	 */
	protected void showProgress(final boolean show, final boolean generating) {
		
		if(show) {
			
			// Show generating...
			if(null == this.progressDialog) {
				// The message is chosen only when the dialog is first built; later calls reuse the
				// same dialog and message.
				this.progressDialog = new ProgressDialog(this);
				this.progressDialog.setMessage(
					generating?
						this.getString(R.string.wait_generating_hash)
						:
						this.getString(R.string.wait_comparing_hashes)
				);
				this.progressDialog.setCancelable(false);
			}
			
			this.progressDialog.show();
			
		} else {
			
			// Hide generating...
			if(null != this.progressDialog)
				this.progressDialog.dismiss();
			
		}
		
	}
	
	/**
	 * Opens register or login screen, showing it, only if it doesn't exist
	 * yet.
	 */
	protected final void showRegisterOrLogin() {
		
		MainApp.activities.add(this);
		ActionBarUtils.setActionBarVisible(this.getActionBar(), false);
		
		// No stored hash means registration; a stored hash and no login in this session means the
		// login dialog; otherwise the domain list.
		if(!this.hasPassword) {
			
			final RegisterFragment register = new RegisterFragment();
			register.setListener(this);
			
			final FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
			transaction.replace(R.id.activity_main_fragment_holder, register, "register_fragment");
			transaction.commit();
			
		} else if(!this.userDidLogIn) {
			
			this.showLoginDialog(false);
			
		} else if(userDidLogIn) {
			
			this.showDomainsScreen();
			
		}
		
	}
	
	/**
	 * Confirmation password created that's going to be hashed
	 */
	@Override
	public final void onPasswordCreated(final String password) {
		this.pendingPassword = password;
		// The same selectBestAlgorithm call is made at login in onPasswordEntered, so a password
		// hashes the same way both times only if it returns the same choice.
		this.hashAlgorithm = CryptoUtils.selectBestAlgorithm();
		showHashingDialog(this.hashAlgorithm);
	}
	
	/**
	 * Shows hasing dialog
	 * @param result
	 */
	private void showHashingDialog(final HashResult result) {
		
		final HashingDialog hashingDialog = new HashingDialog();
		hashingDialog.setResult(result);
		hashingDialog.setCancelable(false);
		// This class implements OnDoneListener, so onDone receives the dialog's OK.
		hashingDialog.setCallback(this);
		
		final FragmentManager fragmentManager = this.getFragmentManager();
		// The tag is the class name; when a hashing dialog is already showing, the new one is
		// never shown.
		final Fragment fragment = fragmentManager.findFragmentByTag(HashingDialog.class.getName());
		
		if(null == fragment) {
			hashingDialog.show(fragmentManager, HashingDialog.class.getName());
		}
		
	}
	
	/**
	 * Attempts to log in with the entered password
	 * @param enteredPassword
	 */
	@Override
	public final void onPasswordEntered(final String enteredPassword) {
		
		// false selects the comparing-hashes message for the progress dialog.
		showProgress(true, false);
		
		final HashResult result = CryptoUtils.selectBestAlgorithm();
		verifyPassword(result, enteredPassword);

	}
	
	@Override
	public final void onDone() {
		// Reached from the hashing dialog's OK; pendingPassword and hashAlgorithm were set by
		// onPasswordCreated just before.
		hashPassword();
	}

	@Override
	public final void onCancelled() {
		// Cancel in the password dialog closes this screen.
		this.finish();
	}
}
