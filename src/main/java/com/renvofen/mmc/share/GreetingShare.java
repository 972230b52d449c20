/*
 * Shares a text, received in the "sharetxt" extra, by one of three routes. WhatsApp is used
 * through a chooser only when that package is installed; mail goes through a mailto URI; SMS goes
 * through a messaging intent. The activity is its own click listener and dispatches on the tapped
 * view's id. Only the mail route finishes the activity, so after WhatsApp or SMS the dialog stays
 * open for another choice.
 */
package com.renvofen.mmc.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.year2017.R;

public class GreetingShare extends Activity implements View.OnClickListener {
    private Intent intent;
    private ImageView whatsappView = null;
    private ImageView smsView = null;
    private ImageView mailView  = null;
    String shareText = "hhhhhhhhhhhhhhhhh";
@Override
protected void onCreate(Bundle savedInstanceState) {
    // The theme is read and applied before super.onCreate and setContentView, so the window and
    // layout are created with it.
    int theme=new AppPreferences(GreetingShare.this).getTheme();
    ThemeHelper.applyDialogTheme(GreetingShare.this,theme);

super.onCreate(savedInstanceState);
requestWindowFeature(Window.FEATURE_NO_TITLE);
setContentView(R.layout.customshare);
intent=getIntent();
// Replaces the field's initial text; getStringExtra returns null when the extra is absent.
shareText=intent.getStringExtra("sharetxt");
mailView = (ImageView) findViewById(R.id.mail);
smsView = (ImageView) findViewById(R.id.sms);
whatsappView = (ImageView) findViewById(R.id.whatsapp);

mailView.setOnClickListener(this);
smsView.setOnClickListener(this);
whatsappView.setOnClickListener(this);

}

/**
 * Detects an installed package by asking PackageManager for its info; NameNotFoundException means
 * it is not installed.
 */
private static boolean isPackageInstalled(String packagename, Context context) {
    PackageManager pm = context.getPackageManager();
    try {
        pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        return true;
    } catch (PackageManager.NameNotFoundException e) {
        return false;

    }

}
@Override
public void onClick(View v) {
    switch (v.getId()) {

    case R.id.whatsapp:
        if(isPackageInstalled("com.whatsapp", getApplicationContext())){
            intent  = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            // setPackage limits the SEND to WhatsApp, so the chooser lists only its targets.
            intent.setPackage("com.whatsapp");
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        if(intent!=null){
        startActivity(Intent.createChooser(intent,"Share with"));
        }
        }else {
            Toast.makeText(getApplicationContext(), "Whatsapp not installed", Toast.LENGTH_SHORT).show();
        }
        break;


    case R.id.mail:
        // Uri.encode percent-escapes the body, so spaces, "&" and newlines in the shared text
        // cannot break the mailto query.
        String uriText =            
                "mailto:?subject=Sunrise Calendar for your Mobiles and Tabs"+"&body="+Uri.encode(shareText);

        Uri uri = Uri.parse(uriText);

        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setData(uri);

        try {
            startActivity(Intent.createChooser(sendIntent, "Send email..."));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(GreetingShare.this, "There are no email clients installed.", 
                    Toast.LENGTH_SHORT).show();
        }
        // Runs whether or not a mail client was found.
        finish();
        break;

    case R.id.sms:
        Intent intentsms = new Intent(Intent.ACTION_VIEW);
        intentsms.putExtra("sms_body", shareText);
        // ACTION_VIEW with this type, and sms_body as the prefilled text, resolves to activities
        // registered for it; if none exists, the catch below shows a toast.
        intentsms.setType("vnd.android-dir/mms-sms");
        try {
            startActivity(intentsms);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(GreetingShare.this, "There are no SMS apps installed.",
                    Toast.LENGTH_SHORT).show();
        }
        break;

    default:
        break;
    }

}
}
