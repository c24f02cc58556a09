/*
 * Supplies the gallery in Animals with one thumbnail view per entry of its own drawable array,
 * using the list position as both the item and its id. Animals uses the clicked position to index
 * its sound and preview arrays, so this array's order defines which bird each position means. Each
 * view is a new 200 by 200 ImageView that stretches the thumbnail to fill its cell.
 */
package torrador.BirdsSounds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import torrador.BirdsSounds_and_Ringtones.R;

public class ImageAdapter extends BaseAdapter
{

 private Context context;
 private float defaultScale = 33.0F;

 /**
  * Thumbnails in the same order as the arrays in Animals. Entry i must be the same bird as
  * soundIds[i] and imageIds[i] there.
  */
 private Integer[] imageIds = {
		 			     R.drawable.australiankingparrot1,R.drawable.australianmagpie1,R.drawable.australianowletnightjar1,R.drawable.bandtailedpigeon1,R.drawable.barnowl1,R.drawable.billedcuckoo1,R.drawable.blackbelliedwhistlingduck1,R.drawable.blackbilledmagpie1,R.drawable.blackfacedcuckooshrike1,R.drawable.blacktailedgnatcatcher1,R.drawable.bluejay1,R.drawable.bohemianwaxwing1,R.drawable.borealchickadee1,R.drawable.brewersblackbird1,R.drawable.bridledtitmouse1,R.drawable.brushcuckoo1,R.drawable.canary1,R.drawable.cardinal1,R.drawable.cedarwaxwing1,R.drawable.chaffinch1,R.drawable.chestnutbackedchickadee1,R.drawable.commonblackbird1,R.drawable.commonmyna1,R.drawable.commonstarling1,R.drawable.crimsonrosella1,R.drawable.crow1,R.drawable.eagle1,R.drawable.eurasiancollareddove1,R.drawable.eveninggrosbeak1,R.drawable.fantailedcuckoo1,R.drawable.figbird1,R.drawable.galah1,R.drawable.geese1,R.drawable.goldencrownedkinglet1,R.drawable.greaterroadrunner1,R.drawable.greybutcherbird1,R.drawable.groovebilledani1,R.drawable.hoopoe1,R.drawable.hornedpuffin1,R.drawable.koel1,R.drawable.laughingkookaburra1,R.drawable.littlewattlebird1,R.drawable.longbilledcorella1,R.drawable.loon1,R.drawable.magpielark1,R.drawable.mallardduck1,R.drawable.maskedlapwing1,R.drawable.mottledduck1,R.drawable.mountainchickadee1,R.drawable.newhollandhoneyeater1,R.drawable.noisyminer1,R.drawable.northernshrike1,R.drawable.olivebackedoriole1,R.drawable.paintedbunting1,R.drawable.pallidcuckoo1,R.drawable.peacock1,R.drawable.phainopepla1,R.drawable.piedcurrawong1,R.drawable.pinegrosbeak1,R.drawable.pinyonjay1,R.drawable.powerfulowl1,R.drawable.pyrrhuloxia1,R.drawable.rainbowlorikeet1,R.drawable.redwattlebird1,R.drawable.redwhiskeredbulbul1,R.drawable.redwingedblackbird1,R.drawable.ringneckedduck1,R.drawable.rockpigeon1,R.drawable.rooster1,R.drawable.rubycrownedkinglet1,R.drawable.shinycowbird1,R.drawable.silvereye1,R.drawable.smoothbilledani1,R.drawable.southernboobookowl1,R.drawable.spottedpardalote1,R.drawable.spottedturtledove1,R.drawable.stellersjay1,R.drawable.sulphurcrestedcockatoo1,R.drawable.summertanager1,R.drawable.superbfairywren1,R.drawable.tawnyfrogmouth1,R.drawable.tuftedpuffin1,R.drawable.westernkingbird1,R.drawable.westerntanager1,R.drawable.williewagtail1,R.drawable.woodduck1,R.drawable.yellowbilledmagpie1,R.drawable.yellowtailedblackcockatoo1
			     };

 public ImageAdapter(Context c)
 {
  this.context = c;
 }
 /**
  * The gallery shows this many items, so the valid positions run from 0 to length minus 1; this
  * bounds the indexes Animals uses.
  */
 public int getCount()
 {
  return imageIds.length;
 }
	
 /**
  * Returns the position itself as the item, because callers only need the index.
  */
 public Object getItem(int position)
 {
  return position;
 }
			
 public long getItemId(int position)
 {
  return position;
 }
			
 /**
  * Creates a new view on every call and never reuses convertView. The fixed 200 by 200 cell and
  * FIT_XY scaling stretch each thumbnail to exactly that box, whatever its aspect ratio.
  */
 public View getView(int position, View convertView, ViewGroup parent)
 {
  ImageView imageView = new ImageView(context);
  imageView.setImageResource(imageIds[position]);
  imageView.setLayoutParams(new Gallery.LayoutParams(200, 200));
  imageView.setScaleType(ImageView.ScaleType.FIT_XY);
  return imageView;
 }
}
