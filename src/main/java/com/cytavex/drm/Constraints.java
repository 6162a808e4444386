/*
 * Mutable holder for a count, a start and an end value and three flags, each reachable as a public
 * field or through a getter and setter; nothing checks or links the values.
 */
package com.cytavex.drm;

public class Constraints {

	/**
	 * Count, start and end start at -1 until something writes them.
	 */
	public int count = -1;
	public long start = -1;
	public long end = -1;
	public boolean changeAfterFirstPlay = false;
	public boolean certain = true;
	/**
	 * Valid starts false and has no setter, so only a direct write to the field changes it.
	 */
	public boolean valid = false;
	
	public int getCount () {
		return count;
	}
	
	public long getEnd () {
		return end;
	}
	
	public long getStart () {
		return start;
	}
	
	public boolean isCertain () {
		return certain;
	}
	
	public boolean isChangeAfterFirstPlay () {
		return changeAfterFirstPlay;
	}
	
	public boolean isValid () {
		return valid;
	}
	
	public void setCertain (boolean certain) {
		this.certain = certain;
	}
	
	public void setChangeAfterFirstPlay (boolean changeAfterFirstPlay) {
		this.changeAfterFirstPlay = changeAfterFirstPlay;
	}
	
	public void setCount (int count) {
		this.count = count;
	}
	
	public void setEnd (long end) {
		this.end = end;
	}
	
	public void setStart (long start) {
		this.start = start;
	}
}
