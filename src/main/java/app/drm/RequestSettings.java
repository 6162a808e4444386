/*
 * Request settings handler that stores files under the app's files directory in a lib subfolder.
 * It uses the OVERRIDE policy for existing files, returns content on error and does not keep data
 * in memory.
 */
package app.drm;

import android.content.Context;

import com.cytavex.tools.requests.handlers.DefaultRequestSettingsHandler;
import com.cytavex.tools.requests.handlers.RequestFilePolicies;

public class RequestSettings extends DefaultRequestSettingsHandler {

	public Context appContext;

	public RequestSettings(Context ctx, int timeout) {
		super(ctx, timeout);	
		// Keeps the application context, so the handler does not hold a shorter-lived context
		// passed in as ctx.
		appContext = ctx.getApplicationContext();
	}

	@Override
	public String getDataDirPath() {
		return appContext.getFilesDir().getAbsolutePath()+"/lib";
	}

	@Override
	public RequestFilePolicies getExistingFilePolicy() {
		return RequestFilePolicies.OVERRIDE;
	}

	@Override
	public boolean getContentOnError() {
		return true;
	}

	@Override
	public boolean keepDataInMemory() {
		return false;
	}


}
