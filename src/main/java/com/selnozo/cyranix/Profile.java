/*
 * Shows a player's profile screen, with picture, name, coin total and played, won and lost counts
 * read from Preference. For the player's own profile opened outside a game, it also lets them
 * rename themselves and replace the picture. Changing the picture runs as a chain: on newer
 * platforms requestNextPermission asks for each missing permission in turn, then
 * showPhotoPickerDialog opens, and the gallery or camera image goes through onActivityResult to
 * the crop screen, whose result path is saved and displayed. Clicks are throttled through
 * lastClickTime and allowClicksAfter, the latter armed by resumeDelayPending once the picker has
 * been shown. Dialogs are created once and reused, and onDestroy closes them, clears view images
 * and drops the static handler.
 */
package com.selnozo.cyranix;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gpk17.gbrowser.ph777com2.R;
import com.utils.Preference;

import eu.janmuller.android.simplecropimage.CropImage;

import display.ImageDisplayConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import cyranix.animation.BaseFullscreenActivity;
import cyranix.animation.ButtonClickListener;
import cyranix.animation.DialogActionListener;
import cyranix.animation.EditorActionListener;
import cyranix.animation.HandlerCallback;

import images.DisplayOptions;
import images.ImageLoader;

import app.game.GameUiHelper;
import app.game.SoundPlayer;

import compat.PermissionCompat;

import checks.PermissionCheck;

public class Profile extends BaseFullscreenActivity implements View.OnClickListener {

	public TextView usernameView, coinsView, playedView, wonView, lostView;
	public ImageView changeNameButton, userImageView;
	public EditText nameEdit;
	/**
	 * Request codes matched in onActivityResult; of these, only IMAGE_CROP_REQUEST_CODE is started
	 * from this class.
	 */
	private static final int PHOTO_GALLERY = 1, PHOTO_CAMERA = 2,
			IMAGE_CROP_REQUEST_CODE = 3;
	/**
	 * Both files are set in onCreate, on external storage when it is mounted and in app-private
	 * files otherwise, and both paths are handed to the crop screen.
	 */
	public File photoFile = null;
	public File pickedPhotoFile = null;
	public Dialog pickerDialog = null;
	public static Handler uiHandler = null;

	public Dialog messageDialog = null;
	public final ArrayList items = new ArrayList<>();
	/**
	 * Defaults to true, which hides the picture and name controls; onCreate overwrites it from the
	 * FromWhere extra only for the player's own profile, and it also changes the lost count by
	 * one.
	 */
	public boolean fromGame = true;
	public boolean isMyProfile = true;
	/**
	 * Display options for the profile picture
	 */
	public DisplayOptions options;
	public final GameUiHelper helper = GameUiHelper.getInstance();

	public SoundPlayer soundPlayer;
	/**
	 * Clicks are ignored until this elapsed-realtime instant; it starts at construction time, so
	 * it blocks nothing until onResume moves it 3 s ahead.
	 */
	public long allowClicksAfter = SystemClock.elapsedRealtime();
	public final AlphaAnimation buttonClick = new AlphaAnimation(1.0F, 0.5F);
	/**
	 * Set when the picker is shown; the next onResume consumes it and arms the 3-second click
	 * block.
	 */
	public boolean resumeDelayPending = false;

	@Override
	public final void onDestroy() {
		super.onDestroy();
		try {
			// Set just before recycleViews, whose 8-second window since destroyTime would
			// otherwise make it return at once.
			destroyTime = SystemClock.elapsedRealtime();
			recycleViews((ViewGroup) findViewById(R.id.playingmainframe));
		} catch (Exception e1) {

			e1.printStackTrace();
		}
		try {
			if (messageDialog != null && messageDialog.isShowing()) {

				Preference.closeDialog(messageDialog);
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		try {
			if (pickerDialog != null && pickerDialog.isShowing()) {
				Preference.closeDialog(pickerDialog);
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		// Cleared so the static handler no longer holds this screen; onCreate makes a new one.
		uiHandler = null;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.profile);
		// Picture loads bypass the memory and disk caches, so each display reads the image again
		// instead of reusing a cached copy.
		DisplayOptions builder = new DisplayOptions();
		builder.cacheInMemory = false;
		builder.cacheOnDisk = false;
		builder.displayer = new ImageDisplayConfig();
		options = new DisplayOptions(builder);
		soundPlayer = SoundPlayer.getInstance(getApplicationContext());
		Bundle bundle = null;
		try {
			bundle = getIntent().getExtras();
			if (bundle != null) {
				// Without the MyProfile extra the screen treats itself as the player's own
				// profile.
				if (bundle.containsKey("MyProfile")) {
					isMyProfile = bundle.getBoolean("MyProfile");
				}
				bundle.containsKey("watchMode");
				bundle.containsKey("user");
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		View[] decorViews = new View[6];

		usernameView = (TextView) findViewById(R.id.username);
		changeNameButton = (ImageView) findViewById(R.id.changename);
		userImageView = (ImageView) findViewById(R.id.userimage);
		nameEdit = (EditText) findViewById(R.id.edtname);
		TextView changeProfilePic = (TextView) findViewById(R.id.changeprofile);
		// decorative views decor0 .. decor5
		for (int i = 0; i < 6; i++) {
			decorViews[i] = findViewById(getResources().getIdentifier("decor" + i, "id", getPackageName()));
		}

		coinsView = (TextView) findViewById(R.id.totalcoins);
		wonView = (TextView) findViewById(R.id.profilegamewoncounter);
		lostView = (TextView) findViewById(R.id.profilegamelostcounter);
		playedView = (TextView) findViewById(R.id.profilegameplayedcounter);
		ImageView close = (ImageView) findViewById(R.id.closebtn);
		if (isMyProfile) {
			changeProfilePic.setOnClickListener(this);
		} else {
			changeProfilePic.setVisibility(View.GONE);
		}

		close.setOnClickListener(this);
		changeProfilePic.setOnClickListener(this);
		changeNameButton.setOnClickListener(this);

		if (!isMyProfile) {
			changeNameButton.setVisibility(View.GONE);
		}
		// For the own profile, FromWhere decides whether editing is allowed: when it is true or
		// absent, both the picture and name controls are hidden.
		if (isMyProfile) {

			try {
				if (bundle != null
						&& bundle.containsKey("FromWhere")) {
					fromGame = bundle.getBoolean("FromWhere");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (fromGame) {
				changeProfilePic.setVisibility(View.GONE);
				changeNameButton.setVisibility(View.GONE);

			}
		} else {

			changeProfilePic.setVisibility(View.GONE);

		}
		// init cropping
		if (Environment.MEDIA_MOUNTED
				.equals(Environment.getExternalStorageState())) {
			photoFile = new File(Environment.getExternalStorageDirectory(),
					"temp_photo.jpg");
			pickedPhotoFile = new File(Environment.getExternalStorageDirectory(),
					"temp_photo1.jpg");
		} else {
			photoFile = new File(getFilesDir(), "temp_photo.jpg");
			pickedPhotoFile = new File(getFilesDir(), "temp_photo1.jpg");
		}

		uiHandler = new Handler(new HandlerCallback(this, 3));
		try {
			if (isMyProfile) {

				// An empty stored path means no custom picture, so the built-in avatar drawable is
				// shown.
				if (Preference.getProfileImagePath().equals("")) { // no custom picture
					ImageLoader
							.getInstance().displayImage(
									"drawable://"
											+ Preference.getAvatarResId(),
									userImageView, options);

				} else {
					// The decoded bitmap is only a readability test; if the saved file is missing
					// or cannot be decoded, the avatar drawable is shown instead.
					if (loadScaledBitmap(Preference.getProfileImagePath()) != null) {
						ImageLoader
								.getInstance().displayImage(
										"file://"
												+ Preference.getProfileImagePath(),
										userImageView, options);

					} else {
						ImageLoader
								.getInstance().displayImage(
										"drawable://"
												+ Preference
														.getAvatarResId(),
										userImageView, options);
					}

				}
				coinsView.setText(""
						+ Preference.formatAmount(Preference.getCoins()));
				// Keeps highestChipLevel as a running maximum: with 5000 coins and a stored 3000,
				// 5000 is written; with a stored 8000 nothing changes. Both values pass through an
				// int cast first.
				int totalCoins = (int) Preference.getCoins();
				if (totalCoins > ((int) Preference.prefs
						.getLong("highestChipLevel", 0)))
					Preference.prefs.edit()
							.putLong("highestChipLevel", totalCoins).apply();

			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		int gamesPlayed = (int) Preference.prefs.getLong(
				"GamePlayCount", 0);
		int gamesWon = (int) Preference.prefs.getLong(
				"GameWonCount", 0);
		wonView.setText(""
				+ Preference.prefs.getLong("GameWonCount", 0));

		// Lost is played minus won, less one more when opened from a game: 10 played and 4 won
		// show 5 there and 6 otherwise.
		if (fromGame) {
			lostView.setText(Integer.toString(gamesPlayed - gamesWon
					- 1));
		} else {
			lostView.setText(gamesPlayed - gamesWon + "");
		}

		try {
			playedView.setText(""
					+ Preference.prefs.getLong("GamePlayCount", 0));
		} catch (ArithmeticException e) {
			playedView.setText(""
					+ Preference.prefs.getLong("GamePlayCount", 0));
		}

		nameEdit.setOnEditorActionListener(new EditorActionListener(this));

	}

	/**
	 * Asked for one at a time in this order; permissionRequestCodes holds the request code at the
	 * same index.
	 */
	public final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.CAMERA};
	/**
	 * Static, so progress through the list outlives this activity; this class never resets it, so
	 * once it passes the end, later calls go straight to the picker.
	 */
	public static int permissionIndex = 0;
	
	public static final int[] permissionRequestCodes = {3005, 3010, 3011};
	
	/**
	 * Walks permissions from permissionIndex. An already granted permission is skipped by
	 * recursing, while a missing one is requested and the index advanced before the result
	 * arrives. When the index passes the end the picker dialog opens, and
	 * onRequestPermissionsResult resumes the walk after each answer.
	 */
	public final void requestNextPermission() {
		if (permissionIndex <= permissions.length - 1) {
			int permissionCheck = PermissionCheck.checkSelfPermission(this, permissions[permissionIndex]);

			if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
				PermissionCompat.requestPermissions(Profile.this, new String[]{permissions[permissionIndex]},
						permissionRequestCodes[permissionIndex]);
				permissionIndex++;
			} else {
				permissionIndex++;
				requestNextPermission();
			}
		} else {
			showPhotoPickerDialog();
		}
	}
	
	/**
	 * Returns a bitmap of about 300,000 pixels or fewer, or null if the file cannot be opened or
	 * decoded.
	 * Callers here use it only to check that the picture is still readable, and they drop the
	 * result.
	 */
	public final Bitmap loadScaledBitmap(String fileName){

	    Uri uri=Uri.fromFile(new File(fileName));
	    InputStream is=null;
	    try {
	        ContentResolver cr = getContentResolver();
	        is = cr.openInputStream(uri);
	        BitmapFactory.Options opts=new BitmapFactory.Options();
	        // The first pass reads only the dimensions and uses up the stream, so the stream is
	        // closed and reopened for the real decode.
	        opts.inJustDecodeBounds=true;        
	                    
	        int inSampleSize=1;        
	        BitmapFactory.decodeStream(is, null, opts);

	        if(is!=null) is.close();

	        double maxSize = 300000;
	        // Raises the sample size until width times height divided by its square is at or below
	        // maxSize; for 1000x800 (800,000 px) it stops at 2, since 200,000 fits.
	        while((opts.outWidth*opts.outHeight*(1/Math.pow(inSampleSize,2))) > maxSize)  //Loop adjusts inSampleSize
	        inSampleSize++;
	        is=cr.openInputStream(uri);
	        Bitmap bitmap=null;
	        // Images already within maxSize are decoded as they are.
	        if(inSampleSize<=1)
	            bitmap = BitmapFactory.decodeStream(is);
	        else
	        {
	            // Steps back to the last factor that was still too large, so the decode comes out
	            // bigger than needed and the exact scaling below shrinks it; in the 1000x800 case
	            // that factor is 1, the full image.
	            inSampleSize--;
	            BitmapFactory.Options opt=new BitmapFactory.Options();
	            opt.inSampleSize=inSampleSize;
	            Bitmap temp = BitmapFactory.decodeStream(is, null, opt);
	            if (temp == null) {
	                is.close();
	                return null;
	            }

	            int height = temp.getHeight(), width = temp.getWidth();

	            // Keeps the aspect ratio while aiming at maxSize pixels: for 1000x800, y =
	            // sqrt(300000 / 1.25) ≈ 489.9 and x ≈ 612.4, so the result is 612x489, about
	            // 299,000 pixels.
	            double y = Math.sqrt(maxSize / (((double) width) / height));
	            double x = (y / height) * width;

	            bitmap = Bitmap.createScaledBitmap(temp, (int)x, (int)y, true);
	            // The intermediate bitmap is freed right away because only the scaled copy is
	            // returned.
	            temp.recycle();
	            System.gc();
	        }

	        if(is!=null) is.close();
	        return bitmap;        

	    } catch (FileNotFoundException e) {
	        return null;
	    } catch (IOException e) {
	        return null;
	    }  

	}
	/**
	 * Elapsed-realtime at onDestroy; until then it is 0, which places recycleViews outside its 8 s
	 * window.
	 */
	public long destroyTime = 0l;

	/**
	 * Clears the image of every ImageView and the background of every leaf view under group,
	 * visiting children last to first and descending into nested groups. It does nothing unless
	 * called within 8 s of destroyTime. An exception on one view is printed and skipped, so the
	 * remaining views are still cleared.
	 */
	public final void recycleViews(ViewGroup group) {

		
		if ((SystemClock.elapsedRealtime() - destroyTime) > 8000) {
			return;
		}

		if (group == null)
			return;
		int count = group.getChildCount();

		for (int i = (count - 1); i >= 0; i--) {

			View child = group.getChildAt(i);

			if (child instanceof ViewGroup) {

				recycleViews((ViewGroup) child);

			} else {

				if (child != null) {
					try {

						if (child instanceof ImageView) {

							try {
								((ImageView) child).setImageResource(0);
							} catch (Exception e) {

								e.printStackTrace();
							}
						}
						{

							child.setBackgroundResource(0);
						}
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
			}
		}
	}

	/**
	 * Opens the crop screen with both temporary paths, a square 6:6 aspect and scaling turned on,
	 * and expects its answer under IMAGE_CROP_REQUEST_CODE; a failure to start it is only printed.
	 */
	public final void cropImage() {

		try {

			final Intent intent = new Intent(getApplicationContext(),
					CropImage.class);

			intent.putExtra("image-path", photoFile.getPath());
			intent.putExtra("image-path1", pickedPhotoFile.getPath());
			intent.putExtra("scale", true);
			intent.putExtra("aspectX", 6);
			intent.putExtra("aspectY", 6);

			startActivityForResult(intent, IMAGE_CROP_REQUEST_CODE);
			overridePendingTransition(R.anim.fromrighttoleft, 0);

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored for every request code, so no crop starts and no
		// picture is saved.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		// A camera result goes straight to cropping with nothing copied.
		case PHOTO_CAMERA:
			cropImage();
			break;
		case PHOTO_GALLERY:
			try {
				ContentResolver cr = getContentResolver();
				InputStream in = cr.openInputStream(data.getData());
				// The picked content is copied into pickedPhotoFile before cropping. The crop screen
				// receives that path as image-path1.
				OutputStream out = new FileOutputStream(pickedPhotoFile);

				byte[] buf = new byte[1024];
				int len;
				// Copies in 1 KB chunks until read returns -1.
				while ((len = in.read(buf)) != -1) {
					out.write(buf, 0, len);
				}

				out.close();
				in.close();
				cropImage();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// The crop screen returns the saved file path, which is stored under USER_PICTURE with
		// AVATAR_INDEX set to -1; the image view is then refreshed with the same checks onCreate
		// uses.
		case IMAGE_CROP_REQUEST_CODE:
				String path = data.getStringExtra("image-path");
				// A result without a path leaves the stored picture unchanged.
				if (path == null) {
					return;
				}

				Preference.prefs.edit()
						.putString("USER_PICTURE", path).apply();
				Preference.prefs.edit()
						.putInt("AVATAR_INDEX", -1).apply();

				if (Preference.getProfileImagePath().equals("")) { // no custom picture
					ImageLoader
							.getInstance().displayImage(
									"drawable://"
											+ Preference.getAvatarResId(),
									userImageView, options);

				} else {
					if (loadScaledBitmap(Preference.getProfileImagePath()) != null) {
						ImageLoader
								.getInstance().displayImage(
										"file://"
												+ Preference.getProfileImagePath(),
										userImageView, options);

					} else {
						ImageLoader
								.getInstance().displayImage(
										"drawable://"
												+ Preference
														.getAvatarResId(),
										userImageView, options);
					}

				}

			break;
		}

	}

	/**
	 * Handles the close, change-picture and change-name views; any other id falls through to
	 * nothing after the click gate and animation.
	 */
	public void onClick(final View v) {
		// There are two gates: a click within 1 s of the last accepted one, or before
		// allowClicksAfter, is dropped. For example, if the screen resumes at time t after the
		// picker was shown, clicks wait until t + 3000 ms.
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000 || allowClicksAfter > SystemClock.elapsedRealtime()) {
			// disable clicks for 1 sec if already clicked
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();
		v.startAnimation(buttonClick);
		switch (v.getId()) {

		case R.id.closebtn: {

			v.startAnimation(buttonClick);
			soundPlayer.playClickSound();

			finish();
			break;
		}
		case R.id.changeprofile: {

			soundPlayer.playClickSound();

			if (isMyProfile) {
				// On API 23 and later the permission walk runs first and opens the picker itself;
				// older versions open it directly.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
					requestNextPermission();
				} else {
					showPhotoPickerDialog();
				}
			}

			break;
		}

		case R.id.changename: {

			soundPlayer.playClickSound();

			// The button toggles. While the label shows, the edit field replaces it, filled with
			// the stored name. Otherwise the trimmed text is saved only if it differs, and the
			// label returns.
			if (usernameView.getVisibility() == View.VISIBLE)
			{
				nameEdit.setText(Preference.getUsername());
				nameEdit.setVisibility(View.VISIBLE);
				usernameView.setVisibility(View.GONE);
				((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).
						hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
			} else {
				nameEdit.setVisibility(View.GONE);
				String username = nameEdit.getText().toString().trim();

				if (!username.equals(Preference.getUsername())) {
					usernameView.setText(username);
					Preference.setUsername(username);
				}
				usernameView.setVisibility(View.VISIBLE);
				changeNameButton.setImageResource(R.drawable.editnamebtn);
			}

			break;
		}
		default: {
			break;
		}

		}

	}

	/**
	 * Builds the picker dialog on first use and reuses it afterwards. A reused dialog is shown
	 * only if the activity is alive and the dialog is not already showing; either way,
	 * resumeDelayPending is set before the gallery, camera and close buttons are wired.
	 */
	public final void showPhotoPickerDialog() {
		boolean showPickerDialog = false;

		try {

			if (pickerDialog != null) {
				if (!isFinishing() && !isDestroyed()
						&& !pickerDialog.isShowing()) {

					showPickerDialog = true;
				}
			} else {

				pickerDialog = new Dialog(Profile.this, R.style.Theme_Transparent);
				pickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				pickerDialog.setContentView(R.layout.dialog);
				pickerDialog.setCancelable(false);
				pickerDialog.getWindow()
						.getAttributes().windowAnimations = R.style.PauseDialogAnimation;
				showPickerDialog = true;
			}

		} catch (Exception e) {

			e.printStackTrace();
		}

		// Returns without arming the click delay when the dialog is already up or the activity is
		// closing.
		if (!showPickerDialog) {
			return;
		}
		// block clicks for a short time once the activity resumes
		resumeDelayPending = true;
		TextView titleView = (TextView) pickerDialog.findViewById(R.id.title);
		ImageView line = (ImageView) pickerDialog.findViewById(R.id.line);
		TextView messageView = (TextView) pickerDialog
				.findViewById(R.id.message);
		Button galleryBtn = (Button) pickerDialog.findViewById(R.id.button1);
		Button cameraButton = (Button) pickerDialog.findViewById(R.id.button2);
		ImageView close = (ImageView) pickerDialog.findViewById(R.id.close);

		galleryBtn.setText(getResources().getString(R.string.gallery));
		cameraButton.setText(getResources().getString(R.string.camera));
		titleView.setText(getResources().getString(R.string.profile_pic));
		messageView.setText(getResources().getString(R.string.select_avatar));

		galleryBtn.setVisibility(View.VISIBLE);
		cameraButton.setVisibility(View.VISIBLE);
		close.setVisibility(View.VISIBLE);

		// Each button gets a ButtonClickListener built with this activity and a distinct number, 0
		// to 2; the message dialog's OK button uses 3.
		galleryBtn.setOnClickListener(new ButtonClickListener(this, 0));
		cameraButton.setOnClickListener(new ButtonClickListener(this, 1));
		close.setOnClickListener(new ButtonClickListener(this, 2));

		Preference.showDialog(pickerDialog);
		
	}

	/**
	 * Uses the same create-once pattern as the picker, with a single OK button; the message text
	 * is replaced on every call that shows the dialog.
	 */
	public final void showMessageDialog(String message) {
		boolean showMessageDialog = false;

		try {
			if (messageDialog != null) {
				if (!isFinishing() && !isDestroyed()
						&& !messageDialog.isShowing()) {

					showMessageDialog = true;
				}
			} else {
				messageDialog = new Dialog(Profile.this,
						R.style.Theme_Transparent);
				messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				messageDialog.setContentView(R.layout.dialog);
				messageDialog.setCancelable(false);
				messageDialog.getWindow()
						.getAttributes().windowAnimations = R.style.PauseDialogAnimation;
				showMessageDialog = true;

			}

		} catch (Exception e) {

			e.printStackTrace();
		}

		if (!showMessageDialog) {
			return;
		}
		TextView titleView = (TextView) messageDialog.findViewById(R.id.title);
		ImageView line = (ImageView) messageDialog.findViewById(R.id.line);
		TextView messageView = (TextView) messageDialog
				.findViewById(R.id.message);

		Button okButton = (Button) messageDialog.findViewById(R.id.button1);
		titleView.setText("Message");
		messageView.setText(message);
		okButton.setText("OK");

		okButton.setOnClickListener(new ButtonClickListener(this, 3));

		Preference.showDialog(messageDialog);
		
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] requestedPermissions, int[] grantResults) {
		// Only the first result is checked because each request carries one permission; a grant
		// continues the walk with the next one.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			requestNextPermission();
		} else {
			// ask for the same permission again next time
			permissionIndex--;
			// A new dialog is built on each denial instead of being kept in a field.
			Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog);
			dialog.setCancelable(false);
			dialog.getWindow()
					.getAttributes().windowAnimations = R.style.PauseDialogAnimation;
			TextView titleView = (TextView) dialog.findViewById(R.id.title);
			ImageView line = (ImageView) dialog.findViewById(R.id.line);
			TextView messageView = (TextView) dialog
					.findViewById(R.id.message);
			Button okButton = (Button) dialog.findViewById(R.id.button1);
			titleView.setText("Stop!");
			messageView.setText("Call Break needs minimum following \n permissions to proceed.\n External Storage Access\nPlease go back and grant those \n permissions. Your data \n is safe and secure with us!");
			okButton.setText("Ok");
			okButton.setOnClickListener(new DialogActionListener(this, dialog, 1));
			Preference.showDialog(dialog);
		}
	}

	@Override
	public final void onBackPressed() {
		finish();
		// Slides out with its own transition instead of the default finish animation.
		overridePendingTransition(R.anim.none, R.anim.tolefttoright);
	}

	/**
	 * Elapsed-realtime of the last accepted click; 0 lets the first click through.
	 */
	public long lastClickTime = 0;

	@Override
	public final void onResume() {

		// Arms the click block once per picker showing, before super.onResume runs.
		if(resumeDelayPending){
			resumeDelayPending = false;
			allowClicksAfter = SystemClock.elapsedRealtime() + 3000;
		}
		super.onResume();
		helper.setIsProfileOpened(true);

		// The username is refreshed only for the own profile; the coins are refreshed on every
		// resume.
		if (isMyProfile)
			usernameView.setText(String.format("%s", Preference.getUsername()));
		coinsView.setText(""
				+ Preference.formatAmount(Preference.getCoins()));
	}

}
