package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for play-services-oss-licenses' licence list screen (not served on Maven Central):
 * the members the app calls; it shows the title it was given.
 */
public class OssLicensesMenuActivity extends Activity {
  private static String activityTitle;

  public static void setActivityTitle(String title) {
    activityTitle = title;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (activityTitle != null) setTitle(activityTitle);
    TextView text = new TextView(this);
    // No licences are listed, only the title as body text.
    text.setText(activityTitle);
    setContentView(text);
  }
}
