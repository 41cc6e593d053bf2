/*
 * Adds the methods a Lua game calls through the LÖVE Android activity: AdMob banner, interstitial
 * and rewarded ads, saving a screenshot to the device's pictures, and sharing a saved screenshot.
 * Ad work is posted to the UI thread with runOnUiThread, so these calls return before any ad
 * callback fires. Results are published in public fields such as saveScreenshotToGallery_result
 * and the rewardedAd_* states, and the game polls them through getter methods. Screenshot saving
 * stores the source path in a field, then writes through MediaStore on Android 10 and above. Below
 * that it copies into external storage, possibly after a permission dialog answered in
 * onRequestPermissionsResult.
 */
package com.EvsaFen.dinorun;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.app.p_2;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import f1.b_2;
import f1.g_2;
import f1.h_2;
import f1.k_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.libsdl.app.SDLActivity;

import q1.a_2;

import x1.c_2;
import x1.d_2;

public class GameActivity extends org.love2d.android.GameActivity {

	private static final String TAG = "DINORUN";

	/**
	 * Starts at 0.0 and is only changed by myapitest, so each call lowers it by step: two calls
	 * with 0.5 return -0.5, then -1.0.
	 */
	private double myval = 0.0;
	public double myapitest(double step) {
		this.myval -= step;
		return this.myval;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent must finish its setup first; the static context stored next is later used by
        // the screenshot scan and by sharing, so both rely on onCreate having run.
        super.onCreate(savedInstanceState);

		GameActivity.context = getApplicationContext();

		// --- AdMob Init ---
		MobileAds.b(this);

		// Request configuration for all ad requests
		MobileAds.c(MobileAds.a().e()
				.c(1)
				.b("G")
				.a());
		// ------------------
    }

	/**
	 * Returns only the language part of the default locale, for example "en", without the country.
	 */
	public String GetDeviceLanguage(){
		return Locale.getDefault().getLanguage();
	}

	// --- AdMob banner ---
	public AdView mAdView;
	/**
	 * Inflates the banner layout and attaches it at full width and content height to SDL's root
	 * layout. It touches views directly, unlike the hide and show methods, so it must be called on
	 * the UI thread.
	 */
	public void admobBanner_init(){
		LayoutInflater inflater = getLayoutInflater();
		RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		View bannerView = inflater.inflate(R.layout.admob_banner_layout, null);
		bannerView.bringToFront();

		SDLActivity.mLayout.addView(bannerView, lparams);

		// The lookup succeeds only because bannerView was added to the activity's layout just
		// above; called before addView, it would return null.
		mAdView = findViewById(R.id.adView);

		com.google.android.gms.ads.c_2 adRequest = new com.google.android.gms.ads.c_2.a_2().c();

		// Optional
		mAdView.setAdListener(new b_2() {
			@Override
			public void onAdClicked() {
			}

			@Override
			public void onAdClosed() {
			}

			@Override
			public void onAdFailedToLoad(h_2 adError) {
			}

			@Override
			public void onAdImpression() {
			}

			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdOpened() {
			}
		});
		// Loaded after the listener is set, so that the listener hears the result.
		mAdView.b(adRequest);
	}
	/**
	 * Hide and show only change visibility on the UI thread; the null check makes them do nothing
	 * until admobBanner_init has run.
	 */
	public void admobBanner_hide(){
		runOnUiThread(
				new Runnable() {
					@Override
					public void run(){
						if (mAdView != null) mAdView.setVisibility(View.GONE);
					}
				});
	}
	public void admobBanner_show(){
		runOnUiThread(
				new Runnable() {
					@Override
					public void run(){
						if (mAdView != null) mAdView.setVisibility(View.VISIBLE);
					}
				});
	}

	// --- AdMob Interstitial ---
	public a_2 mInterstitialAd;
	/**
	 * Requests a fresh interstitial. On success it stores the ad and attaches full-screen
	 * callbacks that clear mInterstitialAd on dismissal or show failure. That lets the next
	 * admobInterstitial_load request a new one, so a dismissed ad is not reused.
	 */
	public void admobInterstitial_load__internal(){

		com.google.android.gms.ads.c_2 adRequest = new com.google.android.gms.ads.c_2.a_2().c();

		a_2.b(this, getString(R.string.admob_unit_id_interstitial), adRequest,
				new q1.b_2() {
					@Override
					public void onAdFailedToLoad(h_2 loadAdError) {
						// Failure leaves mInterstitialAd null, so admobInterstitial_show only logs
						// and a later admobInterstitial_load retries.
						Log.i(TAG, loadAdError.c());
						// Handle the error
						mInterstitialAd = null;
						Log.d("TAG", String.format("onAdFailedToLoad() with error: domain: %s, code: %d, message: %s", loadAdError.b(), loadAdError.a(), loadAdError.c()));
					}

					@Override
					public void onAdLoaded(a_2 interstitialAd) {
						mInterstitialAd = interstitialAd;
						Log.i(TAG, "onAdLoaded");
						mInterstitialAd.c(new g_2() {
							@Override
							public void onAdDismissedFullScreenContent() {
								// Called when fullscreen content is dismissed.
								mInterstitialAd = null;
								Log.d("TAG", "The ad was dismissed.");
							}

							@Override
							public void onAdFailedToShowFullScreenContent(f1.a_2 adError) {
								// Called when fullscreen content failed to show.
								mInterstitialAd = null;
								Log.d("TAG", "The ad failed to show.");
							}

							@Override
							public void onAdShowedFullScreenContent() {
								// Called when fullscreen content is shown.
								Log.d("TAG", "The ad was shown.");
							}
						});
					}
				});
	}
	public void admobInterstitial_init(){
	}
	/**
	 * Requests an ad only when none is held, so a loaded but unshown ad is kept. While a request
	 * is still in flight the field is still null, so another call in that time starts a second
	 * request.
	 */
	public void admobInterstitial_load(){

		runOnUiThread(
				new Runnable() {
					@Override
					public void run(){
						// ---
						if (mInterstitialAd == null) {
							admobInterstitial_load__internal();
						}
						// ---
					}
				});

	}
	/**
	 * Shows the held interstitial if one has loaded; the field is cleared only by the callbacks
	 * set at load time, not here.
	 */
	public void admobInterstitial_show(){

		runOnUiThread(
				new Runnable() {
			@Override
			public void run(){
				// ---
				if (mInterstitialAd != null) {
					mInterstitialAd.e(GameActivity.this);
				} else {
					Log.d("TAG", "InterstitialAd did not load.");
				}
				// ---
			}
		});

	}

    /**
     * New intents delivered to the running activity are ignored, and the parent's handling is not
     * called.
     */
    @Override
    protected void onNewIntent(Intent intent) { }
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only request code 1 from saveScreenshotToGallery is handled. A denial, or an empty
		// result array from a cancelled dialog, sets the result to 0 so the polling game stops
		// waiting.
		switch(requestCode) {
			case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					withPermission_saveScreenshotToGallery();
				} else {
					// --- result is fail ---
					saveScreenshotToGallery_result = 0;
				}
				break;
		}
		
	}

	/**
	 * Builds external-storage-root + relative_path + separator, stripping one trailing slash or
	 * backslash first and creating the directories. For example, "pics/" under
	 * "/storage/emulated/0" gives "/storage/emulated/0/pics/". relative_path must be non-empty,
	 * since charAt(length - 1) on an empty string throws.
	 */
	protected static String GetMediaPath(String relative_path) {
		String absolute_path = Environment.getExternalStorageDirectory().getAbsolutePath();
		if(absolute_path.charAt(absolute_path.length() - 1) != File.separatorChar) {
			absolute_path += File.separator;
		}

		if(relative_path.charAt(relative_path.length() -1) == '/' || relative_path.charAt(relative_path.length() -1) == '\\') {
			relative_path = relative_path.substring(0 , relative_path.length() - 1);
		}

		relative_path += File.separatorChar;

		absolute_path += relative_path;

		final File path = new File(absolute_path);
		path.mkdirs();

		return absolute_path;
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1. The nested finally blocks close the
	 * output, then the input, even when a read or write throws, and the exception still reaches
	 * the caller.
	 */
	public static void copyFile(File src, File dst) throws IOException {
		InputStream in = new FileInputStream(src);
		try {
			OutputStream out = new FileOutputStream(dst);
			try {
				// Transfer bytes from in to out
				byte[] buf = new byte[1024];
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	// ------------------------------

	public String task_saveScreenshotToGallery_filename;

	/**
	 * Matched against the request code in onRequestPermissionsResult.
	 */
	static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1;

	private static Context context;

	/**
	 * -1 means in progress or not started, 1 means saved and 0 means failed; read by
	 * saveScreenshotToGallery_getResult.
	 */
	public int saveScreenshotToGallery_result = -1;

	/** Current date and time as "yyyy-MM-dd-HH-mm-ss" */
	public static String getStringNowDateTime(){
		// Fields are zero-padded to the second, so two saves within the same second produce the
		// same name.
		Calendar cd = Calendar.getInstance(); 
		SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		return dt.format(cd.getTime());
	}

    /**
     * Inserts a MediaStore image entry under Pictures, writes the screenshot bytes into it, then
     * clears IS_PENDING so the gallery shows it. This runs synchronously on the caller's thread.
     */
    public void saveScreenshotToGallery_AndroidQ(){

        String display_name = getStringNowDateTime();
        display_name = "dinorun_" + display_name + ".png";

        Log.d("GameActivity", "try to copy screenshot file to (Android 10): " + display_name);

        // Add a specific media item.
        ContentResolver resolver = this.getContentResolver();

        // Image collection on the primary external storage device.
        Uri imageCollection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

        ContentValues contentValues = new ContentValues();
            // On Android Q (API 29) and above, create a new image and a pending image file for writing into it.
            // Then use that PFD to copy the bytes into the new file.
            String relPath = "Pictures/maygreen_dinorun";
            contentValues.put(
                MediaStore.Images.Media.RELATIVE_PATH,
                relPath);

            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, display_name);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // While IS_PENDING is 1, other apps do not see the half-written item; it is reset to 0
            // at the end whether or not the copy worked.
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);

            Uri uri = resolver.insert(imageCollection, contentValues);

            try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "w", null)) {
                if (pfd != null) {
                    try (FileInputStream in = new FileInputStream(new File(task_saveScreenshotToGallery_filename));
                         FileOutputStream out = new FileOutputStream(pfd.getFileDescriptor())) {

                        // Transfer bytes from in to out
                        byte[] buf = new byte[1024];
                        int len;
                        while ((len = in.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                    }

                    // Set only when a descriptor was obtained; if openFileDescriptor returns null,
                    // the result stays -1.
                    saveScreenshotToGallery_result = 1; // saved OK !
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // failed to save !
                saveScreenshotToGallery_result = 0;
            } catch (IOException e) {
                e.printStackTrace();
                // failed to save !
                saveScreenshotToGallery_result = 0;
            }

            // The earlier keys are removed so the update changes only IS_PENDING and leaves the
            // path, name and type as inserted.
            contentValues.clear();

            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(uri, contentValues, null, null);

    }

	/**
	 * Resets the result to -1 first, so a poll sees "not ready" until this save ends. On Android
	 * 10 and above it has ended when this returns. Below that, it may end only after the user
	 * answers the permission dialog.
	 */
	public void saveScreenshotToGallery(String filename){ // result = 1, OK! | result = 0, fail !
		
		saveScreenshotToGallery_result = -1;
		
		task_saveScreenshotToGallery_filename = filename;

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			saveScreenshotToGallery_AndroidQ();
		} else {
			if (androidx.core.content.a_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				// Permission is not granted; request the permission
				androidx.core.app.a_2.m(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
			} else {
				// Permission has already been granted
				withPermission_saveScreenshotToGallery();
			}
		}
	}
	

	public int saveScreenshotToGallery_getResult(){ // 1: OK, 0: fail, -1: not ready yet
		return saveScreenshotToGallery_result;
	}

	/**
	 * Copies the screenshot into a folder under external storage named with a timestamp, then asks
	 * the media scanner to index it so it appears in the gallery. A failed copy sets 0 and returns
	 * before scanning. The scan runs asynchronously, so 1 is set once it is requested, not once it
	 * completes.
	 */
	public void withPermission_saveScreenshotToGallery() {

		String outputDirectoryName = "maygreendinorunPic";

		String outputFileName = getStringNowDateTime();

		String final_absolute_path = GetMediaPath(outputDirectoryName);

		final_absolute_path = final_absolute_path + "screenshot" + outputFileName + ".png";

		Log.d("GameActivity", "try to copy screenshot file to: " + final_absolute_path);

		try{
			copyFile(new File(task_saveScreenshotToGallery_filename), new File(final_absolute_path));
		} catch (IOException e){
			// failed to save !
			saveScreenshotToGallery_result = 0;
			Log.d("GameActivity", "failed to copy file: " + task_saveScreenshotToGallery_filename);
			// ---
			return ;
		}
		
		MediaScannerConnection.scanFile(GameActivity.context, new String[]{final_absolute_path}, null,null);
		Log.d("GameActivity", "Save Screenshot To Gallery OK");
		
		// --- result is OK ---
		saveScreenshotToGallery_result = 1;

	}


	/**
	 * filename is resolved against the app's files directory. The URI is built under the authority
	 * package name + ".shareScreenshotProvider", and an IllegalArgumentException from that step is
	 * only logged.
	 */
	public void shareSavedScreenshot(String filename, String title) { // title is set as "Share to" message

		final String strAuthority = GameActivity.context.getPackageName() + ".shareScreenshotProvider";

		Log.d("GameActivity", "strAuthority : " + strAuthority);

		File filesDir = GameActivity.context.getFilesDir();

		Log.d("GameActivity", "share filepath : " + filename);

		File fileToShare = new File(filesDir, filename);

		Log.d("GameActivity", "File OK");

		try {
			Uri uriToImage = androidx.core.content.b_2.c(GameActivity.context, strAuthority, fileToShare);

			Log.d("GameActivity", "uri:" + uriToImage.toString());

			// NEW_TASK is needed because the chooser is started from the application context, not
			// from this activity.
			Intent shareIntent = p_2.d(this)
					.h("image/png")
					.g(uriToImage)
					.f(title) // set the "SEND TO (msg)" Chooser Dialog Title
					.c()
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

			List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);

			// Grants URI read and write access to every activity that can receive the intent, in
			// addition to the read flag on the intent itself.
			for (ResolveInfo resolveInfo : resInfoList) {
				String packageName = resolveInfo.activityInfo.packageName;
				grantUriPermission(packageName, uriToImage, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}

			// Starts nothing when no app can handle the intent, which avoids an
			// ActivityNotFoundException.
			if (shareIntent.resolveActivity(getPackageManager()) != null) {
				GameActivity.context.startActivity(shareIntent);
			}
		} catch (IllegalArgumentException e) {
			Log.d("GameActivity", "invalid uri");
		}
	}

	// ---------------------------------------------
    // AdMob - Rewarded Ad
	public c_2 rewardedAd = null;
	/**
	 * rewardedAd_loadState is 0 until the first load; afterwards it moves 100 → 101 or 102.
	 * rewardedAd_showState moves 0 → 200 → 201 → 202 on a normal viewing, or to 211 on failure.
	 * The reward flag is set independently by the reward callback.
	 */
	public int rewardedAd_loadState = 0; // 0: unload, 100: loading, 101: load OK, 102: load fail
	public int rewardedAd_showState = 0; // 0: not started, 200: start to show, 201: shown, 202: showing finished, 211: show fail
	public boolean rewardedAd_isEarnedReward = false;

	/**
	 * Resets all rewarded-ad state on the caller's thread before posting the request. A poll right
	 * after this call therefore sees 100 and a cleared reward flag, not values from the previous
	 * ad.
	 */
	public void admobRewardedAd_load() {

		rewardedAd = null;
		rewardedAd_loadState = 100;
		rewardedAd_showState = 0;
		rewardedAd_isEarnedReward = false;

		runOnUiThread(
				new Runnable() {
					@Override
					public void run(){
						// ---

						// Create a new ad request.
						com.google.android.gms.ads.c_2 rewarded_adRequest = new com.google.android.gms.ads.c_2.a_2().c(); // adRequest

						c_2.b(
								GameActivity.this,
								GameActivity.this.getString(R.string.admob_unit_id_reward),
								rewarded_adRequest,
								new d_2() {
									@Override
									public void onAdFailedToLoad(h_2 adError) {
										// Handle the error.
										rewardedAd = null;
										rewardedAd_loadState = 102;
										Log.d(GameActivity.TAG, "RewardedAds; " + adError.c());
									}

									@Override
									public void onAdLoaded(c_2 ad) {
										rewardedAd = ad;
										rewardedAd_loadState = 101;
										Log.d(GameActivity.TAG, "RewardedAds; onAdLoaded");
									}
								});

						Log.d(GameActivity.TAG, "RewardedAds; load!");
						// ---
					}
				});

	}

	public int admobRewardedAd_getLoadState(){ // 100: is loading, 101: load OK, 102: load fail
		return rewardedAd_loadState;
	}

	/**
	 * Sets 200 at once, so the game can tell a show was requested before the UI thread runs.
	 * Calling it before the load state reaches 101 ends in 211.
	 */
	public void admobRewardedAd_show() {
		rewardedAd_showState = 200;
		runOnUiThread(
				new Runnable() {
					@Override
					public void run(){
						// ---
						if (rewardedAd == null) {
							Log.d(GameActivity.TAG, "RewardedAds; - The rewarded ad wasn't ready yet.");
							rewardedAd_showState = 211;
							return ;
						}

						// Callbacks are attached before the ad is shown, so the shown, dismissed
						// or failed transitions are not missed. Dismissal and failure both clear
						// rewardedAd, so another load is needed before the next show.
						rewardedAd.c(new g_2() {
							@Override
							public void onAdShowedFullScreenContent() {
								// Called when ad is shown.
								rewardedAd_showState = 201;
								Log.d(GameActivity.TAG, "RewardedAds; onAdShowedFullScreenContent");
							}
							@Override
							public void onAdFailedToShowFullScreenContent(f1.a_2 adError) {
								// Called when ad fails to show.
								rewardedAd = null;
								rewardedAd_showState = 211;
								Log.d(GameActivity.TAG, "RewardedAds; onAdFailedToShowFullScreenContent");
							}
							@Override
							public void onAdDismissedFullScreenContent() {
								// Called when ad is dismissed.
								// Don't forget to set the ad reference to null so you
								// don't show the ad a second time.
								rewardedAd = null;
								rewardedAd_showState = 202;
								Log.d(GameActivity.TAG, "RewardedAds; onAdDismissedFullScreenContent");
							}
						});

						rewardedAd.d(GameActivity.this, new k_2() {
							@Override
							public void onUserEarnedReward(x1.b_2 rewardItem) {
								// Handle the reward.
								rewardItem.b();
								rewardItem.a();
								rewardedAd_isEarnedReward = true;
								Log.d(GameActivity.TAG, "RewardedAds; " + " - The user earned the reward.");
							}
						});
						// ---
					}
				});

	}

	/**
	 * A typical successful sequence polled here is 200, 201, 202, with
	 * admobRewardedAd_isEarnedReward true if the user earned the reward before dismissing.
	 */
	public int admobRewardedAd_getShowState(){
		return rewardedAd_showState;
	}

	public boolean admobRewardedAd_isEarnedReward(){
		return rewardedAd_isEarnedReward;
	}

}
