package com.cytavex.hss;

/**
 * A device activated on the user's account, as the server's activation answer lists it.
 */
public class Device {
	private final String id;
	private final String name;
	private final long activationDate;

	public Device(String id, String name, long activationDate) {
		this.id = id;
		this.name = name;
		this.activationDate = activationDate;
	}
}
