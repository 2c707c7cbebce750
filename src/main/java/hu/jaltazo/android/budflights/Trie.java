/*
 * Generic trie that hands every call to a root TrieNode. Each key holds a set of values, so adding
 * the same key with different values keeps all of them, and prefix lookups gather values from
 * every key under the prefix.
 */
package hu.jaltazo.android.budflights;

import java.util.List;
import java.util.Set;

/**
 * Trie data structure.
 */
public class Trie <V> {
	private TrieNode root = new TrieNode(this);

	/**
	 * Add a new key-value
	 */
	public void add (CharSequence key, V value) {
		this.root.add(key, value);
	}
	
	/**
	 * Retrieve a value for the given key
	 * @return the value or null
	 */
	public Set<V> get (CharSequence key) {
		return this.root.get(key);
	}
	
	/**
	 * Retrieve all values whose keys start with the given key prefix
	 * @param key the prefix of the alternatives
	 * @return the alternatives matching the prefix
	 */
	public List<V> getAllAlternatives (CharSequence key) {
		return this.root.getAllAlternatives(key);
	}
}
