/*
 * Runs the owner's wrapped callback on this thread, handing it the argument array fixed at
 * construction.
 */
package com.cytavex.hss;

class CallbackThread extends Thread {

	private final BackgroundDispatchCallback owner;
	private final Object[] args;

	public CallbackThread(BackgroundDispatchCallback owner, Object[] args) {
		this.owner = owner;
		this.args = args;
	}

	@Override
	public void run() {
		owner.callback.run(args);
	}

}
