/*
 * One trie node per character. The children map is created lazily, and the value set exists only
 * on nodes where some key ends. add walks the key one character at a time and creates any missing
 * nodes. get returns the set at the node where the key ends. getAllAlternatives collects, depth
 * first, the values of every node under the prefix node, including that node's own values. For
 * example, after add("ab", x) and add("ac", y), get("a") is null but getAllAlternatives("a") holds
 * x and y.
 */
package hu.jaltazo.android.budflights;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

class TrieNode {
	private Map<Character,TrieNode> children;
	private Set value;
	final Trie trie;
	
	TrieNode (Trie trie) {
		this.trie = trie;
	}
	
	public void add (CharSequence key, Object value) {
		int len = key.length();
		// An empty key stores nothing, because values are kept only on child nodes.
		if (len > 0) {
			if (this.children == null) {
				this.children = new HashMap<Character, TrieNode>();
			}
			TrieNode child = this.children.get(key.charAt(0));
			if (child == null) {
				child = new TrieNode(this.trie);
				this.children.put(key.charAt(0), child);
			}
			if (len == 1) {
				child.setValue(value);
			} else {
				child.add(key.subSequence(1, len), value);
			}
		}
	}
	
	public Set get (CharSequence key) {
		TrieNode node = this.getNode(key);
		// Returns the node's own set rather than a copy, so changing it changes the trie.
		return node == null ? null : node.value;
	}

	public List getAllAlternatives (CharSequence prefix) {
		// Every key starts with the empty prefix.
		TrieNode node = prefix.length() == 0 ? this : this.getNode(prefix);
		List result = new LinkedList();
		if (node != null) {
			// Order follows HashMap iteration, not alphabetical order. A value stored under
			// several keys appears once for each key.
			this.traverse(node, result);
		}
		return result;
	}

	private TrieNode getNode (CharSequence key) {
		int len = key.length();
		if (len > 0 && this.children != null) {
			TrieNode child = this.children.get(key.charAt(0));
			if (child != null) {
				if (len == 1) {
					return child;
				} else {
					return child.getNode(key.subSequence(1, len));
				}
			}
		}
		return null;
	}
	
	private void setValue (Object value) {
		// The set removes duplicates, so adding the same value twice under one key keeps a single
		// entry.
		if (this.value == null) {
			this.value = new HashSet();
		}
		this.value.add(value);
	}
	
	private void traverse (TrieNode node, List result) {
		if (node.value != null) {
			result.addAll(node.value);
		}
		if (node.children != null) {
			for (TrieNode child : node.children.values()) {
				this.traverse(child, result);
			}
		}
	}
}
