/*
 * Shows one account of a domain and routes its three buttons: the row keeps only the account id
 * and fetches the Account from PasswordDao on every tap, so each dialog gets the values stored at
 * that moment. The name opens DisplayPasswordDialog after recording the opening, edit hands the
 * account and the creation listener to CreateAccountDialog, and discard shows RemoveAccountDialog
 * with this row as its confirm listener, whose callback deletes the account and then notifies
 * onDoneListener.
 */
package cat.triiui.password.views;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cat.triiui.password.R;
import cat.triiui.password.callbacks.OnDoneListener;
import cat.triiui.password.dialogs.AccountCreateListener;
import cat.triiui.password.dialogs.CreateAccountDialog;
import cat.triiui.password.dialogs.DisplayPasswordDialog;
import cat.triiui.password.dialogs.RemoveAccountDialog;
import cat.triiui.password.storage.PasswordDao;
import cat.triiui.password.storage.model.Account;

/**
 * A row of a domain's accounts. Tapping the name shows the password and counts the opening; the
 * edit button opens the account in CreateAccountDialog; the discard button asks, then removes it.
 */
public final class AccountRowView extends RelativeLayout
    implements DialogInterface.OnClickListener, View.OnClickListener {

  private final TextView nameView;
  /**
   * Stays 0 until setAccountId is called; every PasswordDao call in this class uses it.
   */
  private int accountId;
  private AccountCreateListener listener;
  /**
   * May be left null; the delete callback checks it before use.
   */
  private OnDoneListener onDoneListener;

  public AccountRowView(Context context) {
    super(context);

    ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
        .inflate(R.layout.single_account, this, true);

    nameView = (TextView) findViewById(R.id.single_account_name);
    nameView.setOnClickListener(this);
    findViewById(R.id.single_account_edit_button).setOnClickListener(this);
    findViewById(R.id.single_account_discard_button).setOnClickListener(this);
  }

  public static boolean isAccountRow(View view) {
    return view instanceof AccountRowView;
  }

  public final void setUserName(String userName) {
    nameView.setText(userName);
  }

  public final void setAccountId(int accountId) {
    this.accountId = accountId;
  }

  public final void setListener(AccountCreateListener listener) {
    this.listener = listener;
  }

  public final void setOnDoneListener(OnDoneListener onDoneListener) {
    this.onDoneListener = onDoneListener;
  }

  /**
   * OK of the remove dialog.
   */
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // which is not read, so any dialog button routed to this listener deletes; refreshing the list
    // is left to onDoneListener.
    PasswordDao.deleteAccount(accountId);
    if (null != onDoneListener) onDoneListener.onDone();
  }

  @Override
  public final void onClick(View v) {
    // The row's context must be an Activity, or this cast throws ClassCastException.
    FragmentManager fragments = ((Activity) getContext()).getFragmentManager();
    Account account = PasswordDao.getAccount(accountId);

    if (R.id.single_account_name == v.getId()) {
      PasswordDao.recordAccountOpened(accountId);
      DisplayPasswordDialog dialog = new DisplayPasswordDialog();
      dialog.setUsername(account.getUserName());
      dialog.setPassword(account.getPassword());
      dialog.show(fragments, DisplayPasswordDialog.TAG);
    } else if (R.id.single_account_edit_button == v.getId()) {
      CreateAccountDialog dialog = new CreateAccountDialog();
      dialog.setAccount(account);
      dialog.setListener(listener);
      dialog.show(fragments, CreateAccountDialog.TAG);
    } else {
      RemoveAccountDialog dialog = new RemoveAccountDialog();
      dialog.setAccountName(account.getUserName());
      dialog.setConfirmListener(this);
      dialog.show(fragments, RemoveAccountDialog.TAG);
    }
  }
}
