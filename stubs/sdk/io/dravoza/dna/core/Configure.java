// Stand-in for the dravoza P2P delivery engine's settings step (the engine is not rebuilt): the
// session's settings, then start, which makes the client.
package io.dravoza.dna.core;

import android.net.Uri;

public interface Configure {
  Configure qosModule(QosModule qosModule);

  Configure bandwidthListener(BandwidthListener bandwidthListener);

  Configure property(String property);

  Configure contentId(String contentId);

  Configure latency(int latency);

  DnaClient start(Uri manifestUrl);
}
