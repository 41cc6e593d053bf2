/*
 * Checks GameActivity's screenshot saving and sharing against a small file written into the app's
 * files dir before each test. Saves report through saveScreenshotToGallery_getResult. At the
 * default SDK level a save goes through MediaStore. Tests that lower SDK_INT to 28 take the
 * permission path instead, where the result stays at -1 until onRequestPermissionsResult answers.
 * Sharing hands a content uri from the app's provider to a chooser, and the tests read the file
 * back through that uri byte for byte.
 */
package com.EvsaFen.dinorun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotTest {

	/**
	 * Any content works here, because the tests only compare it byte for byte after each copy.
	 */
	private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};

	private GameActivity activity;
	private File shot;

	@Before
	public void launchAndWriteAScreenshot() throws Exception {
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		// The file sits in the files dir because the share provider only serves files from there.
		shot = new File(activity.getFilesDir(), "shot.png");
		Files.write(shot.toPath(), PNG);
	}

	private byte[] read(Uri uri) throws Exception {
		try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
			return in.readAllBytes();
		}
	}

	@Test
	public void savesToTheGalleryThroughMediaStore() throws Exception {
		activity.saveScreenshotToGallery(shot.getPath());
		assertEquals(1, activity.saveScreenshotToGallery_getResult());

		ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
		ContentValues inserted = resolver.getInsertStatements().get(0).getContentValues();
		// The row is inserted pending, with IS_PENDING 1. A later update sets only IS_PENDING to 0
		// after the bytes are written, and the bytes are read back through that update's uri.
		assertEquals("Pictures/maygreen_dinorun", inserted.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
		// The name is dinorun_ followed by four digits, then five dash-led pairs of digits, then
		// .png.
		assertTrue(inserted.getAsString(MediaStore.Images.Media.DISPLAY_NAME).matches("dinorun_\\d{4}(-\\d\\d){5}\\.png"));
		assertEquals(1, (int) inserted.getAsInteger(MediaStore.Images.Media.IS_PENDING));
		ShadowContentResolver.UpdateStatement update = resolver.getUpdateStatements().get(0);
		assertEquals(1, update.getContentValues().size());
		assertEquals(0, (int) update.getContentValues().getAsInteger(MediaStore.Images.Media.IS_PENDING));
		assertArrayEquals(PNG, read(update.getUri()));

		activity.saveScreenshotToGallery(new File(activity.getFilesDir(), "missing.png").getPath());
		assertEquals(0, activity.saveScreenshotToGallery_getResult());
	}

	@Test
	public void belowAndroid10AsksForThePermissionThenCopiesAndScans() throws Exception {
		// Setting SDK_INT to 28 selects the branch for devices before Android 10; the finally
		// block puts it back so other tests keep their level.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
		try {
			activity.saveScreenshotToGallery(shot.getPath());
			ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
			assertEquals(1, request.requestCode);
			assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
			// While the request is unanswered, the result stays at -1.
			assertEquals(-1, activity.saveScreenshotToGallery_getResult());

			// Granting finishes the save from the callback, so the activity has to hold the
			// pending source path until the answer comes.
			activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
			assertEquals(1, activity.saveScreenshotToGallery_getResult());
			// The copy is handed to the media scanner, whose shadow records each scanned path.
			String saved = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
			File folder = new File(Environment.getExternalStorageDirectory(), "maygreendinorunPic");
			assertEquals(folder, new File(saved).getParentFile());
			assertTrue(new File(saved).getName().matches("screenshot\\d{4}(-\\d\\d){5}\\.png"));
			assertArrayEquals(PNG, Files.readAllBytes(new File(saved).toPath()));
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
		}
	}

	@Test
	public void belowAndroid10ADenialOrNoAnswerFailsAndAHeldPermissionCopiesAtOnce() {
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
		try {
			String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
			activity.saveScreenshotToGallery(shot.getPath());
			// A denial gives 0, and so does an empty results array, which is what an interrupted
			// request delivers.
			activity.onRequestPermissionsResult(1, permissions, new int[] {PackageManager.PERMISSION_DENIED});
			assertEquals(0, activity.saveScreenshotToGallery_getResult());
			activity.saveScreenshotToGallery(shot.getPath());
			activity.onRequestPermissionsResult(1, permissions, new int[0]);
			assertEquals(0, activity.saveScreenshotToGallery_getResult());

			// With the permission already held, no request is made and the copy happens at once.
			shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			activity.saveScreenshotToGallery(shot.getPath());
			assertEquals(1, activity.saveScreenshotToGallery_getResult());
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
		}
	}

	@Test
	public void mediaPathEndsInOneSeparatorAndIsMade() {
		String root = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
		// A trailing slash in the argument is not doubled, so both calls end in exactly one
		// separator, and the folder is created.
		assertEquals(root + "pics" + File.separator, GameActivity.GetMediaPath("pics"));
		assertEquals(root + "pics" + File.separator, GameActivity.GetMediaPath("pics/"));
		assertTrue(new File(root, "pics").isDirectory());
	}

	private void letAChooserResolve() {
		ResolveInfo chooser = new ResolveInfo();
		chooser.activityInfo = new ActivityInfo();
		chooser.activityInfo.packageName = "android";
		chooser.activityInfo.name = "ChooserActivity";
		// Registers an activity for ACTION_CHOOSER so the package manager can resolve the chooser
		// intent.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
	}

	@Test
	public void sharesTheScreenshotThroughTheProvider() throws Exception {
		letAChooserResolve();
		// The name is relative to the files dir.
		activity.shareSavedScreenshot("shot.png", "Share to");

		Intent chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share to", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The authority is the package name plus .shareScreenshotProvider, and reading through it
		// returns the file's bytes.
		assertEquals("com.EvsaFen.dinorun.shareScreenshotProvider", stream.getAuthority());
		assertArrayEquals(PNG, read(stream));
	}

	@Test
	public void aFileOutsideTheFilesDirIsNotShared() {
		letAChooserResolve();
		// The canonical path of ../x.png leaves the files dir, so the provider refuses it and no
		// chooser is started.
		activity.shareSavedScreenshot("../x.png", "Share to");
		assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
	}
}
