// Stand-in for FreeWheel's AdManager SDK (not served by any registry): an ad session answered
// locally instead of by an ad server. A request with a video asset succeeds and yields a preroll
// slot at 0 s, a midroll at half the duration and a postroll at the end; the slots hold no ads,
// so playing one fires its slot-started and slot-ended events at once. Events reach the
// listeners on the main thread.
package tv.freewheel.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;
import tv.freewheel.ad.interfaces.ISlot;
import tv.freewheel.ad.request.config.AdRequestConfiguration;
import tv.freewheel.ad.request.config.VideoAssetConfiguration;

public class AdContext implements IAdContext {
  /** Renderers the app declared for this context. */
  public final List<AdRenderer> renderers = new ArrayList<>();

  private final Constants constants = new Constants();
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Map<String, List<IEventListener>> listeners = new HashMap<>();
  private final List<Slot> slots = new ArrayList<>();
  private Activity activity;
  private ViewGroup base;
  private IConstants.VideoState videoState;
  private IConstants.ActivityState activityState;

  /**
   * The manager, and with it the network id set on it, is ignored here; the SDK's context sends
   * that id with its ad requests.
   */
  AdContext(AdManager adManager) {
  }

  @Override
  public void setActivity(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void registerVideoDisplayBase(ViewGroup base) {
    this.base = base;
  }

  @Override
  public IConstants getConstants() {
    return constants;
  }

  @Override
  public void loadExtension(String extensionName) {
    // no extensions here: nothing to load
  }

  @Override
  public synchronized void addEventListener(String eventName, IEventListener listener) {
    List<IEventListener> list = listeners.get(eventName);
    if (list == null) {
      list = new ArrayList<>();
      listeners.put(eventName, list);
    }
    list.add(listener);
  }

  @Override
  public void submitRequestWithConfiguration(AdRequestConfiguration configuration, double timeoutSeconds) {
    VideoAssetConfiguration videoAsset = configuration.getVideoAssetConfiguration();
    slots.clear();
    if (videoAsset != null) {
      slots.add(new Slot("preroll", IConstants.TimePositionClass.PREROLL, 0));
      if (videoAsset.duration > 0) {
        slots.add(new Slot("midroll", IConstants.TimePositionClass.MIDROLL, videoAsset.duration / 2));
        slots.add(new Slot("postroll", IConstants.TimePositionClass.POSTROLL, videoAsset.duration));
      }
    }
    Map<String, Object> data = new HashMap<>();
    data.put(constants.INFO_KEY_SUCCESS(), String.valueOf(videoAsset != null));
    dispatch(constants.EVENT_REQUEST_COMPLETE(), data);
  }

  @Override
  public List<ISlot> getSlotsByTimePositionClass(IConstants.TimePositionClass timePositionClass) {
    List<ISlot> result = new ArrayList<>();
    for (Slot slot : slots) {
      if (slot.timePositionClass == timePositionClass) {
        result.add(slot);
      }
    }
    return result;
  }

  @Override
  public ISlot getSlotByCustomId(String customId) {
    for (Slot slot : slots) {
      if (slot.customId.equals(customId)) {
        return slot;
      }
    }
    return null;
  }

  @Override
  public void setVideoState(IConstants.VideoState videoState) {
    // Video and activity states are only stored and never read in this stub, unlike the SDK, which
    // acts on them during playback.
    this.videoState = videoState;
  }

  @Override
  public void setActivityState(IConstants.ActivityState activityState) {
    this.activityState = activityState;
  }

  private void dispatch(final String type, final Map<String, Object> data) {
    final List<IEventListener> targets;
    synchronized (this) {
      List<IEventListener> list = listeners.get(type);
      targets = list == null ? Collections.<IEventListener>emptyList() : new ArrayList<>(list);
    }
    final IEvent event = new IEvent() {
      @Override
      public String getType() {
        return type;
      }

      @Override
      public Map<String, Object> getData() {
        return data;
      }
    };
    handler.post(new Runnable() {
      @Override
      public void run() {
        for (IEventListener listener : targets) {
          listener.run(event);
        }
      }
    });
  }

  private class Slot implements ISlot {
    final String customId;
    final IConstants.TimePositionClass timePositionClass;
    final double timePosition;

    Slot(String customId, IConstants.TimePositionClass timePositionClass, double timePosition) {
      this.customId = customId;
      this.timePositionClass = timePositionClass;
      this.timePosition = timePosition;
    }

    @Override
    public String getCustomId() {
      return customId;
    }

    @Override
    public IConstants.TimePositionClass getTimePositionClass() {
      return timePositionClass;
    }

    @Override
    public double getTimePosition() {
      return timePosition;
    }

    @Override
    public ViewGroup getBase() {
      return base;
    }

    @Override
    public void play() {
      Map<String, Object> data = new HashMap<>();
      data.put(constants.INFO_KEY_CUSTOM_ID(), customId);
      dispatch(constants.EVENT_SLOT_STARTED(), data);
      dispatch(constants.EVENT_SLOT_ENDED(), data);
    }

    @Override
    public void stop() {
      Map<String, Object> data = new HashMap<>();
      data.put(constants.INFO_KEY_CUSTOM_ID(), customId);
      dispatch(constants.EVENT_SLOT_ENDED(), data);
    }

    @Override
    public List<?> getAdInstances() {
      return Collections.emptyList();
    }
  }
}
