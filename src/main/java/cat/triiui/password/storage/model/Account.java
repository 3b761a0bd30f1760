/*
 * Holds one acc row: its id, user name, password, owning domain id and open count. It defines the
 * order PasswordDao sorts accounts by, so that lists start with the most-opened account.
 */
package cat.triiui.password.storage.model;

public final class Account implements Comparable {

    private int accountId;
    private String userName;
    private String password;
    private int domainId;
    private int timesOpened;

    @Override
    public final int compareTo(Object other) {
        // The cast throws ClassCastException when other is not an Account.
        return this.compareOrder((Account)other);
    }

    // Most opened first; on a tie, the higher id first.
    private int compareOrder(Account other) {
        // For example, other at 5 opens and this at 3 gives 1, so this sorts later. With equal
        // counts and ids 4 (other) and 9 (this) it gives -1, so id 9 comes first. The != test
        // cannot hold at that point, so this never returns 0.
        return other.timesOpened > this.timesOpened ? 1 : (other.timesOpened < this.timesOpened ? -1 : (other.timesOpened != this.timesOpened ? 0 : (other.accountId < this.accountId ? -1 : 1)));
    }

    @Override
    public final String toString() {
        // Every field is included, the password among them.
        return "Account{id=" + this.accountId + ", userName='" + this.userName + "', password='" + this.password + "', domainId=" + this.domainId + ", timesOpened=" + this.timesOpened + '}';
    }

    public final int getAccountId() {
        return this.accountId;
    }

    public final void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final void setDomainId(int domainId) {
        this.domainId = domainId;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final String getPassword() {
        return this.password;
    }

    public final int getDomainId() {
        return this.domainId;
    }

    public final void setTimesOpened(int timesOpened) {
        this.timesOpened = timesOpened;
    }

    public final int getTimesOpened() {
        return this.timesOpened;
    }
}
