/*
 * Hands an image file from the keyboard to the app being typed into. insert first checks that the
 * editor's package really belongs to the bound caller, then turns the file into a FileProvider
 * content URI and derives its MIME type from the file name. If the editor accepts that type, the
 * URI is committed through the input connection with read access granted. Otherwise a share
 * chooser is opened for the URI. The authority string is read once from resources and kept in a
 * static field shared by all calls.
 */
package com.elterel.imagekeyboard;

import android.app.AppOpsManager;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.inputmethodservice.InputMethodService;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v13.view.inputmethod.EditorInfoCompat;
import android.support.v13.view.inputmethod.InputConnectionCompat;
import android.support.v13.view.inputmethod.InputContentInfoCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.inputmethod.InputBinding;

import java.io.File;

public class ContentUtil {

    // Lazily read from resources
    private static String AUTHORITY;

    /**
     * The first context passed in fixes the value; later calls return the cached string whatever
     * context they pass.
     */
    private static String authority(Context context) {
        if (AUTHORITY == null) {
            AUTHORITY = context.getString(R.string.authority);
        }

        return AUTHORITY;
    }

    private static boolean isContentSupported(@NonNull String mimeType, InputMethodService service) {
        // Verify if the specified mime type is supported by the current editor

        boolean supported = false;

        // Without an active editor or connection nothing can be committed, so the type counts as
        // unsupported and insert falls back to sharing.
        if (service.getCurrentInputEditorInfo() == null
                || service.getCurrentInputConnection() == null) {
            supported = false;
        } else {
            final String[] supportedMimeTypes =
                    EditorInfoCompat.getContentMimeTypes(service.getCurrentInputEditorInfo());
            for (final String supportedMimeType : supportedMimeTypes) {
                if (ClipDescription.compareMimeTypes(mimeType, supportedMimeType)) {
                    supported = true;
                    break;
                }
            }
        }


        return supported;
    }

    public static void insert(File file, InputMethodService service) {
        // If the editor's package cannot be verified, insert does nothing at all: no commit and no
        // share.
        if (isValidPackageName(service)) {

            Uri contentURI =
                    FileProvider.getUriForFile(service, authority(service), file);

            // Derived from the extension only: "smile.gif" gives "image/gif", and a name without
            // an extension gives "unknown", which no editor type matches.
            String mimeType = FileUtil.getImageMime(file.getName());

            if (!isContentSupported(mimeType, service)) {
                showShareIntent(mimeType, service, contentURI);
            } else {
                // From API 25 read access is granted through the commit flags,
                // before that the permission is granted to the editor's package directly.
                final int flags;
                if (Build.VERSION.SDK_INT >= 25) {
                    flags = InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION;
                } else {
                    flags = 0;
                    try {
                        service.grantUriPermission(
                                service.getCurrentInputEditorInfo().packageName,
                                contentURI,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } catch (Exception e) {
                        // A failed grant is only logged; the commit below still runs, and the
                        // editor may then be unable to read the URI.
                        Log.e("stupid", "grantUriPermission failed packageName="
                                + service.getCurrentInputEditorInfo().packageName
                                + " contentUri=" + contentURI, e);
                    }
                }

                InputContentInfoCompat inputContentInfoCompat = new InputContentInfoCompat(
                        contentURI,
                        new ClipDescription(file.getName(), new String[]{mimeType}),
                        null);

                InputConnectionCompat.commitContent(
                        service.getCurrentInputConnection(),
                        service.getCurrentInputEditorInfo(),
                        inputContentInfoCompat,
                        flags,
                        null);
            }
        }
    }

    private static void showShareIntent(@NonNull String mimeType, InputMethodService ims, Uri contentURI) {
        // NEW_TASK is required because the activity is started from a service context, not from an
        // activity.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(mimeType);
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentURI);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        shareIntent = Intent.createChooser(shareIntent, "");
        // createChooser wraps the share intent in a new intent, so the flag has to be set again on
        // the chooser itself.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        ims.startActivity(shareIntent);
    }

    private static boolean isValidPackageName(InputMethodService ims) {
        if (ims.getCurrentInputEditorInfo() == null) {
            return false;
        }
        String packageName = ims.getCurrentInputEditorInfo().packageName;
        if (packageName == null) {
            return false;
        }

        // Verify whether the committer is allowed to be doing this operation.
        if (Build.VERSION.SDK_INT >= 23) {
            return true;
        } else {
            InputBinding inputBinding = ims.getCurrentInputBinding();
            // With no binding, no uid can be checked, so control falls through to return false.
            if (inputBinding == null) {
                // See b.android.com/225029.
                Log.e("stupid", "inputBinding should not be null here. "
                        + "You are likely to be hitting b.android.com/225029");
            } else {
                final int callingUid = inputBinding.getUid();
                if (Build.VERSION.SDK_INT >= 19) {
                    AppOpsManager appOps = (AppOpsManager) ims.getSystemService(Context.APP_OPS_SERVICE);
                    try {
                        // checkPackage throws when the uid does not own the package; any exception
                        // is treated as not verified.
                        appOps.checkPackage(callingUid, packageName);
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                } else {
                    PackageManager packageManager = ims.getPackageManager();
                    String possibleCallingPackageNames[] =
                            packageManager.getPackagesForUid(callingUid);
                    // Below API 19 the package must appear among the packages that share the
                    // caller's uid.
                    for (String possiblePackageName : possibleCallingPackageNames) {
                        if (packageName.equals(possiblePackageName)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }
}
