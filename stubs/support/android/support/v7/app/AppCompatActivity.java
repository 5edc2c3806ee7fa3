// Stand-in for Android Support v7's AppCompatActivity, which the reachable
// registries do not serve: a plain Activity is all the app calls of it.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
