/*
 * Inflates the static about screen's layout when the activity is created; it holds no other logic.
 */
package torrador.BirdsSounds;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import torrador.BirdsSounds_and_Ringtones.R;

public class About extends AppCompatActivity
{
 public void onCreate(Bundle icicle) {
 super.onCreate(icicle);

 setContentView(R.layout.about_layout);
 }
}
