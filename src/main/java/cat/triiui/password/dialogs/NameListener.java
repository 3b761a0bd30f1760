/*
 * Receives the text typed into EnterNameDialog when OK is pressed.
 */
package cat.triiui.password.dialogs;

public interface NameListener {

	void onNameEntered(String name);
	
}
