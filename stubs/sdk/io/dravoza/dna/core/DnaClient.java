// Stand-in for the dravoza P2P delivery engine's client (the engine is not rebuilt): it keeps the
// configuration it is given and hands the manifest URL through unchanged, so the player fetches
// the stream from the CDN, as it does without a dravoza key.
package io.dravoza.dna.core;

import android.content.Context;
import android.net.Uri;

public final class DnaClient {

  private final Uri manifestUrl;

  private DnaClient(Uri manifestUrl) {
    this.manifestUrl = manifestUrl;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /** The URL the player is to load: here the stream's own manifest URL. */
  public Uri getManifestUrl() {
    return manifestUrl;
  }

  /** Ends the session: the pass-through holds nothing open. */
  public void close() {
  }

  /** Gathers the session's settings step by step; start makes the client. */
  public static final class Builder implements InteractorBuilder, Configure {
    Context context;
    PlayerInteractor playerInteractor;
    QosModule qosModule;
    BandwidthListener bandwidthListener;
    String property;
    String contentId;
    int latency;

    public InteractorBuilder context(Context context) {
      this.context = context.getApplicationContext();
      return this;
    }

    @Override
    public Configure playerInteractor(PlayerInteractor playerInteractor) {
      this.playerInteractor = playerInteractor;
      return this;
    }

    @Override
    public Configure qosModule(QosModule qosModule) {
      this.qosModule = qosModule;
      return this;
    }

    @Override
    public Configure bandwidthListener(BandwidthListener bandwidthListener) {
      this.bandwidthListener = bandwidthListener;
      return this;
    }

    @Override
    public Configure property(String property) {
      this.property = property;
      return this;
    }

    @Override
    public Configure contentId(String contentId) {
      this.contentId = contentId;
      return this;
    }

    @Override
    public Configure latency(int latency) {
      this.latency = latency;
      return this;
    }

    @Override
    public DnaClient start(Uri manifestUrl) {
      return new DnaClient(manifestUrl);
    }
  }
}
