/*
 * Lazily created in-memory map shared across the process. clear empties it, and nothing in this
 * class writes it anywhere.
 */
package lib.game.common.store.cache;

import java.util.HashMap;
import java.util.Map;

public class CacheStore {
  public static CacheStore instance;
  public Map<String, Object> cache = new HashMap<>();

  public static CacheStore getInstance() {
    if(instance == null) {
      instance = new CacheStore();
    }
    return instance;
  }

  public void clear() {
    cache.clear();
  }
}
