// Stand-in for the Zendesk Support SDK (not served by any registry): the help centre screen shows
// the help centre's web pages at the address Zendesk was initialised with.
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import zendesk.core.Zendesk;
import zendesk.support.Support;

public class HelpCenterActivity extends Activity {

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public void show(Context context) {
      Intent intent = new Intent(context, HelpCenterActivity.class);
      if (!(context instanceof Activity)) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      context.startActivity(intent);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (!Support.INSTANCE.isInitialized()) {
      finish();
      return;
    }
    WebView webView = new WebView(this);
    webView.setWebViewClient(new WebViewClient());
    setContentView(webView);
    webView.loadUrl(Zendesk.INSTANCE.getZendeskUrl());
  }
}
