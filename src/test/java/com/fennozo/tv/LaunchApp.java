package com.fennozo.tv;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;
import backend.BackendServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * "Starts the app" as a user would here: the backend stand-in runs in-process, the app boots from
 * the manifest's launcher under Robolectric, and each screen it goes to (the start screen, then
 * home) is printed with its visible text and saved as a PNG. Robolectric plays no media, so the
 * splash video is ended here as if it had played. Not matched by surefire's includes: run it with
 * `mvn test-compile exec:exec@launch` (or `mvn test -Dtest=LaunchApp`).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TraceAppMobile.class)   // the manifest's app, not the tests' TestApp
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
  private static final long TIMEOUT_MS = 30_000;

  public static void main(String[] args) {
    Result result = JUnitCore.runClasses(LaunchApp.class);
    for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void launch() throws Exception {
    String qualifiers = System.getProperty("qualifiers");   // e.g. -Dqualifiers=w360dp-h640dp-xhdpi
    if (qualifiers != null && !qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
    BackendServer.start();
    String shot = System.getProperty("screenshot", "target/screenshot.png");
    try {
      Context app = RuntimeEnvironment.getApplication();
      Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
      if (intent == null) throw new AssertionError("no LAUNCHER activity in the manifest");
      System.out.println("application: " + app.getClass().getName() + "  backend: " + BackendServer.baseUrl());
      serve((Application) app, "com.welmeren.presentation.radio.RadioServiceMobile");

      Activity start = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
      settle(start);
      show(start, shot.replace(".png", "-start.png"));

      for (VideoView video : find(start.getWindow().getDecorView(), VideoView.class)) {
        if (shadowOf(video).getOnCompletionListener() != null) {
          shadowOf(video).getOnCompletionListener().onCompletion(null);
        }
      }
      Intent next = waitForNextActivity(start);
      Activity home = Robolectric.buildActivity(activityClass(next), next).setup().get();
      settle(home);
      show(home, shot);
    } finally {
      BackendServer.stop();
    }
  }

  /**
   * Robolectric binds no service by itself: the home screen's radio service is created here and
   * handed to whoever binds it, as the system would.
   */
  private static void serve(Application app, String serviceClass) throws ClassNotFoundException {
    Class<? extends Service> cls = Class.forName(serviceClass).asSubclass(Service.class);
    Service service = Robolectric.buildService(cls).create().get();
    shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, cls), service.onBind(new Intent(app, cls)));
  }

  private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
    return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
  }

  /** Runs the main looper until the activity starts another one (the start-up chain is done). */
  private static Intent waitForNextActivity(Activity activity) throws InterruptedException {
    long end = System.currentTimeMillis() + TIMEOUT_MS;
    while (System.currentTimeMillis() < end) {
      ShadowLooper.idleMainLooper();
      Intent next = shadowOf(activity).getNextStartedActivity();
      if (next != null) return next;
      Thread.sleep(50);
    }
    dump(activity);
    throw new AssertionError("the start screen went no further");
  }

  /** Runs the main looper until the screen's text has not changed for a second. */
  private static void settle(Activity activity) throws InterruptedException {
    long end = System.currentTimeMillis() + TIMEOUT_MS;
    String last = null;
    long stableSince = System.currentTimeMillis();
    while (System.currentTimeMillis() < end) {
      ShadowLooper.idleMainLooper();
      String now = String.join("\n", texts(activity.getWindow().getDecorView()));
      if (!now.equals(last)) {
        last = now;
        stableSince = System.currentTimeMillis();
      } else if (System.currentTimeMillis() - stableSince > 1000) {
        return;
      }
      Thread.sleep(50);
    }
  }

  private static void show(Activity activity, String out) throws Exception {
    View root = activity.getWindow().getDecorView();
    System.out.println();
    System.out.println("screen: " + activity.getClass().getName());
    dump(activity);
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (OutputStream os = new FileOutputStream(out)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    System.out.println("screenshot: " + new File(out).getAbsolutePath()
        + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
  }

  private static void dump(Activity activity) {
    for (String text : texts(activity.getWindow().getDecorView())) {
      System.out.println("  " + text);
    }
  }

  /** The text of every shown TextView (buttons, titles, tiles, tabs), in layout order. */
  private static List<String> texts(View root) {
    List<String> texts = new ArrayList<>();
    for (TextView tv : find(root, TextView.class)) {
      if (tv.isShown() && tv.getText().length() > 0) texts.add(tv.getText().toString());
    }
    return texts;
  }

  private static <T extends View> List<T> find(View v, Class<T> type) {
    List<T> found = new ArrayList<>();
    if (type.isInstance(v)) found.add(type.cast(v));
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) found.addAll(find(g.getChildAt(i), type));
    }
    return found;
  }
}
