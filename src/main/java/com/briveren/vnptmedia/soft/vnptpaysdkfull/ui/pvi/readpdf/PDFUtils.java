/*
 * Copies the chosen PDF from the app assets into the cache directory, overwriting any earlier
 * copy. It then opens the copy in a viewer through a content URI from the FileProvider with
 * authority packageName + ".fileprovider". Any type other than 1 selects the hospital file.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.readpdf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the PVI terms (type 1 personal accident, 2 hospital) in a PDF viewer: the asset is copied
 * to the cache and shared through the FileProvider.
 */
public class PDFUtils {
    public static void openPDF(int type, Activity activity) {
        String fileName = type == 1 ? "pvi_personal.pdf" : "pvi_hospital.pdf";
        try {
            File file = new File(activity.getCacheDir(), fileName);
            // Both streams close at the end of this block, so the file is fully written before the
            // viewer is started.
            try (InputStream in = activity.getAssets().open(fileName); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            // The viewer app gets read access to the file only through this grant on the content
            // URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        } catch (Exception e) {
            // A missing asset, a failed write, a provider that doesn't match the authority, or no
            // app able to show PDFs all end in this toast.
            Toast.makeText(activity, "Không mở được điều khoản dịch vụ", Toast.LENGTH_SHORT).show();
        }
    }
}
