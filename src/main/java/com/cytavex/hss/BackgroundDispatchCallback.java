package com.cytavex.hss;

/**
 * Runs the wrapped callback on a new daemon thread,
 * passing the received parameter without a request.
 */
class BackgroundDispatchCallback implements ParameterRunnable {

	final ParameterRunnable callback;

	public BackgroundDispatchCallback(
			WidevineChallengeGenerator generateLicenseChallenge,
			ParameterRunnable parameterRunnable) {
		this.callback = parameterRunnable;
	}

	@Override
	public void run(final Object parameter) {
		Thread t = new CallbackThread(this, new Object[] { parameter, null });
		// As a daemon, this thread never keeps the process alive while the callback is still
		// pending.
		t.setDaemon(true);
		t.start();
	}

}
