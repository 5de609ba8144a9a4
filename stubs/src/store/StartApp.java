/*
 * The start, here where Robolectric is the app's host: starts the stand-in server (StoreStub),
 * launches the manifest's launcher activity against it and prints what the screen shows.
 * With -Dstart.code=... or -Dstart.phone=... it then types that in, taps the login button and
 * prints the screen that follows. Run by the README's start command, not by the tests.
 */
package store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

  @Test
  public void start() throws Exception {
    StoreStub stub = StoreStub.shared();
    System.out.println("stub server: " + stub.url());
    Context context = RuntimeEnvironment.getApplication();
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Activity screen = show(Class.forName(launch.getComponent().getClassName()), launch);

    String code = System.getProperty("start.code", "");
    String phone = System.getProperty("start.phone", "");
    if (code.isEmpty() && phone.isEmpty()) return;
    ((EditText) screen.findViewById(net.telrinix.app.R.id.etCode)).setText(code);
    ((EditText) screen.findViewById(net.telrinix.app.R.id.etPhone)).setText(phone);
    System.out.println("> login with code '" + code + "', phone '" + phone + "'");
    screen.findViewById(net.telrinix.app.R.id.btnLogin).performClick();
    settle();
    Intent next = shadowOf(screen).getNextStartedActivity();
    if (next == null) {
      print(screen);
    } else {
      show(Class.forName(next.getComponent().getClassName()), next);
    }
  }

  private static Activity show(Class<?> type, Intent intent) throws InterruptedException {
    @SuppressWarnings("unchecked")
    Activity activity = Robolectric.buildActivity((Class<Activity>) type, intent).setup().get();
    settle();
    print(activity);
    return activity;
  }

  /** Lets the app's server calls come back and run on the main thread. */
  private static void settle() throws InterruptedException {
    for (int i = 0; i < 40; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
  }

  private static void print(Activity activity) {
    System.out.println("=== " + activity.getClass().getSimpleName() + " ===");
    print(activity.getWindow().getDecorView(), "");
  }

  private static void print(View view, String indent) {
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView) {
      TextView tv = (TextView) view;
      CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
      if (text != null && text.length() > 0) {
        String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        System.out.println(indent + "[" + name + "] " + text.toString().replace("\n", " / "));
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
    }
  }
}
