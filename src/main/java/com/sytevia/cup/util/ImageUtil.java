package com.sytevia.cup.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.util.SPDataUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

/**
 * The user's avatar: picking or taking it, cropping it into PATH/<phone>.jpg, and its upload.
 * Request code 0 comes back with the cropped avatar in that file, 1 with a camera shot to crop.
 */
public class ImageUtil {
	private static final String TAG = ImageUtil.class.getSimpleName();
	/** Folder of the avatar files, <phone>.jpg. */
	public static final String PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "cup";
	public static final int REQUEST_AVATAR = 0;
	public static final int REQUEST_PHOTO = 1;
	private static final int AVATAR_SIZE = 200;

	private static ImageUtil instance = new ImageUtil();

	public static ImageUtil getInstance() {
		return instance;
	}

	private static Uri avatarUri(Context context) {
		// Creates the folder if it is missing. The file is named after the stored login phone, so
		// each login has its own avatar.
		new File(PATH).mkdirs();
		String phone = new SPDataUtil(context).getStringValue("login_NAME");
		return Uri.fromFile(new File(PATH, phone + ".jpg"));
	}

	/** 0 picks a picture from the gallery and crops it, 1 takes a photo with the camera. */
	public void doHandlerPhoto(int type, Activity activity) {
		Uri output = avatarUri(activity);
		// Gallery: the crop extras ask the picker to crop straight into the avatar file, and the
		// answer comes back as request code 0.
		if (type == REQUEST_AVATAR) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			putCropExtras(intent, output);
			activity.startActivityForResult(intent, REQUEST_AVATAR);
		} else {
			// Camera: the full photo is written to the avatar file, and cropImageUriByTakePhoto
			// then crops it.
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
			activity.startActivityForResult(intent, REQUEST_PHOTO);
		}
	}

	/** Crops the photo just taken into the avatar file. */
	public void cropImageUriByTakePhoto(Activity activity) {
		Uri avatar = avatarUri(activity);
		Intent intent = new Intent("com.android.camera.action.CROP");
		// Reads from and writes to the same file, so the crop replaces the photo with the avatar.
		intent.setDataAndType(avatar, "image/*");
		putCropExtras(intent, avatar);
		activity.startActivityForResult(intent, REQUEST_AVATAR);
	}

	private static void putCropExtras(Intent intent, Uri output) {
		// Square crop (1:1), scaled to AVATAR_SIZE x AVATAR_SIZE, that is 200x200.
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", AVATAR_SIZE);
		intent.putExtra("outputY", AVATAR_SIZE);
		// The result goes to the output file rather than into the reply intent as a bitmap.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
	}

	/** null when the uri can't be read as a picture. */
	public Bitmap decodeUriAsBitmap(Uri uri, Context context) {
		// The stream is closed even when decoding fails. decodeStream returns null for data that
		// isn't an image, and an unreadable uri ends in the catch.
		try (InputStream in = context.getContentResolver().openInputStream(uri)) {
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			MLog.w(TAG, "decodeUriAsBitmap() " + uri, e);
			return null;
		}
	}

	/** POSTs the file as multipart/form-data under the given name; true on a 200 answer. */
	public static boolean uploadFile(String actionUrl, File file, String newName) {
		// A new boundary per upload, from the current time. It must not appear inside the file's
		// bytes.
		String boundary = "----cup" + System.currentTimeMillis();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(actionUrl).openConnection();
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			// Allows 10 s to connect and 10 s for each read.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			try (DataOutputStream out = new DataOutputStream(connection.getOutputStream())) {
				out.writeBytes("--" + boundary + "\r\n");
				out.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + newName + "\"\r\n");
				out.writeBytes("Content-Type: image/jpeg\r\n\r\n");
				// The whole file is held in memory while it is written.
				out.write(Files.readAllBytes(file.toPath()));
				// The closing delimiter is the boundary followed by "--".
				out.writeBytes("\r\n--" + boundary + "--\r\n");
			}
			// Asking for the code sends the request and waits for the answer. Any other status,
			// 201 included, counts as failure.
			int code = connection.getResponseCode();
			MLog.i(TAG, "uploadFile() " + actionUrl + " answered " + code);
			return code == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			MLog.e(TAG, "uploadFile() " + actionUrl, e);
			return false;
		}
	}
}
