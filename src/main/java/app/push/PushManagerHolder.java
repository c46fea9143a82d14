/*
 * Holds the single PushManager instance, created eagerly when the class loads.
 */
package app.push;

public abstract class PushManagerHolder {

  public static final PushManager instance = new PushManager();

  public static PushManager getInstance() {
    return PushManagerHolder.instance;
  }
}
