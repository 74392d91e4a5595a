/*
 * Keeps each object on at most one of two sides, left or right, because inserting on one side
 * removes it from the other. Every method locks the instance, so other threads see a move's add
 * and remove together.
 */
package de.jalmetix.utils;

import java.util.HashSet;

public class Partition<K> {

	private final HashSet<K> mLeft = new HashSet<K>();
	private final HashSet<K> mRight = new HashSet<K>();

	public void insertLeft(K object) {

		synchronized (this) {
			
			mLeft.add(object);
			mRight.remove(object);
		}

	}

	public void insertRight(K object) {

		synchronized (this) {
			
			mLeft.remove(object);
			mRight.add(object);
		}

	}

	public boolean contains(K object) {

		synchronized (this) {
			
			return containsLeft(object) ? true : containsRight(object);
		}

	}

	public boolean containsLeft(K object) {

		synchronized (this) {
			
			return mLeft.contains(object);
		}

	}

	public boolean containsRight(K object) {

		synchronized (this) {
			
			return mRight.contains(object);
		}

	}

	public void remove(K object) {

		synchronized (this) {
			
			mLeft.remove(object);
			mRight.remove(object);
		}

	}

}
