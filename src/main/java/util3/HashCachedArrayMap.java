package util3;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

// 缓存hashcode的ArrayMap
public final class HashCachedArrayMap<K, V> extends ArrayMap<K, V> {
  /**
   * A value of 0 means "not computed". Every mutator resets it, so a map whose real hash is 0
   * recomputes it on each call.
   */
  public int hash;

  @Override
  public void clear() {
    hash = 0;
    super.clear();
  }

  @Override
  public V setValueAt(int index, V value) {
    hash = 0;
    return super.setValueAt(index, value);
  }

  @Override
  public int hashCode() {
    if (hash == 0) {
      hash = super.hashCode();
    }
    return hash;
  }

/**
 * Put a new key/value pair into the map.
 *
 * @param key   Key to add.
 * @param value Value corresponding to the key.
 */
@Override
public V put(K key, V value) {
  // Any change must clear the cached hash, or hashCode would return a stale value.
  hash = 0;
  return super.put(key, value);
}

@Override
public void putAll(SimpleArrayMap<? extends K, ? extends V> map) {
  hash = 0;
  super.putAll(map);
}

@Override
public V removeAt(int index) {
  hash = 0;
  return super.removeAt(index);
}

}
