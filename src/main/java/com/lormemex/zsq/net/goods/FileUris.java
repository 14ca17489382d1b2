/*
 * Builds a Uri for a local file so it can be shared. On Android N and newer, a file whose path
 * contains the app's package name gets a FileProvider content Uri under the package name plus
 * ".fileprovider", with a file Uri as the fallback. Otherwise, getFileUri returns a plain file
 * Uri, while getFileUriCompat asks MediaStore through getMediaUri. getMediaUri looks up the image
 * row by absolute path and inserts a new row when none is found.
 */
package com.lormemex.zsq.net.goods;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileUris {
	public FileUris() {
	}

	public static Uri getFileUri(Context context, File file) {
		Uri imageUri = null;
		// Example: a path inside the app's own package directory on Android N or newer takes the
		// FileProvider branch. Any other path, or an older platform, gets a plain file Uri.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && file.toString().contains(context.getPackageName())) {
			String packageR = context.getPackageName() + ".fileprovider";
			try {
				imageUri = FileProvider.getUriForFile(context, packageR, file);
			} catch (Exception e) {
				e.printStackTrace();
				try {
					imageUri = Uri.fromFile(file);
				} catch (Exception e1) {
					e1.printStackTrace();
					// Callers must allow for a null result here.
					imageUri = null;
				}
			}
		} else {
			imageUri = Uri.fromFile(file);
		}
		return imageUri;
	}

	public static Uri getMediaUri(Context context, File file) {
		Uri imageUri = null;
		String path = file.getAbsolutePath();
		// Matches rows whose DATA column equals the absolute path. Only the first match is used.
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{""}, MediaStore.Images.Media.DATA + "=? ", new String[]{path}, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int id = cursor.getInt(cursor.getColumnIndex(""));
				Uri baseUri = Uri.parse("content://media/external/images/media");
				// Appends the row id to the external images base, giving a content Uri for that
				// row.
				imageUri = Uri.withAppendedPath(baseUri, "" + id);
			}
			cursor.close();
		} else {
			imageUri = null;
		}

		// When there is no cursor or no matching row, a row holding only the path is inserted.
		// insert can itself return null.
		if (imageUri == null) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, path);
			imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
		return imageUri;
	}

	public static Uri getFileUriCompat(Context context, File file) {

		Uri imageUri = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && file.toString().contains(context.getPackageName())) {
			String packageR = context.getPackageName() + ".fileprovider";
			try {
				imageUri = FileProvider.getUriForFile(context, packageR, file);
			} catch (Exception e) {
				e.printStackTrace();
				try {
					imageUri = Uri.fromFile(file);
				} catch (Exception e1) {
					e1.printStackTrace();
					imageUri = null;
				}
			}
		} else {
			// This is the only line where this method differs from getFileUri.
			imageUri = getMediaUri(context, file);
		}
		return imageUri;
	}

}
