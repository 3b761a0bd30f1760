package cat.triiui.password.views;

public interface OnRemoveListener {

  /**
   * Receives the position set on the row, not the domain name.
   */
  public void onRemove(int domainIndex);
}
