/*
 * Shares one event from a title-less activity. onCreate prepares a non-cancelable progress dialog.
 * onResume binds three buttons, reads the "date", "title" and "discription" extras, builds a
 * ShareEventHelper, and attaches mail, Twitter and WhatsApp listeners that each hold this
 * activity. Those listeners live in the same package and can read these package-visible fields, so
 * the extras and helper are loaded before any click is handled.
 */
package com.renvofen.mmc.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Button;

import com.renvofen.mmc.year2017.R;


public class ShareEventActivity extends Activity {

    Button mailButton;
    Button twitterButton;
    Button whatsappButton;
    ProgressDialog progressDialog;
    String eventDate,eventTitle,eventDescription;
    ShareEventHelper helper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_share_event);
        progressDialog=new ProgressDialog(ShareEventActivity.this);
        progressDialog.setTitle("Sharing..");
        progressDialog.setMessage("sharing event to your friends..");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

    }

    @Override
    protected void onResume() {
        super.onResume();


        // Runs on every resume, so views and extras are fetched again and new listener instances
        // replace the old ones.
        mailButton=(Button)this.findViewById(R.id.mail);
        twitterButton=(Button)this.findViewById(R.id.twt);
        whatsappButton=(Button)this.findViewById(R.id.whatsapp);
        // getExtras() returns null when the activity starts without extras, and these calls then
        // throw NullPointerException. The description is read under the exact key "discription",
        // so senders must use that spelling.
        eventDate = getIntent().getExtras().getString("date");
        eventTitle = getIntent().getExtras().getString("title");
        eventDescription = getIntent().getExtras().getString("discription");
    
        helper = new ShareEventHelper(ShareEventActivity.this);

        mailButton.setOnClickListener(new ShareMailListener(this));
        twitterButton.setOnClickListener(new ShareTwitterListener(this));
        whatsappButton.setOnClickListener(new ShareWhatsappListener(this));

    }

    /**
     * Package-visible and static so the listener classes in this package can call it. A
     * NameNotFoundException from PackageManager means the package is not installed.
     */
    static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;

        }

    }


@Override
public void onBackPressed() {
    super.onBackPressed();
    Log.v("Back Key Pressed","Backey");
    if(progressDialog!=null)
    {
        // Calling dismiss on a dialog that is not showing does nothing, so no isShowing check is
        // needed here.
        progressDialog.dismiss();
    }
}

}
