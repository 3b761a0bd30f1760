/*
 * Holds one domain row plus accountsAmount, a count of its acc rows that PasswordDao fills in and
 * the table does not store. It orders domains the same way Account orders accounts: by open count,
 * then by id.
 */
package cat.triiui.password.storage.model;

public final class Domain implements Comparable {

    public Domain() {
    }

    private int domainId;
    private String name;
    private int timesOpened;
    private String imageUri;
    /**
     * This is not a column; it stays 0 unless PasswordDao sets it.
     */
    private int accountsAmount = 0;

    public final int getDomainId() {
        return this.domainId;
    }

    public final void setDomainId(int domainId) {
        this.domainId = domainId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public final void setTimesOpened(int timesOpened) {
        this.timesOpened = timesOpened;
    }

    public final void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public final int getTimesOpened() {
        return this.timesOpened;
    }

    public final void setAccountsAmount(int accountsAmount) {
        this.accountsAmount = accountsAmount;
    }

    @Override
    public final int compareTo(Object other) {
        // The cast throws ClassCastException when other is not a Domain.
        return this.compareOrder((Domain)other);
    }

    // Most opened first; on a tie, the higher id first.
    private int compareOrder(Domain other) {
        // For example, other at 2 opens and this at 6 gives -1, so this sorts first. With equal
        // counts and ids 8 (other) and 3 (this) it gives 1, so id 8 comes first. The != test
        // cannot hold there, so this never returns 0.
        return other.timesOpened > this.timesOpened ? 1 : (other.timesOpened < this.timesOpened ? -1 : (other.timesOpened != this.timesOpened ? 0 : (other.domainId < this.domainId ? -1 : 1)));
    }

    public final String getImageUri() {
        return this.imageUri;
    }

    public final int getAccountsAmount() {
        return this.accountsAmount;
    }

    @Override
    public final String toString() {
        // imageUri is left out of the text.
        return "Domain{id=" + this.domainId + ", name='" + this.name + "', timesOpened=" + this.timesOpened + ", accountsAmount=" + this.accountsAmount + '}';
    }
}
