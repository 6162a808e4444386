/*
 * Schedules and sends periodic check-in requests to a server, then applies the server's reply to
 * local state. The constructor starts a daemon thread that loads encrypted preferences and then
 * calls scheduleCheckin. scheduleCheckin either posts a CheckinTask at once or arms handler
 * message 1, which leads through scheduleCheckinDelayed and CheckinTask to sendCheckin, which
 * queues the request with RequestManager. The request callbacks parse the reply, update the
 * blocked flag, URL and frequencies, persist them and arm the next message, so scheduling runs as
 * a loop on the main-looper handler. checkinInProgress and pendingRequestId are shared by
 * sendCheckin and the callbacks to keep a single request in flight.
 */
package app.drm;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.log.LogHelper;

import com.cytavex.hss.HSSAgent;
import com.cytavex.hss.HSSAuthentManager;
import com.cytavex.hss.HSSClockManager;
import com.cytavex.hss.HSSConnectionManager;
import com.cytavex.hss.HSSLibraryManager;
import com.cytavex.hss.HSSLog;
import com.cytavex.hss.receivers.ConnectionChangeReceiver;
import com.cytavex.tools.data.utils.PrefFile;
import com.cytavex.tools.requests.Request;
import com.cytavex.tools.requests.RequestManager;
import com.cytavex.tools.requests.handlers.RequestErrors;
import com.cytavex.tools.requests.listeners.IRequestStateChangeListener2;
import com.cytavex.tools.security.CryptoManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckinManager implements IRequestStateChangeListener2, ConnectionChangeReceiver.ConnectionChangeListener {

	protected final static String TAG = "HSSCheckinManager";
	protected final static String DEFAULT_CHECKIN_URL = "https://checkin.vendor.example/checkin";

	public static CheckinManager instance = null;

	public HSSAgent hssAgent;

	public PrefFile prefs = null;

	public JSONObject checkinSettings = null;
	public JSONObject playerSettings = null;
	
	public String checkinUrl;
	/**
	 * Default period between check-ins is 1000*60*60*24*7 = 604,800,000 ms (seven days), which
	 * still fits in int arithmetic. It is replaced by a seconds*1000 value from prefs, the agent
	 * or the server.
	 */
	public long checkinFrequency = 1000 * 60 * 60 * 24 * 7;
	/**
	 * Period used instead of checkinFrequency while blocked; the default is 86,400,000 ms (one
	 * day).
	 */
	public long blockedFrequency = 1000 * 60 * 60 * 24;
	/**
	 * Value of HSSClockManager.m.d() recorded after every completed or failed request; scheduling
	 * measures elapsed time from it.
	 */
	public long lastCheckinTime;
	public boolean blocked;

	/**
	 * Id of the queued check-in, compared in both callbacks so replies to other requests are
	 * ignored; -1 means none is pending.
	 */
	public int pendingRequestId = -1;
	/**
	 * Set by sendCheckin and cleared by either callback, or at once when offline; while it is set,
	 * scheduleCheckin and sendCheckin return early.
	 */
	public boolean checkinInProgress = false;

	public Context appContext;

	public ReentrantLock lock = new ReentrantLock();

	public CopyOnWriteArraySet<ChangeListener> listeners;

	/**
	 * Makes the first scheduleCheckin call report the loaded blocked state to listeners once.
	 */
	public boolean firstRun = true;
	
	public CheckinManager(Context ctx, HSSAgent agent) {
		appContext = ctx.getApplicationContext();
		hssAgent = agent;

		listeners = new CopyOnWriteArraySet<ChangeListener>();

		Thread t = new Thread() {
			@Override
			public void run() {
				// Notifies first, so the waiting constructor can return before the slower prefs
				// loading starts.
				synchronized(CheckinManager.this) {
					CheckinManager.this.notifyAll();
				}

				lock.lock();
				loadPrefs();
				lock.unlock();


				// Runs only after loadPrefs, so the schedule uses the stored time, status and
				// frequencies.
				scheduleCheckin();
			}
		};

		RequestManager.getInstance().registerStateChangeListener(this);
		ConnectionChangeReceiver.getInstance().registerListener(this);

		t.setDaemon(true);
		// wait until the loader thread is running before returning
		synchronized(this) {
			// The thread is started while this monitor is held, so its synchronized block cannot
			// run until wait() releases the monitor and the notifyAll cannot be missed. The
			// constructor may still return before loadPrefs finishes.
			t.start();
			try {
				this.wait();
			}
			catch (Exception e) {};
		}
	}

	public Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Message 1 is the timer armed by scheduleNextCheckin; handling it posts a CheckinTask
			// 500 ms later.
			if (msg.what == 1) 
				scheduleCheckinDelayed(500);
		}
	};

	public synchronized void cancelScheduledCheckin() {
		// Removes only pending message 1; CheckinTask runnables that are already posted stay
		// queued.
		handler.removeMessages(1);
	}

	/**
	 * Copies playerSettings into a new map of strings. A key whose read throws is logged and
	 * skipped, and null settings give an empty map.
	 */
	public Map<String, String> getPlayerSettings()
	{
		Map<String,String> settings = new HashMap<String, String>();

		try
		{
			if(playerSettings != null)
			{
				Iterator<?> keys = playerSettings.keys();

				while(keys.hasNext())
				{
					try
					{
						String key = (String)keys.next();
						settings.put(key, playerSettings.getString(key));
					}
					catch(Exception e)
					{
						HSSLog.d(TAG, "getPlayerSettings, exception with key mapping: "+e.getMessage());
					}
				}
			}
			else
			{
				HSSLog.d(TAG, "getPlayerSettings: no settings");
			}
		}
		catch(Exception e)
		{
			HSSLog.e(TAG, "getPlayerSettings, exception: "+e.getMessage());
		}
		return settings;
	}

	public final void loadPrefs() {
		try {
			// Tries loadFile with false, then with true, and falls back to an empty PrefFile when
			// the file is absent or both reads throw.
			if(!CryptoManager.getInstance().hasEncryptedFile(SP_PREF_FILE)) {
				prefs = new PrefFile();
			}
			else {
				try {
					prefs = new PrefFile(CryptoManager.getInstance().loadFile(SP_PREF_FILE, false));
				}
				catch (Exception e) {
					try {
						prefs = new PrefFile(CryptoManager.getInstance().loadFile(SP_PREF_FILE, true));
					}
					catch(Exception f) {
						prefs = new PrefFile();
					}
				}
			}
		}
		catch (Exception g) {
			g.printStackTrace();
			prefs = new PrefFile();
		}


		// URL precedence: the stored server override, then HSSAgent.checkin_url(), then
		// DEFAULT_CHECKIN_URL.
		checkinUrl = prefs.getValueString(SP_PREF_URL);
		if (checkinUrl == null || checkinUrl.isEmpty())
			checkinUrl = HSSAgent.checkin_url();
		if (checkinUrl == null || checkinUrl.isEmpty())
			checkinUrl = DEFAULT_CHECKIN_URL;
		HSSLog.d(TAG, "checkin server url: " +checkinUrl);


		// Stored values are seconds, and 1000l forces long arithmetic: 3600 becomes 3,600,000 ms.
		// If both the stored value and the agent value are zero or less, the seven-day default
		// stays.
		int checkinfreqseconds = prefs.getValueInt(SP_PREF_FREQUENCY, 0);
		if (checkinfreqseconds <= 0)
			checkinfreqseconds = HSSAgent.checkin_frequency();
		if (checkinfreqseconds > 0)
			checkinFrequency = checkinfreqseconds * 1000l;

		// There is no agent fallback here; a missing or non-positive value keeps the one-day
		// default.
		int blockedfreq = prefs.getValueInt(SP_PREF_BLOCKED_FREQUENCY, 0);
		if (blockedfreq > 0) 
			blockedFrequency = blockedfreq * 1000l;

		
		String blockedstr = prefs.getValueString(SP_PREF_LAST_CHECKIN_STATUS);
		// Restores blocked from the last server status, compared case-insensitively with
		// "blocked".
		blocked = (blockedstr != null && blockedstr.equalsIgnoreCase("blocked"));

		lastCheckinTime = prefs.getValueLong(SP_PREF_LAST_CHECKIN, 0);

		// Unparseable stored JSON is ignored and leaves the field null.
		try
		{
			String checkinStr = prefs.getValueString(SP_PREF_CHECKIN_SETTINGS);
			if(checkinStr != null) {
				checkinSettings = new JSONObject(checkinStr);
			}
		}
		catch(Exception e){
		}
		try
		{
			String playerStr = prefs.getValueString(SP_PREF_PLAYER_SETTINGS);
			if(playerStr != null) {
				playerSettings = new JSONObject(playerStr);
			}
		}
		catch(Exception e) {
		}		
	}

	/**
	 * Decides whether a check-in is due. A negative elapsed time forces one, and otherwise
	 * blockedFrequency or checkinFrequency is the threshold, depending on blocked.
	 */
	public synchronized void scheduleCheckin() {

		if (checkinInProgress)
			return;

		lock.lock();
		
		
		lock.unlock();

		// Clears any armed timer first, so at most one message 1 is pending afterwards.
		cancelScheduledCheckin();

		if (firstRun) {
			firstRun = false;
			notifyListeners(blocked);
		}

		// Example: not blocked and 8 days elapsed is more than 7 days, so a send is posted; 2 days
		// elapsed goes to scheduleNextCheckin instead.
		long t = HSSClockManager.m.d() - lastCheckinTime;
		boolean sendnow = false;

		if (t < 0) {
			HSSLog.w(TAG, "invalid checkin schedule, will force check");
			sendnow = true;
		}
		else if (blocked) { 

			if (t > blockedFrequency) 
				sendnow = true;
		}
		else {
			if (t > checkinFrequency) 
				sendnow = true;
		}


		if (sendnow) {
			HSSLog.w(TAG, "we are "+ (blocked ? "blocked" : "not blocked") + ", time to checkin again, last time was " + lastCheckinTime + ", it's now "+ HSSClockManager.m.d());

			CheckinTask runnable = new CheckinTask(this);
			handler.removeCallbacks(runnable);
			// The send is posted 5000 ms later, on the main looper.
			handler.postDelayed(runnable, 5000);
		}
		else {
			scheduleNextCheckin();
		}
	}

	/**
	 * Reverts to the agent or default URL and drops the stored override in memory only; both
	 * callers call savePrefs right afterwards.
	 */
	public final void resetUrl() {
		String url = HSSAgent.checkin_url();
		if (url == null || url.isEmpty())
			url = DEFAULT_CHECKIN_URL;
		checkinUrl = url;
		prefs.removeValue(SP_PREF_URL);
	}

	protected final static String SP_PREF_FILE = "HSSCheckinManagerPrefs";
	protected final static String SP_PREF_LAST_CHECKIN = "last_checkin";
	protected final static String SP_PREF_URL = "url";
	protected final static String SP_PREF_FREQUENCY = "frequency";
	protected final static String SP_PREF_BLOCKED_FREQUENCY = "blocked_frequency";
	protected final static String SP_PREF_CHECKIN_SETTINGS = "checkin_settings";
	protected final static String SP_PREF_PLAYER_SETTINGS = "player_settings";
	protected final static String SP_PREF_LAST_CHECKIN_STATUS = "last_checkin_status";


	/**
	 * Encrypts and writes the whole prefs data. A failure is only printed, so memory and disk can
	 * then differ.
	 */
	public final synchronized void savePrefs() {
		try {
			CryptoManager.getInstance().saveFile(prefs.getData(), SP_PREF_FILE);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Arms message 1 for the end of the current period. Example: a 7-day frequency with 2 days
	 * elapsed gives 432,000,000 ms, logged as "5.000 days". A negative elapsed time or an overdue
	 * period uses the 100 ms floor.
	 */
	public final synchronized void scheduleNextCheckin() {
		cancelScheduledCheckin();

		long msend = 100;

		long lastCheckinTimeDelta = HSSClockManager.m.d() - lastCheckinTime;
		if (lastCheckinTimeDelta >= 0) { 
			if (blocked) 
				msend = Math.max(100, blockedFrequency - lastCheckinTimeDelta);
			else 
				msend = Math.max(100, checkinFrequency - lastCheckinTimeDelta);
		}

		Message m = handler.obtainMessage(1);
		handler.sendMessageDelayed(m, msend);

		double d = (msend / (24*60*60*(double)1000));


		HSSLog.d(TAG, "next checkin will be sent in "+String.format("%.3f", d)+ " days");
	}

	public final synchronized void sendCheckin() { 	
		if (checkinInProgress)
			return;

		checkinInProgress = true;

		HSSLog.d(TAG, "sending checkin");

		String devid = "unknown";
		// The device id stays "unknown" if its lookup throws; null ids are left out of the query
		// below.
		try { devid = HSSAuthentManager.l.e(); } catch (Exception e) {};

		String romid = HSSAuthentManager.l.g();
		String clientid = HSSAgent.client();

		StringBuilder req = new StringBuilder();
		req.append(checkinUrl);
		req.append("?e=checkin");
		if (devid != null)  					req.append(String.format("&device-id=%s", urlEncode(devid)));
		if (romid != null)  					req.append(String.format("&rom-id=%s", urlEncode(romid)));
		if (clientid != null)  					req.append(String.format("&service-id=%s", urlEncode(clientid)));

		// Fixed product, version and build values are sent with every check-in.
		req.append(String.format("&product=%s", urlEncode("hss")));
		req.append(String.format("&version=%s", urlEncode("5.0.32")));
		req.append(String.format("&build=%s", urlEncode("a38f94e")));

		req.append(String.format("&app-id=%s", urlEncode(appContext.getPackageName())));
		
		// If the package is not found, the app-version and app-build fields are left out.
		try {
			PackageInfo pi = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
			req.append(String.format("&app-version=%s", urlEncode(pi.versionName)));
			req.append(String.format("&app-build=%s", String.valueOf(pi.versionCode)));
		} catch (PackageManager.NameNotFoundException e2) {
		}
		
		long millis = HSSClockManager.m.d();


		// The stamp is in whole seconds by integer division: 12345 becomes 12.
		req.append(String.format("&stamp=%d", millis/1000));


		// The request is queued only when connected; the returned id lets the callbacks recognize
		// its reply.
		if (HSSConnectionManager.d().isConnected()) {
			pendingRequestId = RequestManager.getInstance().addRequest("checkin", req.toString(), 0, null);
		}
		else {
			// no request was queued, so no callback will clear the flag
			checkinInProgress = false;
		}
	}

	@Override
	public void onRequestStarted(int requestId, String tag) {
	}

	@Override
	public void onNewBearerCode(int fromType) {
		// A non-zero fromType restarts scheduling; zero only cancels the pending timer message.
		if (fromType != 0) {
			scheduleCheckin();
		}
		else {
			cancelScheduledCheckin();
		}
	}
	
	@Override
	public void onRequestComplete(int requestId, byte[] content, String tag, Header[] headers, Request request) {
		if (pendingRequestId != requestId) return;

		// The bytes are decoded with the platform default charset.
		String sresponse = new String(content);

		LogHelper.logMessage("checkin successful: ", sresponse, TAG);


		boolean b = false;
		try {                                                  
			b =  parseCheckinResponse(sresponse, headers);
			// Listeners hear only changes of the blocked state, not every reply.
			boolean bc = (blocked != b) ? true : false;
			blocked = b;                              
			HSSLog.d(TAG, "checkin, blocked= "+(blocked ? "YES" : "NO"));

			if (blocked) {
				HSSLibraryManager.getInstance().b();
			}


			if (bc) {   
				notifyListeners(b);
			}
		} 
		catch (JSONException jsone) {

			// A body that is not a JSON object reverts the URL, and blocked keeps its previous
			// value.
			resetUrl();

			HSSLog.d(TAG, "checkin: response invalid, go back to default url: "+checkinUrl);
		}

		// The time is recorded on both paths, so the next attempt waits a full period.
		long t = HSSClockManager.m.d();
		lastCheckinTime = t;
		prefs.putLong(SP_PREF_LAST_CHECKIN, t);

		savePrefs();

		scheduleNextCheckin();

		pendingRequestId = -1;
		// Cleared last, so no new send can start while the reply is being applied.
		checkinInProgress = false;
	}

	@Override
	public void onRequestError(int requestId, RequestErrors err, String tag, byte[] content, Header[] headers, Request request) {
		if (pendingRequestId != requestId) return;

		// Only an unknown host, an HTTP 404 or a bad URI reverts the URL. Other errors keep it,
		// and the request is retried after the period.
		if ((err == RequestErrors.UNKNOWN_HOST_ERROR) 
				|| ((err == RequestErrors.HTTP_ERROR_CODE) && (request!=null) &&  (request.getStatusCode() == 404)) 
				|| (err == RequestErrors.URI_SYNTAX_ERROR)) {
			resetUrl();
			HSSLog.d(TAG, "checkin: request failed, go back to default url: "+checkinUrl);
		}
		else {
			HSSLog.d(TAG, "checkin: request failed, will reschedule");
		}

		long t = HSSClockManager.m.d();
		lastCheckinTime = t;
		prefs.putLong((SP_PREF_LAST_CHECKIN), t);

		savePrefs();

		scheduleNextCheckin();

		pendingRequestId = -1;
		checkinInProgress = false;
	}

	

	/**
	 * Posts a new CheckinTask after delay ms on the main looper; called for message 1.
	 */
	public final void scheduleCheckinDelayed(long delay) {
		CheckinTask runnable = new CheckinTask(this);
		handler.removeCallbacks(runnable);
		handler.postDelayed(runnable, delay);
	}

	
	/**
	 * Keys read from the server's JSON reply.
	 */
	protected final static String SP_CHECKIN_TIME = "time";
	protected final static String SP_CHECKIN_CHECKIN = "checkin";
	protected final static String SP_CHECKIN_URL = "url";
	protected final static String SP_CHECKIN_FREQUENCY = "frequency";
	protected final static String SP_CHECKIN_BLOCKED_FREQUENCY = "blocked-frequency";
	protected final static String SP_CHECKIN_STATUS = "status";
	protected final static String SP_CHECKIN_RESYNC_PERIOD = "resync-period";
	protected final static String SP_CHECKIN_FAILED_RESYNC_PERIOD = "failed-resync-period";

	protected final static String SP_CHECKIN_BLOCKED = "blocked";


	/**
	 * Returns true when status equals "blocked", ignoring case. A null body gives false, and a
	 * body that is not JSON throws JSONException before any state changes. Changes go to prefs in
	 * memory only; the caller saves them.
	 */
	public final boolean parseCheckinResponse(String sresponse, Header[] resheaders) throws JSONException {

		if (sresponse == null) return false;

		JSONObject jresponse = new JSONObject(sresponse);
		String status = jresponse.optString(SP_CHECKIN_STATUS, null);
		boolean blocked_response = ((status != null) && status.equalsIgnoreCase(SP_CHECKIN_BLOCKED));

		// The status is stored even when null, and loadPrefs later reads it to restore blocked.
		prefs.putString(SP_PREF_LAST_CHECKIN_STATUS, status);
		

		JSONObject jcheckin = jresponse.optJSONObject(SP_CHECKIN_CHECKIN);
		if (jcheckin != null) {
			// optString returns "" for a missing key, so the isEmpty check keeps the current URL.
			String url = jcheckin.optString(SP_CHECKIN_URL);
			if (url != null && !url.isEmpty()) {
				checkinUrl = url;
				prefs.putString(SP_PREF_URL, checkinUrl);
			}
			// Frequencies arrive in seconds; a value of zero or less, or a missing one, keeps the
			// current period.
			int frequency = jcheckin.optInt(SP_CHECKIN_FREQUENCY, 0);
			if (frequency > 0) {
				checkinFrequency = frequency * 1000l;
				prefs.putInt(SP_PREF_FREQUENCY, frequency);
			}
			int bfrequency = jcheckin.optInt(SP_CHECKIN_BLOCKED_FREQUENCY, 0);
			if (bfrequency > 0) {
				blockedFrequency = bfrequency * 1000l;
				prefs.putInt(SP_PREF_BLOCKED_FREQUENCY, bfrequency);
			}
		}


		JSONObject jclock = jresponse.optJSONObject(SP_CHECKIN_TIME);
		if (jclock != null) {
			HSSClockManager cm = HSSClockManager.m;
			// Passes the url, resync-period and failed-resync-period entries of the time object to
			// cm.a.
			cm.a(jclock.optString(SP_CHECKIN_URL, null), jclock.optInt(SP_CHECKIN_RESYNC_PERIOD, 0), jclock.optInt(SP_CHECKIN_FAILED_RESYNC_PERIOD, 0));

			if (jclock.optBoolean("resync", false)) {
				String datestr = null;
				if (resheaders != null) {
					for (Header h : resheaders)
						if (h != null && "Date".equals(h.getName())) {
							datestr = h.getValue();
							break;
						}
				}
				if (datestr != null) {
					HSSLog.d(TAG, "checkin: resync clock");
					cm.a(datestr);
				}
				else {
					HSSLog.w(TAG, "checkin: resync clock failed, no Date header");
				}
			}
		}

		JSONObject jsettings = jresponse.optJSONObject("settings");
		if(jsettings!=null)
		{
			try
			{
				// A received object replaces the whole previous settings object; it is not merged.
				checkinSettings = jsettings;
				prefs.putString(SP_PREF_CHECKIN_SETTINGS,jsettings.toString());
				HSSLog.d(TAG, "received custom settings:"+jsettings.toString());
			}
			catch(Exception e){};
		}
		JSONObject jplayersettings = jresponse.optJSONObject("player_settings");
		if(jplayersettings!=null)
		{
			try
			{
				playerSettings = jplayersettings;
				prefs.putString(SP_PREF_PLAYER_SETTINGS,jplayersettings.toString());
				HSSLog.d(TAG, "received player settings:"+jplayersettings.toString());
			}
			catch(Exception e){};
		}


		return blocked_response;
	}

	/**
	 * Form-encodes s, so "a b" becomes "a+b"; returns "" if US-ASCII is unsupported.
	 */
	public final String urlEncode(final String s) {
		String es = "";
		try {
			es = URLEncoder.encode(s, "US-ASCII");
		}
		catch (UnsupportedEncodingException e) {
			HSSLog.w(TAG, "unsupported encoding US-ASCII");
		}
		return es;
	}

	/**
	 * Returns the raw JSON value for key, or null when the settings or the key are absent or
	 * reading throws.
	 */
	public Object getCheckinSetting(String key)
	{
		try
		{
			if(checkinSettings != null)
			{
				if(checkinSettings.has(key))
				{
					return checkinSettings.get(key);
				}
				else
				{
					HSSLog.d(TAG, "getCheckinSetting: no key "+key);
				}
			}
			else
			{
				HSSLog.d(TAG, "getCheckinSetting: no settings");
			}
		}
		catch(Exception e)
		{
			HSSLog.e(TAG, "getCheckinSetting, exception: "+e.getMessage());
		}
		return null;
	}
	
	public final void notifyListeners(boolean blocked) {
		// Iterates a snapshot of the copy-on-write set, so listeners added or removed during the
		// loop do not affect this pass; each call runs on the caller's thread.
		Iterator<ChangeListener> it = listeners.iterator();
		while (it.hasNext()) {
			it.next().onStateChanged(blocked);
		}
	}

}
