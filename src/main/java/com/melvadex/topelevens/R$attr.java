package com.melvadex.topelevens;

public final class R$attr {
  /**
   * No attributes are declared, so this class holds no IDs.
   */
  public R$attr() {}
}
