// Stand-in for the host runtime's main activity: it starts the device intents that the
// plug-ins ask for from the running activity, and hands the photo picker's result on.
package com.konylabs.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;

import java.util.ArrayList;
import java.util.Arrays;

public class KonyMain extends Activity {
    private static final int PICK_PHOTO = 1;

    private static KonyMain running;
    private static Context appContext;

    private ActivityResultListener photoResultListener;

    public interface ActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        running = this;
        appContext = getApplicationContext();
    }

    @Override
    protected void onDestroy() {
        if (running == this) {
            running = null;
        }
        super.onDestroy();
    }

    public static KonyMain getActContext() {
        return running;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean invokeSMSService(String number, String text) {
        if (running == null || number == null) {
            return false;
        }
        running.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number))
                .putExtra("sms_body", text));
        return true;
    }

    public static boolean invokeDialer(String number) {
        if (running == null || number == null) {
            return false;
        }
        running.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
        return true;
    }

    public static boolean invokeEmailClient(String[] to, String[] cc, String[] bcc, String subject,
            String body, boolean isHtml, Uri[] attachments, String mimeType, boolean eventDriven) {
        if (running == null) {
            return false;
        }
        boolean several = attachments != null && attachments.length > 1;
        Intent intent = new Intent(several ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_EMAIL, to)
                .putExtra(Intent.EXTRA_CC, cc)
                .putExtra(Intent.EXTRA_BCC, bcc)
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, isHtml && body != null
                        ? Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY) : body)
                .setType(mimeType != null ? mimeType : isHtml ? "text/html" : "text/plain");
        if (several) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(Arrays.asList(attachments)));
        } else if (attachments != null && attachments.length == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, attachments[0]);
        }
        if (attachments != null) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        running.startActivity(intent);
        return true;
    }

    public void invokePhotoPicker(ActivityResultListener listener, String title, boolean multiSelect) {
        photoResultListener = listener;
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiSelect)
                .putExtra(Intent.EXTRA_TITLE, title), PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PHOTO && photoResultListener != null) {
            photoResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
