/*
 * load fills the in-memory values map from the preferences file, and save writes the map back.
 * AppEnvironment must hold a context before either call, because getPreferences reads it.
 */
package lib.game.common.store.local;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import lib.game.common.service.AppEnvironment;

/**
 * The library's key/value store, kept in a preferences file of its own.
 */
public class LocalStore {
  public static LocalStore instance;
  public Map<String, String> values = new HashMap<>();

  public static LocalStore getInstance() {
    if(instance == null) {
      instance = new LocalStore();
    }
    return instance;
  }

  public SharedPreferences getPreferences() {
    return AppEnvironment.getInstance().context.getSharedPreferences("lib_local_store", Context.MODE_PRIVATE);
  }

  public void load() {
    for(Map.Entry<String, ?> entry : getPreferences().getAll().entrySet()) {
      // Every stored type is turned into text. A stored int 3 becomes "3", and the next save
      // writes it back as a string.
      values.put(entry.getKey(), String.valueOf(entry.getValue()));
    }
  }

  public void save() {
    SharedPreferences.Editor editor = getPreferences().edit();
    for(Map.Entry<String, String> entry : values.entrySet()) {
      editor.putString(entry.getKey(), entry.getValue());
    }
    // commit writes synchronously and blocks until done. Keys taken out of values stay in the
    // file, since only puts are issued.
    editor.commit();
  }
}
