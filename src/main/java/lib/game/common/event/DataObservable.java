/*
 * Observable whose post marks a change first, because notifyObservers does nothing unless
 * setChanged was called.
 */
package lib.game.common.event;

import java.util.Observable;

public class DataObservable extends Observable {
  public void post(Object event) {
    setChanged();
    notifyObservers(event);
  }
}
