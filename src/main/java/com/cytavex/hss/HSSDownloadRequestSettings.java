package com.cytavex.hss;

import android.content.Context;

import com.cytavex.tools.requests.handlers.DefaultRequestSettingsHandler;
import com.cytavex.tools.requests.handlers.RequestFilePolicies;

/**
 * Class storing settings for a download request.
 */
public class HSSDownloadRequestSettings extends DefaultRequestSettingsHandler
{

	/** the folder path to save the downloaded file to */
	public String dataDirPath;

	/** parameter that tells the manager if an existing download should be overriden or resumed */
	public boolean overrideExisting = true;

	/** whether the progress listeners are enabled */
	public boolean progressListenerEnabled = false;

	/** whether the redirect listeners are enabled */
	public boolean redirectListenerEnabled = false;

	/**
	 * Constructor
	 *
	 * @param context
	 * 		The context
	 * @param id
	 * 		The settings id
	 * @param dataDirPath
	 * 		The folder to save the file to, null to keep data in memory
	 * @param override
	 * 		Whether an existing file is overriden instead of resumed
	 * @param progressEnabled
	 * 		Whether progress listeners are enabled
	 * @param redirectEnabled
	 * 		Whether redirect listeners are enabled
	 */
	public HSSDownloadRequestSettings(Context context, int id, String dataDirPath, boolean override, boolean progressEnabled, boolean redirectEnabled)
	{
		super(context, id);

		this.dataDirPath = dataDirPath;
		this.overrideExisting = override;
		this.progressListenerEnabled = progressEnabled;
		this.redirectListenerEnabled = redirectEnabled;
	}

	@Override
	public String getDataDirPath()
	{
		// A null folder is reported as an empty string. keepDataInMemory tells the handler to hold
		// the data in memory instead.
		return this.dataDirPath == null ? "" : this.dataDirPath;
	}

	@Override
	public RequestFilePolicies getExistingFilePolicy()
	{
		// true replaces an existing file; false resumes from it.
		return overrideExisting ? RequestFilePolicies.OVERRIDE : RequestFilePolicies.RESUME;
	}

	@Override
	public boolean isProgressListenerEnabled()
	{
		return progressListenerEnabled;
	}

	@Override
	public boolean isRedirectListenerEnabled()
	{
		return redirectListenerEnabled;
	}

	@Override
	public boolean keepDataInMemory()
	{
		return this.dataDirPath == null;
	}

	@Override
	public boolean getContentOnError()
	{
		// Returns true for every request, asking for the body of error responses as well.
		return true;
	}
}
