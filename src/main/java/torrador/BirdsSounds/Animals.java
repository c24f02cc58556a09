/*
 * Plays bird sounds and applies them as the device ringtone, notification sound, alarm or
 * wallpaper. onCreate loads a banner ad and fills a gallery of thumbnails from ImageAdapter.
 * Picking an item swaps the preview image, stops the current sound, schedules a new player after
 * 2000 ms and hides the gallery after 3000 ms. The gallery position indexes soundIds and imageIds,
 * and the player field is the single sound slot: releasePlayer empties it, and the delayed task or
 * a preview tap fills it again. A long press on the preview opens a dialog that, from API M on,
 * first checks write-settings permission and then sets the chosen default.
 */
package torrador.BirdsSounds;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.InputStream;

import torrador.BirdsSounds_and_Ringtones.R;

public class Animals extends Activity
{
	/**
	 * Builds a MediaStore audio row from the File made from path (its absolute path, name and
	 * length), flagged only as a ringtone. It inserts the row into the audio table chosen for that
	 * path and makes the returned URI the default ringtone.
	 */
	public void setRingtone(String path) 
	{
        File soundFile = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, soundFile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, soundFile.getName());
        values.put(MediaStore.MediaColumns.SIZE, soundFile.length());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
        values.put(MediaStore.Audio.Media.DURATION, 500);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(soundFile.getAbsolutePath());
        Uri newUri = getContentResolver().insert(uri, values);
        RingtoneManager.setActualDefaultRingtoneUri(this,RingtoneManager.TYPE_RINGTONE,newUri);
    }
	/**
	 * Lowest API level at which the dialog checks Settings.System.canWrite before writing system
	 * sound settings.
	 */
	private int sdkLevel=android.os.Build.VERSION_CODES.M;
    Button showButton;
    Gallery gallery;		
	ImageView preview;
	Handler handler;
	Runnable hideGalleryTask;
	Uri selectedUri;
	private int DURATION=0;
	Boolean enabled = false;
	
    /**
     * Sound resources in gallery order. Index i must name the same bird as imageIds[i] and as
     * ImageAdapter's thumbnail i, because one gallery position indexes all three arrays. Keep
     * their order and length in step.
     */
    int[] soundIds =  {R.raw.australiankingparrot,R.raw.australianmagpie,R.raw.australianowletnightjar,R.raw.bandtailedpigeon,R.raw.barnowl,R.raw.billedcuckoo,R.raw.blackbelliedwhistlingduck,R.raw.blackbilledmagpie,R.raw.blackfacedcuckooshrike,R.raw.blacktailedgnatcatcher,R.raw.bluejay,R.raw.bohemianwaxwing,R.raw.borealchickadee,R.raw.brewersblackbird,R.raw.bridledtitmouse,R.raw.brushcuckoo,R.raw.canary,R.raw.cardinal,R.raw.cedarwaxwing,R.raw.chaffinch,R.raw.chestnutbackedchickadee,R.raw.commonblackbird,R.raw.commonmyna,R.raw.commonstarling,R.raw.crimsonrosella,R.raw.crow,R.raw.eagle,R.raw.eurasiancollareddove,R.raw.eveninggrosbeak,R.raw.fantailedcuckoo,R.raw.figbird,R.raw.galah,R.raw.geese,R.raw.goldencrownedkinglet,R.raw.greaterroadrunner,R.raw.greybutcherbird,R.raw.groovebilledani,R.raw.hoopoe,R.raw.hornedpuffin,R.raw.koel,R.raw.laughingkookaburra,R.raw.littlewattlebird,R.raw.longbilledcorella,R.raw.loon,R.raw.magpielark,R.raw.mallardduck,R.raw.maskedlapwing,R.raw.mottledduck,R.raw.mountainchickadee,R.raw.newhollandhoneyeater,R.raw.noisyminer,R.raw.northernshrike,R.raw.olivebackedoriole,R.raw.paintedbunting,R.raw.pallidcuckoo,R.raw.peacock,R.raw.phainopepla,R.raw.piedcurrawong,R.raw.pinegrosbeak,R.raw.pinyonjay,R.raw.powerfulowl,R.raw.pyrrhuloxia,R.raw.rainbowlorikeet,R.raw.redwattlebird,R.raw.redwhiskeredbulbul,R.raw.redwingedblackbird,R.raw.ringneckedduck,R.raw.rockpigeon,R.raw.rooster,R.raw.rubycrownedkinglet,R.raw.shinycowbird,R.raw.silvereye,R.raw.smoothbilledani,R.raw.southernboobookowl,R.raw.spottedpardalote,R.raw.spottedturtledove,R.raw.stellersjay,R.raw.sulphurcrestedcockatoo,R.raw.summertanager,R.raw.superbfairywren,R.raw.tawnyfrogmouth,R.raw.tuftedpuffin,R.raw.westernkingbird,R.raw.westerntanager,R.raw.williewagtail,R.raw.woodduck,R.raw.yellowbilledmagpie,R.raw.yellowtailedblackcockatoo};

    /**
     * Full-size preview images, also used for the wallpaper. They are indexed by the same gallery
     * position as soundIds.
     */
    private Integer[] imageIds = {
		 			     R.drawable.australiankingparrot,R.drawable.australianmagpie,R.drawable.australianowletnightjar,R.drawable.bandtailedpigeon,R.drawable.barnowl,R.drawable.billedcuckoo,R.drawable.blackbelliedwhistlingduck,R.drawable.blackbilledmagpie,R.drawable.blackfacedcuckooshrike,R.drawable.blacktailedgnatcatcher,R.drawable.bluejay,R.drawable.bohemianwaxwing,R.drawable.borealchickadee,R.drawable.brewersblackbird,R.drawable.bridledtitmouse,R.drawable.brushcuckoo,R.drawable.canary,R.drawable.cardinal,R.drawable.cedarwaxwing,R.drawable.chaffinch,R.drawable.chestnutbackedchickadee,R.drawable.commonblackbird,R.drawable.commonmyna,R.drawable.commonstarling,R.drawable.crimsonrosella,R.drawable.crow,R.drawable.eagle,R.drawable.eurasiancollareddove,R.drawable.eveninggrosbeak,R.drawable.fantailedcuckoo,R.drawable.figbird,R.drawable.galah,R.drawable.geese,R.drawable.goldencrownedkinglet,R.drawable.greaterroadrunner,R.drawable.greybutcherbird,R.drawable.groovebilledani,R.drawable.hoopoe,R.drawable.hornedpuffin,R.drawable.koel,R.drawable.laughingkookaburra,R.drawable.littlewattlebird,R.drawable.longbilledcorella,R.drawable.loon,R.drawable.magpielark,R.drawable.mallardduck,R.drawable.maskedlapwing,R.drawable.mottledduck,R.drawable.mountainchickadee,R.drawable.newhollandhoneyeater,R.drawable.noisyminer,R.drawable.northernshrike,R.drawable.olivebackedoriole,R.drawable.paintedbunting,R.drawable.pallidcuckoo,R.drawable.peacock,R.drawable.phainopepla,R.drawable.piedcurrawong,R.drawable.pinegrosbeak,R.drawable.pinyonjay,R.drawable.powerfulowl,R.drawable.pyrrhuloxia,R.drawable.rainbowlorikeet,R.drawable.redwattlebird,R.drawable.redwhiskeredbulbul,R.drawable.redwingedblackbird,R.drawable.ringneckedduck,R.drawable.rockpigeon,R.drawable.rooster,R.drawable.rubycrownedkinglet,R.drawable.shinycowbird,R.drawable.silvereye,R.drawable.smoothbilledani,R.drawable.southernboobookowl,R.drawable.spottedpardalote,R.drawable.spottedturtledove,R.drawable.stellersjay,R.drawable.sulphurcrestedcockatoo,R.drawable.summertanager,R.drawable.superbfairywren,R.drawable.tawnyfrogmouth,R.drawable.tuftedpuffin,R.drawable.westernkingbird,R.drawable.westerntanager,R.drawable.williewagtail,R.drawable.woodduck,R.drawable.yellowbilledmagpie,R.drawable.yellowtailedblackcockatoo
			     };
	
	/**
	 * The only sound slot. It starts as an unprepared player, and releasePlayer sets it to null;
	 * the delayed task after a pick tests for null before creating a new one.
	 */
	MediaPlayer player = new MediaPlayer();
	/**
	 * The null check makes repeated calls harmless, for example a back press right after a gallery
	 * pick has already released the player.
	 */
	private void releasePlayer()
	{
	 if (player!=null)
	  {
	   player.stop();
	   player.release();
	   player = null;
	  }
	}
	private Context context;
	private AdView adView;
    
    @Override
	public void onBackPressed()
	{
	 // Stops the sound before finishing so that playback does not outlive the screen.
	 releasePlayer();
	 finish();
	} 
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	 super.onCreate(savedInstanceState);
     setContentView(R.layout.main);
	         
     showButton = findViewById(R.id.button3);
     context= this;
	 adView = findViewById(R.id.adView);
	 // The ad request carries the consent extras, so ads are requested as non-personalized when
	 // the user chose that.
	 AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, NonPersonalizedAds.createAdExtras(this)).build();
	 adView.loadAd(request);

     gallery = findViewById(R.id.gallery1);
     preview = findViewById(R.id.imageView1);
	 gallery.setSpacing(5);
	 // The gallery gets its thumbnails from ImageAdapter, whose item positions match the indexes
	 // of soundIds and imageIds.
	 gallery.setAdapter(new ImageAdapter(this));
	   
	 // The button and the gallery take turns: the button hides itself and reveals the gallery, and
	 // the task posted after a pick reverses this.
	 showButton.setOnClickListener(new View.OnClickListener()
	 {
	  public void onClick(View v)
	  {
       showButton.setVisibility(View.GONE);
	   gallery.setVisibility(View.VISIBLE);
	  }
	 });
	      
	 gallery.setOnItemClickListener(new AdapterView.OnItemClickListener()
	 {
     public void onItemClick(AdapterView<?> parent, View v,
     final int position, long id)
     {
          
	  // Drops the delayed tasks of the previous pick, so only this pick's create and hide remain.
	  if (handler != null) handler.removeCallbacksAndMessages(null);
	  // A fresh handler is made on each pick; it is created on the UI thread, so its tasks run
	  // there and can touch views.
	  handler = new Handler();
	  // Stops any current sound at once. The replacement is only created after 2000 ms, unless a
	  // tap has made one already, and is not started here; playback starts from a tap on the preview.
	  releasePlayer();
	  handler.postDelayed(new Runnable()
	  {
	   public void run()
	   {
	    if (player == null) player = MediaPlayer.create(getApplicationContext(), soundIds[position]);
	   }
	  }, 2000);
	                
	  // The task is kept in a field so the touch listener can cancel the hide posted by the latest
	  // pick.
	  hideGalleryTask = new Runnable()
	  {
	   public void run()
	   {
        gallery.setVisibility(View.GONE);
	    showButton.setVisibility(View.VISIBLE);
	   }
	  };
	            
	  // The gallery hides 3000 ms after a pick unless a touch cancels the hide first; the player
	  // is created at 2000 ms, before the hide.
	  handler.postDelayed(hideGalleryTask, 3000);
	            
	  // The listener is set again on each pick. It reads the handler and hideGalleryTask fields
	  // when a touch happens, so it always cancels the latest pick's hide.
	  gallery.setOnTouchListener(new View.OnTouchListener()
	  {
		   
	   public boolean onTouch(View v, MotionEvent event)
	   {
	    gallery.setVisibility(View.VISIBLE);
	    // Cancels the hide posted from the latest pick, the only one left. Returning false leaves
	    // the touch to the gallery for scrolling and item clicks.
	    handler.removeCallbacks(hideGalleryTask);
	    return false;
	   }
	  });

	 // The preview shows the large image for the picked position, and the listeners below capture
	 // that same position.
	 preview.setImageResource(imageIds[position]);
	 preview.setOnClickListener(new View.OnClickListener()
	 {
      public void onClick(View v)
	  {
	   releasePlayer();
	   // MediaPlayer.create returns an already prepared player, so start can follow at once; the
	   // release before it keeps only one sound playing.
	   player = MediaPlayer.create(getApplicationContext(), soundIds[position]);
	   player.start();
	  }
	 });
	 preview.setOnLongClickListener(new View.OnLongClickListener()
	 {
	  public boolean onLongClick(View v)
	  {
	   // Because the dialog cannot be cancelled, only one of the four items or the Cancel button
	   // closes it.
	   AlertDialog.Builder alert = new AlertDialog.Builder(context);
	   alert.setCancelable(false);
	   // The item order fixes the values of which: 0 ringtone, 1 notification, 2 alarm, 3
	   // wallpaper, which matches the switch cases below.
	   alert.setItems(new String[]{"Set as ringtone","Set as notification", "Set as alarm","Set as wallpaper "},new DialogInterface.OnClickListener()
	   {
	   public void onClick(DialogInterface dialog,final int which)
	   {
	    // Below API M write access comes with the install, so the choice runs at once. Without write
	    // permission the settings screen opens and the choice is dropped, so the user must pick
	    // again after granting.
	     if (android.os.Build.VERSION.SDK_INT >= sdkLevel && !Settings.System.canWrite(context))
	     {
	      Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
	      // The package: URI opens this app's own entry on the write-settings screen.
	      intent.setData(Uri.parse("package:" + context.getPackageName()));
	      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	      startActivity(intent); 
	     }
	     else
	     {
	      selectedUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + soundIds[position]);
          switch (which)
          {
           case 0:
            // The ringtone case first registers a MediaStore row through setRingtone and then sets
            // selectedUri as the default ringtone.
            setRingtone("android.resource://" + context.getPackageName() + "/raw/" + soundIds[position]);
            RingtoneManager.setActualDefaultRingtoneUri(Animals.this, RingtoneManager.TYPE_RINGTONE, selectedUri);
            break;
           case 1:
            RingtoneManager.setActualDefaultRingtoneUri(Animals.this, RingtoneManager.TYPE_NOTIFICATION, selectedUri);
            break;
           case 2:
            RingtoneManager.setActualDefaultRingtoneUri(Animals.this, RingtoneManager.TYPE_ALARM, selectedUri);
            break;
           case 3:
            // Decodes the picked full-size image from its resource stream and sets it as the
            // wallpaper. Any exception is only printed, and the dialog still closes.
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
            try
            {
             InputStream ins = getResources().openRawResource(imageIds[position]);
             Bitmap bitmap = BitmapFactory.decodeStream(ins);
             ins.close();
             getApplicationContext().setWallpaper(bitmap);
            }
            catch (Exception e)
            {
             e.printStackTrace();
            }
            break;
          }
	     }
       }
       });
	   // The Cancel listener is empty, so the button only dismisses the dialog.
	   alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
	   {
	    public void onClick(DialogInterface dialog, int which)
	    {
	    
	    }
	   });
	   alert.show();
	   // Returning true consumes the long press, so the preview's click listener does not also
	   // play the sound.
	   return true;
	  }
	 });
	 }
    });
	}
	@Override
	public void onDestroy()
	{
	 super.onDestroy();
	 // Releases the sound and drops pending tasks, so no player is created after the screen is gone.
	 releasePlayer();
	 if (handler != null) handler.removeCallbacksAndMessages(null);
	 if (adView != null)
	 {
	  adView.c();
	 }
	}
}
