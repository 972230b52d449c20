/*
 * onCreate builds a SocialAuthAdapter around a ShareAuthCallback. It also prepares a
 * non-cancelable progress dialog in the static field and registers this activity as the click
 * listener for five buttons. onClick dispatches by id. The Facebook and Twitter routes first check
 * connectivity with InternetChecker. Calendar sync asks for runtime permissions on API 23 and
 * above and resumes in onRequestPermissionsResult. The Facebook, mail and calendar routes hand off
 * to another activity and finish this one; Twitter keeps it open while authorization runs.
 */
package com.renvofen.mmc.share;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.renvofen.mmc.CalendarUtils;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.sync.CalendarSync;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.year2017.R;

import java.util.List;

import org.brickred.socialauth.android.SocialAuthAdapter;
import org.brickred.socialauth.android.SocialAuthAdapter.Provider;

/**
 * Share menu with four routes: Facebook via the app or the web sharer, Twitter through SocialAuth,
 * mail, and calendar sync. progressDialog is static so ShareAuthListener can dismiss it. It points
 * at the dialog of the most recently created Share, and is cleared when that Share is destroyed.
 */
public class Share extends Activity implements View.OnClickListener{
    public static ProgressDialog sharedDialog =null;
    Button fbButton;
    Button twitterButton;
    Button googlePlusButton;
    Button mailButton;
    Button calendarButton;
    SocialAuthAdapter adapter;
    private final Handler handler = new Handler();
    static ProgressDialog progressDialog;
    private Provider[] providers = { Provider.FACEBOOK, Provider.TWITTER,
            Provider.LINKEDIN, Provider.MYSPACE };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme=new AppPreferences(Share.this).getTheme();
        ThemeHelper.applyDialogTheme(Share.this,theme);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.share);
        adapter = new SocialAuthAdapter(new ShareAuthCallback(this, (byte) 0));
        // setOwnerActivity records this instance, so onDestroy can tell its own dialog from one a
        // newer Share put in the static field.
        progressDialog = new ProgressDialog(this);
        progressDialog.setOwnerActivity(this);
        progressDialog.setTitle("Sharing..");
        progressDialog.setMessage("sharing app to your friends..");
        progressDialog.setCanceledOnTouchOutside(false);
        // Neither back nor an outside touch closes it, so it only goes away when code dismisses
        // it.
        progressDialog.setCancelable(false);

        // Relax the thread policy to permit all operations
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        fbButton=(Button)this.findViewById(R.id.fb);
        fbButton.setOnClickListener(this);
        twitterButton=(Button)this.findViewById(R.id.twt);
        twitterButton.setOnClickListener(this);
        googlePlusButton=(Button)this.findViewById(R.id.gp);
        googlePlusButton.setOnClickListener(this);
        mailButton=(Button)this.findViewById(R.id.mail);
        mailButton.setOnClickListener(this);
        calendarButton=(Button)this.findViewById(R.id.caldr);
        calendarButton.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        Log.v("Button OnClick", "2131624862....." + v.getId());

        switch (v.getId()) {
            case R.id.fb:
                InternetChecker alert=new InternetChecker();
                // If InternetChecker reports no connection, only a toast is shown and the activity
                // stays open.
                if(alert.isConnected(Share.this)) {
                    shareViaFacebook();
                } else {
                    Toast.makeText(Share.this, "Internet connection is not available.", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.twt:
            	InternetChecker internetChecker=new InternetChecker();
            	if(internetChecker.isConnected(Share.this)){
            		 // Shown before authorize starts and not dismissed anywhere in onClick, so it
            		 // covers the whole sign-in flow.
            		 progressDialog.show();
                     // Registers the callback URL for Twitter before authorize begins the provider
                     // sign-in.
                     adapter.addCallBack(Provider.TWITTER,"http://sunrise.example/astrology");
                     adapter.authorize(this, Provider.TWITTER);
            	}else {
                    Toast.makeText(Share.this, "Internet connection is not available.", Toast.LENGTH_SHORT).show();
				}
               

                break;
            // The app's own invitation as the mail text. finish() runs even if no mail client
            // exists.
            case R.id.mail:
                String uriText =            
                        "mailto:?subject=Sunrise Calendar for your Mobiles and Tabs"+"&body="+Uri.encode("Hi, I am using this great new application "+" 'Sunrise Calendar' "+"from Sunrise Media. The app is the digital version of widely accepted and trusted calendar in Kerala, for over a century. By downloading this app you will get access to two versions of the calendar , Travancore & Malabar Calendar.\n"
                                +"\n       I am sure this app will be very helpful for you. Just click the link below to start the download. \n "
                                +"\n Android:"+"https://play.google.com/store/apps/details?id=YOUR_PLAY_APP_ID \n"
                                +" IOS:https://itunes.apple.com/us/app/sunrise-calendar-2017/idYOUR_APPSTORE_ID?ls=1&mt=8", "UTF-8");
                				
                Uri uri = Uri.parse(uriText);
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                sendIntent.setData(uri);

                try {
                    startActivity(Intent.createChooser(sendIntent, "Send email...about Sunrise Calendar App" ));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Share.this, "There are no email clients installed.", 
                            Toast.LENGTH_SHORT).show();
                }
                finish();
                break;

            case R.id.caldr:
                // check if in marshmallow
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.e("Tag ", " Marshmallow");
                    // check permissions
                    if (ContextCompat.checkSelfPermission(Share.this,
                            Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(Share.this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                        // ask for the permissions
                        Log.e("Tag", " First permission deny");
                        // Request code 200 is not checked in onRequestPermissionsResult, which
                        // re-queries both permissions instead.
                        requestPermissions(new String[]{Manifest.permission.READ_CALENDAR,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);

                    } else {
                        Log.e("Tag ", " First permission ok");
                        startCalendarSync();
                    }
                } else {
                    Log.e("Tag ", "below marshmallow");
                    startCalendarSync();
                }

                break;

        }
    }

    //Start calendar event sync
    private void startCalendarSync() {
        // The current header month from CalendarUtils goes to CalendarSync as the "month" extra.
        // This activity then finishes, so back does not return to it.
        String header = CalendarUtils.getHeaderMonth();
        Intent intent = new Intent(Share.this, CalendarSync.class);
        intent.putExtra("month", header);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both permissions are checked again instead of reading grantResults. A partial grant,
        // such as calendar allowed but storage denied, therefore shows the toast and does not
        // start sync.
        if (ContextCompat.checkSelfPermission(Share.this,
                Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(Share.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // start sync
            Log.e("Tag ", " second permission ok");
            startCalendarSync();
        } else {
            Log.e("Tag ", " second permission deny");
            Toast.makeText(Share.this, "Need to allow permission for calendar events..",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Only the Share that created the dialog now in the static field dismisses and clears it.
        // An older instance destroyed later leaves the newer one's dialog in place.
        if (progressDialog != null && progressDialog.getOwnerActivity() == this) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.v("Back Key Pressed","Backey");
        if(progressDialog!=null)
        {
            // Dismisses whatever dialog the static field holds at that moment, after
            // super.onBackPressed has begun finishing the activity.
            progressDialog.dismiss();
        }
    }


    private void shareViaFacebook(){
        Intent intent = new Intent();
        intent.setType("text/plain");
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=YOUR_PLAY_APP_ID" );
        intent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=YOUR_PLAY_APP_ID" );
        boolean facebookAppFound = false;
        // Lists the activities that handle a text SEND. The first one whose lowercased package
        // name starts with "com.facebook.katana" is pinned with setPackage, so that app opens
        // directly.
        List<ResolveInfo> matches = getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : matches) {
            if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                intent.setPackage(info.activityInfo.packageName);
                facebookAppFound = true;
                break;
            }
        }
        // With no match, the send intent is replaced by a VIEW of the web sharer URL, opened by
        // whatever handles that link.
        if (!facebookAppFound) {
            String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u="+"https://play.google.com/store/apps/details?id=YOUR_PLAY_APP_ID";
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
        }
        startActivity(intent);
        finish();
    }

}
