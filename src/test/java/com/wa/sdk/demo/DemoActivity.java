package com.wa.sdk.demo;

import android.app.Activity;

/** An activity of the SDK's demo, which activity tracking counts as the game's. */
public class DemoActivity extends Activity {
}
