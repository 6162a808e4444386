/*
 * Keeps an encrypted preference store and a map of system-file fingerprints, reports them to a
 * server as a recurring heartbeat, and checks whether the device is rooted. The constructor loads
 * both stores through CryptoManager, starts a library loader thread and a file observer on
 * /system/xbin, and registers for connection changes. sendFingerprint posts buildFingerprintJson
 * through HSSRequestManager, and onHSSRequestComplete and onHSSRequestError store the server's
 * settings and timestamps, reschedule the heartbeat timer and notify every registered
 * VerificationListener. A stored server RSA key lets getPrivateKey wrap a locally generated key
 * and IV. Root checks run on a worker thread under a shared lock with a 10-second result cache,
 * and checkRootAsync applies the restrictions when root is not allowed.
 */
package app.drm;

import android.content.Context;
import android.os.FileObserver;
import android.os.SystemClock;

import com.cytavex.hss.HSSAgent;
import com.cytavex.hss.HSSClockManager;
import com.cytavex.hss.HSSConnectionManager;
import com.cytavex.hss.HSSDownload;
import com.cytavex.hss.HSSDownloadManager;
import com.cytavex.hss.HSSLibraryManager;
import com.cytavex.hss.HSSLog;
import com.cytavex.hss.HSSRequestManager;
import com.cytavex.hss.HSSStatsManager;
import com.cytavex.hss.ParameterRunnable;
import com.cytavex.hss.data.FingerKey;
import com.cytavex.hss.data.HSSError;
import com.cytavex.hss.data.SecurityEvent;
import com.cytavex.hss.listeners.HSSRequestListener;
import com.cytavex.hss.receivers.ConnectionChangeReceiver;
import com.cytavex.tools.data.utils.PrefFile;
import com.cytavex.tools.security.CryptoManager;
import com.cytavex.tools.security.utils.Base64;
import com.cytavex.tools.security.utils.CUtils;
import com.cytavex.tools.security.utils.Generator;

import app.log.LogHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.InvalidParameterException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class SecurityManager implements HSSRequestListener, ConnectionChangeReceiver.ConnectionChangeListener {

   private final String TAG = "HSSSecurityManager";

   /**
    * Names under which CryptoManager stores the preferences and the serialized fingerprint map;
    * savePreferences writes both and the constructor reads both back.
    */
   private final String PREFS_FILE_NAME = "HSSSecurityPreferences";
   private final String FINGERPRINT_FILE_NAME = "HSSFingerprints";

   public static SecurityManager instance = null;

   public PrefFile prefs = null;
   public Context context = null;
   public boolean initialized = false;
   public boolean starting = true;
   public boolean requestPending = false;
   /**
    * Id of the in-flight fingerprint request; the request callbacks compare incoming ids against
    * it, and -1 matches no request.
    */
   public int fingerprintRequestId = -1;
   public int publicKeyRequestId = -1;
   public HSSAgent agent = null;

   public FileObserver fileObserver = null;

   public boolean rooted;
   public boolean rootedReported = false;

   /**
    * Fingerprints keyed by FingerKey.getKey(); updateFingerprints replaces the whole map, and
    * savePreferences serializes it with Java object serialization.
    */
   public HashMap<String, FingerKey> fingerprints = new HashMap<String, FingerKey>();

   public Timer heartbeatTimer = null;

   /**
    * Each listener is stored as both key and value, so the map acts as a set and adding the same
    * listener twice keeps one entry.
    */
   public HashMap<VerificationListener, VerificationListener> listeners = new HashMap<VerificationListener, VerificationListener>();

   // synchronized root detection logic stuff
   public long lastRootCheckTime = 0;
   /**
    * Non-null only while a root check thread is running; the thread clears it under lock before
    * notifying waiters.
    */
   public Thread rootCheckThread = null;
   /**
    * Guards rooted, lastRootCheckTime, rootCheckThread and pendingCallbacks, and is the monitor
    * that a blocking root check waits on.
    */
   public Object lock = new Object();
   /**
    * Callbacks queued while a root check thread runs; created lazily, so it stays null until the
    * first queued callback, and cleared after each run.
    */
   public ArrayList<ParameterRunnable> pendingCallbacks;

   /**
    * A constructor that throws would leave the agent with no manager, so every load step catches
    * its own failures and falls back to an empty store.
    */
   public SecurityManager(Context c, HSSAgent agent){
      context = c.getApplicationContext();
      this.agent = agent;

      long beginTime = System.nanoTime();

      // load file
      starting = true;
      // Outer try covers CryptoManager.getInstance() failing as a whole, in which case an empty
      // PrefFile is used and an event is reported.
      try {
         if(!CryptoManager.getInstance().hasEncryptedFile(PREFS_FILE_NAME)) {
            prefs = new PrefFile();
         } else {
            try {
               byte[] data;
               data = CryptoManager.getInstance().loadFile(PREFS_FILE_NAME, false);
               // A null or empty result is turned into an exception so it takes the same fallback
               // path as a failed read, retrying loadFile with the flag set to true.
               if(data == null || data.length == 0){
                  throw new Exception("try backup exception");
               }
               prefs = new PrefFile(data);
            } catch(Exception e) {
               try {
                  byte[] data = CryptoManager.getInstance().loadFile(PREFS_FILE_NAME, true);
                  prefs = new PrefFile(data);
               } catch (Exception e2) {
                  // When the retry also fails, preferences start empty; the innermost catch only
                  // runs if reporting the event itself throws.
                  try {
                     e2.printStackTrace();
                     prefs = new PrefFile();
                     reportSecurityEvent(3, "Security preference file corrupted !");
                  } catch (Exception e3) {
                     prefs = new PrefFile();
                     reportSecurityEvent(3, "Crypto Manager was not initialized properly");
                  }
               }
            }
         }
      } catch (Exception e){
         prefs = new PrefFile();
         reportSecurityEvent(3, "Crypto Manager was not initialized properly");
      }

      // Any failure to read or deserialize the fingerprint file leaves the empty map from the
      // field initializer in place.
      try {
         if(CryptoManager.getInstance().hasEncryptedFile(FINGERPRINT_FILE_NAME)){
            byte[] fingersArray = null;
            fingersArray = CryptoManager.getInstance().loadFile(FINGERPRINT_FILE_NAME, false);
            ByteArrayInputStream bis = new ByteArrayInputStream(fingersArray);
            ObjectInputStream ois = new ObjectInputStream(bis);
            fingerprints = (HashMap<String, FingerKey>) ois.readObject();
         }
      } catch (Exception e){
      }

      long endTime = System.nanoTime();
      LogHelper.logElapsed(endTime, beginTime, 1000000L, LogHelper.newBuilder("time to load preferences: "), "ms", TAG);
      // Runs once per preference store: if neither priv.dat nor priv.encr exists,
      // fp_last_sent_success is dropped, which stops updateFingerprints from sending or scheduling
      // until a send succeeds again. The marker is only written to disk on the next
      // savePreferences call.
      if(!prefs.hasKey("check_fp_sent")){
         if(CryptoManager.getInstance() != null) {
            if(!CryptoManager.getInstance().hasEncryptedFile("priv.dat") &&
               !CryptoManager.getInstance().hasEncryptedFile("priv.encr")){
               prefs.removeValue("fp_last_sent_success");
            }
         }
         prefs.putBoolean("check_fp_sent", true);
      }

      // The loader thread is a daemon so it never keeps the process alive on its own.
      LibraryLoaderThread libloadThread = new LibraryLoaderThread(this);
      libloadThread.setDaemon(true);
      libloadThread.start();
      
      // init file observer
      initialized = true;
      starting = false;
      // Watches /system/xbin for modified, changed-attribute, moved-in or created entries and
      // hands them to LibraryFileObserver with this manager.
      fileObserver = new LibraryFileObserver(this, "/system/xbin", FileObserver.MODIFY | FileObserver.ATTRIB | FileObserver.MOVED_TO | FileObserver.CREATE);
      fileObserver.startWatching();
      long endTime2 = System.nanoTime();
      HSSLog.d(TAG, LogHelper.newBuilder("time to create file observer: ").append(((endTime2-endTime) / 1000000L)).append("ms").toString());
      // Registering here makes onNewBearerCode fire on each connection change for the lifetime of
      // this manager.
      ConnectionChangeReceiver.getInstance().registerListener(this);
   }

   /**
    * Returns the static field as is; nothing in this class assigns it, so it stays null until set
    * from outside.
    */
   public static SecurityManager getInstance(){
      return instance;
   }

   /**
    * Decodes the Base64 IV stored by getPrivateKey; returns null and reports an event when
    * preferences or the IV are missing, and returns null on a decode error.
    */
   public byte[] getInitVector() {
      if(prefs == null) {
         HSSLog.e(TAG, "don't have private key parameters (preferences missing)");
         reportSecurityEvent(3, "Missing data");
         return null;
      } else if(!prefs.hasKey("initVector")) {
         HSSLog.e(TAG, "don't have private key parameters (iv missing)");
         reportSecurityEvent(3, "Missing data");
         return null;
      } else {
         try {
            return Base64.decode(prefs.getValueString("initVector").getBytes());
         } catch (IOException e) {
            e.printStackTrace();
         }
      }
      return null;
   }

   /**
    * Creates a 32-byte key and a 16-byte IV the first time either is missing and saves them, then
    * encrypts both with the server's RSA public key and returns them Base64-encoded in a two-line
    * <key>/<IV> string. Returns null when no server key is stored or any step throws, which is how
    * onHSSRequestComplete detects an unusable server key.
    */
   public String getPrivateKey() {
      if(prefs == null) {
         return null;
      } else if(!prefs.hasKey("secretKey") || !prefs.hasKey("initVector")) {
         prefs.putString("secretKey", Base64.encodeBytes(Generator.generateSecretKeyBytes(32)));
         prefs.putString("initVector", Base64.encodeBytes(Generator.generateSecretKeyBytes(16)));
         savePreferences();
      }

      // The key and IV are generated and saved before this check, so they exist even when the
      // server key is still missing.
      if(!prefs.hasKey("servPubKey")) {
         HSSLog.e(TAG, "can't get private key (public server key missing)");
         return null;
      }

      String key = prefs.getValueString("servPubKey");
      try {
         X509EncodedKeySpec x5 = new X509EncodedKeySpec(Base64.decode(key.getBytes()));
         KeyFactory keyFactory = KeyFactory.getInstance("RSA");
         PublicKey pubKey = keyFactory.generatePublic(x5);

         byte[] secretKey = Base64.decode(prefs.getValueString("secretKey").getBytes());
         byte[] initVector = Base64.decode(prefs.getValueString("initVector").getBytes());

         String keyStr = Base64.encodeBytes(CryptoManager.getInstance().encodeBytesAsymetric(secretKey, pubKey));
         String ivStr = Base64.encodeBytes(CryptoManager.getInstance().encodeBytesAsymetric(initVector, pubKey));

         StringBuffer result = new StringBuffer();
         // A null encoding counts as a bad certificate; the thrown exception is caught below and
         // turned into a null result.
         if(keyStr != null && ivStr != null) {
            result.append("<key>").append(keyStr).append("</key>\n");
            result.append("<IV>").append(ivStr).append("</IV>\n");
         } else {
            throw new InvalidParameterException("wrong server certificate");
         }
         return result.toString();
      } catch (Exception e) {
         e.printStackTrace();
      }
      return null;
   }

   /**
    * Same lookup as getInitVector but for the raw 32-byte key that getPrivateKey generates.
    */
   public byte[] getSecretKey() {
      if(prefs == null) {
         HSSLog.e(TAG, "don't have private key parameters (preferences missing)");
         reportSecurityEvent(3, "Missing data");
         return null;
      } else if(!prefs.hasKey("secretKey")) {
         HSSLog.e(TAG, "don't have private key parameters (key missing)");
         reportSecurityEvent(3, "Missing data");
         return null;
      } else {
         try {
            return Base64.decode(prefs.getValueString("secretKey").getBytes());
         } catch (IOException e) {
            e.printStackTrace();
         }
      }
      return null;
   }

   /**
    * A server-provided fp_frequency from the last fingerprint response wins over agent.b(); a
    * value of 0 or less turns the heartbeat off throughout this class.
    */
   public int getFrequency() {
      return prefs.hasKey("fp_frequency") ? prefs.getValueInt("fp_frequency", 86400) : agent.b();
   }

   /**
    * Sends the agent's own settings rather than the server overrides kept in prefs, plus one JSON
    * object per stored fingerprint. A JSONException leaves the object partly filled but still
    * returns it.
    */
   public final String buildFingerprintJson() {
      JSONObject o = new JSONObject();
      try {
         o.put("root_allowed", agent.h() ? 1 : 0);
         o.put("tv_allowed", agent.i() ? 1 : 0);
         o.put("frequency", agent.b());
         o.put("mandatory", agent.g() ? 1 : 0);
         o.put("tolerance", agent.c());
         JSONArray keys = new JSONArray();
         for(FingerKey fk : fingerprints.values()){
            keys.put(fk.toJSON());
         }
         o.put("fingerprints", keys);
      } catch(JSONException e) {
         e.printStackTrace();
      }
      return o.toString();
   }

   /**
    * Set only by onHSSRequestComplete when the server status is not "ok"; nothing in this class
    * clears it.
    */
   public boolean isBlocked() {
      return prefs.getValueBool("fp_blocked", false);
   }

   public boolean isRootAllowed() {
      return prefs.hasKey("fp_root_allowed") ? prefs.getValueBool("fp_root_allowed", false) : agent.h();
   }

   /**
    * Writes the preference bytes only when non-empty, then serializes the fingerprint map
    * separately, so a failure in one write does not stop the other. Save failures are logged or
    * reported and never thrown.
    */
   public final void savePreferences(){
      try {
         if(prefs != null && prefs.getData().length != 0){
            if(!CryptoManager.getInstance().saveFile(prefs.getData(), PREFS_FILE_NAME)) {
               HSSLog.e(TAG, "could not save preferences");
               reportSecurityEvent(3, "could not save preferences");
            }
         }
      } catch(Exception e){
         e.printStackTrace();
      }

      ObjectOutputStream out = null;
      ByteArrayOutputStream bos = null;
      try {
         if(fingerprints != null){
            bos = new ByteArrayOutputStream();
            out = new ObjectOutputStream(bos);
            out.writeObject(fingerprints);
            CryptoManager.getInstance().saveFile(bos.toByteArray(), FINGERPRINT_FILE_NAME);
         }
      } catch(Exception e){
         e.printStackTrace();
      } finally {
         try {
            if (out != null) {
               out.close();
            }
         } catch (IOException ex) {
            ex.printStackTrace();
         }
         try {
            if (bos != null) {
               bos.close();
            }
         } catch (IOException ex) {
            ex.printStackTrace();
         }
      }
   }

   /**
    * Delay is one frequency period minus the time since fp_last_sent, with a 2000 ms floor.
    * Example: frequency 60 gives 60000; if 50000 has passed the timer fires after 10000, and if
    * 59000 has passed the 1000 is raised to 2000. Cancelling the old timer first keeps at most one
    * heartbeat pending from this method.
    */
   public final void scheduleHeartbeat(){
      if(heartbeatTimer != null) {
         heartbeatTimer.cancel();
      }
      heartbeatTimer = new Timer();
      heartbeatTimer.schedule(new TimerTask() {
         @Override
         public void run() {
            sendFingerprint();
         }
      }, Math.max(2000L, getFrequency() * 1000L - (HSSClockManager.m.d() - prefs.getValueLong("fp_last_sent", 0))));
   }

   /**
    * Does nothing when offline. requestPending, checked and set under this object's monitor, stops
    * a second request from starting while one is in flight; the response or error callback clears
    * it.
    */
   public void sendFingerprint() {
      if(HSSConnectionManager.d().isConnected()) {
         synchronized(this) {
            if(requestPending) {
               return;
            }
            requestPending = true;
         }

         try {
            HSSRequestManager.sInstance.registerListener(this);

            HashMap<String, String> params = new HashMap<String, String>();
            HashMap<String, String> stats = new HashMap<String, String>();
            stats.put("e", "hss");
            stats.put("m", "securityheartbeat");

            // The returned id is what onHSSRequestComplete and onHSSRequestError match against to
            // recognise this response.
            fingerprintRequestId = HSSRequestManager.sInstance.addServiceRequest("fingerprint", "hss-lite/device", buildFingerprintJson().getBytes(), stats, params, null);
         } catch(Exception e) {
            synchronized(this) {
               requestPending = false;
            }

            // Listeners are copied into a list first so a listener that adds itself or others
            // during the callback does not disturb the iteration.
            Iterator<VerificationListener> iterList = new ArrayList<VerificationListener>(listeners.values()).iterator();
            VerificationListener l;
            while(iterList.hasNext()){
               l = iterList.next();
               l.onFingerprintCompleted(false);
            }
         }
      }
   }

   /**
    * Example: with frequency 100, a resend is due once more than 100000 has passed since
    * fp_last_sent, or at once if updateFingerprints flagged a change; frequency 0 never resends.
    */
   public boolean shouldResend() {
      // a non-zero frequency is set, and either a full frequency period
      // has passed since the last send or the fingerprints were modified
      return getFrequency() > 0 && ((HSSClockManager.m.d() - prefs.getValueLong("fp_last_sent", 0)) > getFrequency() * 1000L || prefs.getValueBool("fp_changed", false));
   }

   @Override
   public void onHSSRequestComplete(int requestId, byte[] data, String tag) {
      // check if it's the right request
      if(requestId == fingerprintRequestId) {
         try {
            // Each field present in the server JSON overrides the agent default from then on; an
            // absent or null field keeps the previous stored value.
            JSONObject response = new JSONObject(new String(data));

            if(!response.isNull("root_allowed")) {
               prefs.putBoolean("fp_root_allowed", response.optInt("root_allowed") != 0);
            }
            if(!response.isNull("tv_allowed")) {
               prefs.putBoolean("fp_tv_allowed", response.optInt("tv_allowed") != 0);
            }
            if(!response.isNull("frequency")) {
               // If frequency is present but not a number, optInt falls back to 864000.
               prefs.putInt("fp_frequency", response.optInt("frequency", 86400 * 10));
            }
            if(!response.isNull("mandatory")) {
               prefs.putBoolean("fp_mandatory", response.optInt("mandatory") != 0);
            }
            if(!response.isNull("tolerance")) {
               prefs.putInt("fp_tolerance", response.optInt("tolerance"));
            }
            // Any status other than "ok", compared case-insensitively, blocks fingerprints
            // permanently and calls the library manager's c(), or sets its static q flag when no
            // library manager exists yet.
            if(!response.isNull("status") && !response.optString("status", "ko").toLowerCase().equals("ok")) {
               prefs.putBoolean("fp_blocked", true);
               if(HSSLibraryManager.getInstance() != null) {
                  HSSLibraryManager.getInstance().c();
               } else {
                  HSSLibraryManager.q = true;
               }
            }

            // in any case, postpone heartbeat to now
            prefs.putLong("fp_last_sent", HSSClockManager.m.d());
            prefs.putBoolean("fp_changed", false);

            // Success time is recorded only when the response carried a status, and
            // isFingerprintValid measures its deadline from this value.
            if(!response.isNull("status")) {
               prefs.putLong("fp_last_sent_success", HSSClockManager.m.d());
            }

            // The new settings are saved before rescheduling, so getFrequency and the delay in
            // scheduleHeartbeat see the server's values.
            savePreferences();
            if(getFrequency() > 0) {
               scheduleHeartbeat();
            }

            synchronized(this) {
               requestPending = false;
            }

            Iterator<VerificationListener> iterList = new ArrayList<VerificationListener>(listeners.values()).iterator();
            VerificationListener l;
            while(iterList.hasNext()){
               l = iterList.next();
               l.onFingerprintCompleted(isFingerprintValid());
            }

         } catch(Exception e) {
            // still postpone heartbeat
            prefs.putLong("fp_last_sent", HSSClockManager.m.d());
            prefs.putBoolean("fp_changed", false);
            savePreferences();
            if(getFrequency() > 0) {
               scheduleHeartbeat();
            }

            synchronized(this) {
               requestPending = false;
            }

            HSSLog.e(TAG, LogHelper.newBuilder("error sending fingerprints, valid? ").append(isFingerprintValid()).append(", should resend? ").append(shouldResend()).append(", changed=").append(prefs.getValueBool("fp_changed", false)).toString());
            Iterator<VerificationListener> iterList = new ArrayList<VerificationListener>(listeners.values()).iterator();
            VerificationListener l;
            while(iterList.hasNext()){
               l = iterList.next();
               l.onFingerprintCompleted(isFingerprintValid());
            }
         }
      } else if(requestId == publicKeyRequestId) {
         // Cleared first so a repeated callback with the same id is ignored.
         publicKeyRequestId = -1;
         try {
            String cert = new String(data);
            String[] split = cert.split("\n");

            // Expects a first line equal to "ok" (any case) followed by the key; anything else
            // reports failure without touching the stored key.
            if(split == null || split.length < 2 || !split[0].equalsIgnoreCase("ok")){
               Iterator<VerificationListener> iterList = new ArrayList<VerificationListener>(listeners.values()).iterator();
               VerificationListener l;
               while(iterList.hasNext()){
                  l = iterList.next();
                  l.onServerPublicKeyCompleted(false);
               }
            } else {
               // substring(3) drops the two status characters and the newline, e.g. "OK\nMIIB..."
               // stores "MIIB...". The key is then tested by calling getPrivateKey, and a null
               // result throws so the catch removes the stored key.
               setServerPublicKey(cert.substring(3));
               String secretKey = getPrivateKey();
               if(secretKey == null) {
                  throw new InvalidParameterException("wrong format for public key");
               }
               Iterator<VerificationListener> iterList = new ArrayList<VerificationListener>(listeners.values()).iterator();
               VerificationListener l;
               while(iterList.hasNext()){
                  l = iterList.next();
                  l.onServerPublicKeyCompleted(true);
               }
            }
         } catch(Exception e) {
            setServerPublicKey((String) null);
            Iterator<VerificationListener> iterList = new ArrayList<VerificationListener>(listeners.values()).iterator();
            VerificationListener l;
            while(iterList.hasNext()){
               l = iterList.next();
               l.onServerPublicKeyCompleted(false);
            }
         }

      }
   }

   @Override
   public void onHSSRequestError(int requestId, HSSError error) {
      // A transport error is handled like a completed send for scheduling: fp_last_sent moves
      // forward, so the next try waits a full period, and listeners get the current validity.
      if(requestId == fingerprintRequestId){
         // postpone heartbeat
         prefs.putLong("fp_last_sent", HSSClockManager.m.d());
         prefs.putBoolean("fp_changed", false);
         savePreferences();
         synchronized (this){
            requestPending = false;
         }
         if(getFrequency() > 0) {
            scheduleHeartbeat();
         }

         Iterator<VerificationListener> iterList = new ArrayList<VerificationListener>(listeners.values()).iterator();
         VerificationListener l;
         while(iterList.hasNext()){
            l = iterList.next();
            l.onFingerprintCompleted(isFingerprintValid());
         }
      } else if(requestId == publicKeyRequestId) {
         publicKeyRequestId = -1;
         Iterator<VerificationListener> iterList = new ArrayList<VerificationListener>(listeners.values()).iterator();
         VerificationListener l;
         while(iterList.hasNext()){
            l = iterList.next();
            l.onServerPublicKeyCompleted(false);
         }
      }
   }

   @Override
   public void onNewBearerCode(int bearer) {
      // Replaces any pending heartbeat with one that fires after 2000 ms, but only when
      // shouldResend says a send is due.
      if(bearer != 0 && shouldResend()) { // if connected, and if fingerprint should be sent
         if(heartbeatTimer != null) {
            heartbeatTimer.cancel();
         }
         heartbeatTimer = new Timer();
         heartbeatTimer.schedule(new TimerTask() {
            @Override
            public void run() {
               sendFingerprint();
            }
         }, 2000L);
      }
   }

   /**
    * Logs the event, then forwards it to the agent's d() listener; any exception, including a null
    * listener, is swallowed so callers such as the constructor never fail on reporting.
    */
   public void reportSecurityEvent(int which, String extra){
      HSSLog.w(TAG, "Security event : " + which + ", details : " + extra);
      try {
         agent.d().securityEventReceived(new SecurityEvent(which), extra);
      } catch(Exception e) {

      }
   }

   /**
    * Returns a root result and, if given, passes it to the callback. A result younger than 10000
    * ms of elapsedRealtime is reused. With no check running, a callback plus an earlier result
    * starts the thread and returns the older value at once; the very first check, or a call
    * without a callback, blocks until the thread finishes. A call made while a thread runs queues
    * its callback and returns the older value.
    */
   public boolean checkRooted(final ParameterRunnable callback) {
      HSSLog.d(TAG, "isPhoneRooted");
      synchronized (lock) {
         if(lastRootCheckTime != 0 && SystemClock.elapsedRealtime() - lastRootCheckTime <= 10000L) {
            HSSLog.d(TAG, "isPhoneRooted - send cached result");
            if(callback != null) {
               callback.run(rooted);
            }
         } else if (rootCheckThread == null){
            HSSLog.d(TAG, "isPhoneRooted - no thread yet");
            // The worker checks outside the lock, so the slow RootChecker and CUtils.nCR() calls
            // never hold it, then publishes the result, runs queued callbacks, clears the thread
            // field and wakes waiters under the lock.
            rootCheckThread = new Thread() {
               public void run() {
                  final long start = SystemClock.elapsedRealtime();
                  final boolean detected = RootChecker.isRooted(context) || CUtils.nCR();
                  synchronized (lock) {
                     rooted = detected;
                     HSSLog.d(TAG, "time to check root: " + (SystemClock.elapsedRealtime() - start) + "ms");
                     lastRootCheckTime = SystemClock.elapsedRealtime();
                     if(pendingCallbacks != null){
                        for(ParameterRunnable c : pendingCallbacks){
                           c.run(rooted);
                        }
                        pendingCallbacks.clear();
                     }
                     rootCheckThread = null;
                     lock.notifyAll();
                  }
               }
            };
            rootCheckThread.setDaemon(true);
            if(callback != null && lastRootCheckTime != 0){
               HSSLog.d(TAG, "start root check thread");
               pendingCallbacks = new ArrayList<ParameterRunnable>();
               pendingCallbacks.add(callback);
               try {
                  rootCheckThread.start();
               } catch(OutOfMemoryError e){
                  for(ParameterRunnable c : pendingCallbacks) {
                     c.run(rooted);
                  }
                  pendingCallbacks.clear();
               }
            } else {
               HSSLog.d(TAG, "blocking root check");
               rootCheckThread.start();
               try {
                  // wait() releases lock, which lets the worker enter its synchronized block and
                  // set rooted before notifyAll wakes this caller.
                  lock.wait();
               } catch (InterruptedException e) {

               }
               if(callback != null) {
                  callback.run(rooted);
               }
            }
         } else {
            HSSLog.d(TAG, "isPhoneRooted - add callback");
            if (callback != null) {
               if (pendingCallbacks == null) {
                  pendingCallbacks = new ArrayList<ParameterRunnable>();
               }
               pendingCallbacks.add(callback);
            }

         }
         return rooted;
      }
   }

   /**
    * Listeners are held until the manager is gone; this class never removes them.
    */
   public void addListener(VerificationListener l){
      listeners.put(l, l);
   }

   /**
    * Invalid when a mandatory deadline of frequency × tolerance × 1000 has passed since
    * fp_last_sent_success, or when blocked; a frequency of 0 or less makes it valid regardless.
    * Example: frequency 3600, tolerance 2, mandatory true gives a deadline of 7200000. If
    * mandatory is false or tolerance is 0 the deadline is 0 and only the blocked flag counts. A
    * missing success time counts as 0.
    */
   public boolean isFingerprintValid(){
      boolean valid = true;
      int frequency = getFrequency();
      int tolerance = prefs.hasKey("fp_tolerance") ? prefs.getValueInt("fp_tolerance", 0) : agent.c();
      boolean mandatory = prefs.hasKey("fp_mandatory") ? prefs.getValueBool("fp_mandatory", false) : agent.g();
      long deadline = frequency * tolerance * (mandatory ? 1 : 0) * 1000L;

      if(deadline != 0 && (HSSClockManager.m.d() - prefs.getValueLong("fp_last_sent_success", 0)) > deadline){
         valid = false;
      } else if(isBlocked()) {
         valid = false;
      }

      if(frequency <= 0) {
         valid = true;
      }

      return valid;
   }

   /**
    * Returns null for a missing or unreadable file or when CUtils.nMS throws, and callers skip
    * null keys.
    */
   public final FingerKey createFingerKey(String path){
      try {
         File f = new File(path);
         if (f.exists() && f.canRead()) {
            String md5 = CUtils.nMS(path);
            return new FingerKey(path, md5, f.length());
         }
      } catch(Exception e){

      }
      return null;
   }

   /**
    * Stores the last-modified time of /proc/cpuinfo under "timestamp" when it is newer than the
    * stored one, or always when immediate is true, and saves at once.
    */
   public void checkCpuInfo(boolean immediate){
      File cpuinfo = new File("/proc/cpuinfo");
      if(cpuinfo.exists()) {
         long lastEdit = cpuinfo.lastModified();
         if(lastEdit > prefs.getValueLong("timestamp", 0) || immediate) {
            prefs.putLong("timestamp", lastEdit);
            savePreferences();
         }
      }
   }

   /**
    * Passes checkRooted a callback that, on a rooted result with root not allowed, calls the
    * library manager's c() and deletes each protected download; the caller's callback receives
    * true only for rooted and not allowed. When checkRooted itself returns true, the same steps
    * run synchronously and the method returns isRootAllowed(); otherwise it returns true. So false
    * means rooted with root not allowed.
    */
   public boolean checkRootAsync(final ParameterRunnable callback) {
      if(checkRooted(new ParameterRunnable() {
         @Override
         public void run(Object parameter) {
            boolean newRootRes = (Boolean) parameter;

            if(newRootRes){
               if(!isRootAllowed()){
                  if(HSSLibraryManager.getInstance() != null){
                     HSSLibraryManager.getInstance().c();
                  } else {
                     HSSLibraryManager.q = true;
                  }
                  try {
                     for(HSSDownload download : HSSDownloadManager.getInstance().getAllDownloads()) {
                        if(download.isProtected()){
                           HSSDownloadManager.getInstance().deleteDownload(download.getId());
                        }
                     }
                  } catch (Exception e){

                  }
               }
               HSSLog.d(TAG, "rooted phone detected, asynchronously");

               // rootedReported limits reporting to once per manager; the rooted_found file, whose
               // content is never read, limits the stats line to once for as long as that file
               // exists.
               if(!rootedReported){
                  rootedReported = true;
                  if(CryptoManager.getInstance() != null) {
                     if(!CryptoManager.getInstance().hasEncryptedFile("rooted_found")){
                        CryptoManager.getInstance().saveFile(new byte[3], "rooted_found");
                        HashMap<String, String> stats = new HashMap<String, String>();
                        stats.put("e", "hsssdk");
                        stats.put("m", "rooted");
                        HSSStatsManager.sInstance.addLineToStats(1, stats);
                     }
                  }
                  reportSecurityEvent(8, "The phone is rooted !");
               }
            }
            if(callback != null) {
               callback.run(newRootRes && !isRootAllowed());
            }
         }
      })){
         // Runs when checkRooted's immediate return is true, which can be a cached or earlier
         // result; the callback above may apply the same steps again, and rootedReported keeps the
         // report from repeating.
         if(!isRootAllowed()){
            if(HSSLibraryManager.getInstance() != null){
               HSSLibraryManager.getInstance().c();
            } else {
               HSSLibraryManager.q = true;
            }
            try {
               for(HSSDownload download : HSSDownloadManager.getInstance().getAllDownloads()) {
                  if(download.isProtected()){
                     HSSDownloadManager.getInstance().deleteDownload(download.getId());
                  }
               }
            } catch (Exception e){

            }
         }
         HSSLog.d(TAG, "rooted phone detected");

         if(!rootedReported){
            rootedReported = true;
            if(CryptoManager.getInstance() != null) {
               if(!CryptoManager.getInstance().hasEncryptedFile("rooted_found")){
                  CryptoManager.getInstance().saveFile(new byte[3], "rooted_found");
                  HashMap<String, String> stats = new HashMap<String, String>();
                  stats.put("e", "hsssdk");
                  stats.put("m", "rooted");
                  HSSStatsManager.sInstance.addLineToStats(1, stats);
               }
            }
            reportSecurityEvent(8, "The phone is rooted !");
         }
         return isRootAllowed();
      }

      return true;
   }

   /**
    * Fingerprints a fixed list of eleven system files, skipping any that are missing or
    * unreadable, and replaces the stored map with the result.
    */
   public void updateFingerprints() {
      HashMap<String, FingerKey> newFingerprints = new HashMap<String, FingerKey>();

      FingerKey k = createFingerKey("/system/framework/framework.jar");
      if(k != null){
         newFingerprints.put(k.getKey(), k);
      }
      k = createFingerKey("/system/lib/libsurfaceflinger.so");
      if(k != null){
         newFingerprints.put(k.getKey(), k);
      }
      k = createFingerKey("/system/lib/libcrypto.so");
      if(k != null){
         newFingerprints.put(k.getKey(), k);
      }
      k = createFingerKey("/system/lib/libmedia.so");
      if(k != null){
         newFingerprints.put(k.getKey(), k);
      }
      k = createFingerKey("/system/lib/libmedia_jni.so");
      if(k != null){
         newFingerprints.put(k.getKey(), k);
      }
      k = createFingerKey("/system/lib/libmediaplayerservice.so");
      if(k != null){
         newFingerprints.put(k.getKey(), k);
      }
      k = createFingerKey("/system/bin/linker");
      if(k != null){
         newFingerprints.put(k.getKey(), k);
      }
      k = createFingerKey("/system/bin/netd");
      if(k != null){
         newFingerprints.put(k.getKey(), k);
      }
      k = createFingerKey("/system/bin/toolbox");
      if(k != null){
         newFingerprints.put(k.getKey(), k);
      }
      k = createFingerKey("/system/bin/screenshot");
      if(k != null){
         newFingerprints.put(k.getKey(), k);
      }
      k = createFingerKey("/system/bin/screencap");
      if(k != null){
         newFingerprints.put(k.getKey(), k);
      }

      // A different count marks a change. With equal counts each new key is looked up in the old
      // map, and the first key that is missing, has a different value ignoring case, or a
      // different size marks a change and stops the scan. With no change the save is skipped.
      boolean save = true;
      if(fingerprints != null) {
         if(fingerprints.size() != newFingerprints.size()){
            prefs.putBoolean("fp_changed", true);
         } else {
            save = false;
            for(String fpk : newFingerprints.keySet()){
               FingerKey oldK = fingerprints.get(fpk);
               FingerKey newK = newFingerprints.get(fpk);
               if(oldK == null || !oldK.getValue().toUpperCase().equals(newK.getValue().toUpperCase()) || oldK.getSize() != newK.getSize()){
                  save = true;
                  prefs.putBoolean("fp_changed", true);
                  break;
               }
            }
         }
      }

      fingerprints = newFingerprints;

      if(save){
         savePreferences();
      }

      // Until one send has succeeded, this method never sends or schedules; otherwise a due resend
      // goes out now, or the next heartbeat is scheduled.
      if(prefs.hasKey("fp_last_sent_success")) { // only if at least one fingerprint was sent successfully
         if(shouldResend()) {
            sendFingerprint();
         } else if(getFrequency() > 0){
            scheduleHeartbeat();
         }
      }
   }

   /**
    * Passing null removes the stored key, after which getPrivateKey returns null until a new key
    * is set; either way preferences are saved at once.
    */
   public void setServerPublicKey(String key){
      if(key == null) {
         prefs.removeValue("servPubKey");
      } else {
         prefs.putString("servPubKey", key);
      }
      savePreferences();
   }
}
