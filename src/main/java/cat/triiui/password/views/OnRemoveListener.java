package cat.triiui.password.views;

public interface OnRemoveListener {

  /**
   * Receives the domain id set on the row.
   */
  public void onRemove(int domainId);
}
