/*
 * A media event that also carries a millisecond offset for when it should fire and a flag
 * recording whether it has already fired.
 */
package com.jalreza.nativead.video;

class AdstirProgressEvent extends AdstirMediaEvent {
	private int offset;
	private boolean executed = false;

	public AdstirProgressEvent(String type, String url, int millis) {
		super(type, url);
		this.offset = millis;
	}

	public int getOffset() {
		return offset;
	}
	public boolean isExecuted(){
		return executed;
	}
	public void setExecuted(boolean executed){
		this.executed=executed;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}
}
