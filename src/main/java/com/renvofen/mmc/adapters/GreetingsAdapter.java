/*
 * Feeds a RecyclerView one flat list of Profile rows that mixes group headings with greetings.
 * getItemViewType sorts each row by its zip, onCreateViewHolder inflates a header or greeting
 * layout to match, and onBindViewHolder fills it. Greeting rows get click listeners that call back
 * into getShareText, shareViaWhatsApp and shareViaSms with the row's group number, so every
 * channel shares the text for that group. Heading rows show their group's size from
 * countGreetingsFor and get the DismissListener passed in at construction.
 */
package com.renvofen.mmc.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.renvofen.mmc.toast.Profile;
import com.renvofen.mmc.year2017.R;

import java.util.ArrayList;

/**
 * Lists greetings and group headings in one list. A Profile whose zip is "heading" is a
 * heading row, and its category "0", "1" or "2" names the group.
 */
public final class GreetingsAdapter extends RecyclerView.Adapter {
    /**
     * Raw list in display order; every element is cast to Profile on use, so an element of any
     * other class throws ClassCastException.
     */
    private ArrayList greetings = null;

    /**
     * Package-private so the click listeners in this package can start activities and show toasts
     * with it.
     */
    Context context = null;

    private DismissListener dismissListener = null;
    private Intent shareIntent = null;

    private static int greetingCount = 0;

    private int[] rowTypes = null;

    /**
     * Keeps the list by reference, so later changes to it appear at the next bind or count.
     */
    public GreetingsAdapter(Context activityContext, ArrayList greetings,
                            int[] types, final DismissListener listener) {
        this.greetings = greetings;
        this.context = activityContext;
        this.rowTypes = types;
        dismissListener = listener;
    }


    @Override
    public int getItemCount() {
        return greetings.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Compares zip with "heading" ignoring case, so "Heading" also gives 0; a null zip throws
        // NullPointerException.
        String type = ((Profile) greetings.get(position)).getZip();
        if (type.equalsIgnoreCase("heading")) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Types 0 and 1 come from getItemViewType; any other value reaches the exception below.
        if (viewType == 0) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.greetingdialog_header, parent, false);
            holder = new HeaderViewHolder(v1);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.greetings_dialog_row, parent, false);
            holder = new GreetingViewHolder(v);
        } else {
            throw new RuntimeException("there is no type that matches the type "
                    + viewType + " + make sure your using types correctly");
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final int id;
        // Recomputed from the position, so the cast below matches the holder class
        // onCreateViewHolder built for that type.
        final int type = getItemViewType(position);

        Log.e("---typeee---444-----------------", "--" + type);
        if (type == 1) {
            GreetingViewHolder vh = (GreetingViewHolder) holder;
            Log.e(vh.messageView.getText() + "---tree--------------------", "--" + ((Profile) greetings.get
                    (position)).getZip());
            // For greeting rows the zip holds the message text; the event title postfix is removed
            // and surrounding spaces trimmed before display.
            vh.messageView.setText(((Profile) greetings.get(position)).getZip().replace(com.renvofen.mmc.year2017.Global.EVENT_TITLE_POSTFIX, "").trim());
            // The signature, parsed as an int, becomes the view's id, so a greeting in group "1"
            // gets id 1; a non-numeric signature throws NumberFormatException here.
            vh.messageView.setId(Integer.parseInt(((Profile) greetings.get(position))
                    .getSignature()));
            // That id, the group number, is what each share listener later hands to getShareText,
            // so a greeting in group 2 shares the recent-birthday text.
            id = vh.messageView.getId();
            vh.mailButton.setOnClickListener(new EmailClickListener(this, id));
            vh.whatsappButton.setOnClickListener(new WhatsAppClickListener(this, id));
            vh.smsButton.setOnClickListener(new SmsClickListener(this, id));
            vh.messengerButton.setOnClickListener(new MessengerClickListener(this, id));
            vh.twitterButton.setOnClickListener(new TwitterClickListener(this, id));
            vh.greetingLayout.setOnClickListener(new ToggleClickListener(this, vh));

        } else if (type == 0) {
            HeaderViewHolder vh = (HeaderViewHolder) holder;
            // Headings pick their wording by the group number in the signature; a signature
            // outside 0 to 2 leaves the text from this recycled holder's previous bind.
            if (((Profile) greetings.get(position)).getSignature().equalsIgnoreCase(
                    "0")) {

                // Example: a heading "0" followed by three greetings with signature "0" shows 3,
                // since countGreetingsFor leaves out the heading itself.
                vh.countView.setText(countGreetingsFor("0")+" "+context.getResources().getString(R.string.today_greetingcounttxt));
                vh.headingView.setText("Today's ");

            } else if (((Profile) greetings.get(position)).getSignature()
                    .equalsIgnoreCase("1")) {

                if (countGreetingsFor("0") == 0) {
                    countGreetingsFor("1");
                }

                vh.closeButton.setVisibility(View.GONE);
                vh.countView.setText(countGreetingsFor("1")+" "+context.getResources().getString(R.string.tomarrow_birthdaycount1));
                vh.headingView.setText("Upcoming ");

            } else if (((Profile) greetings.get(position)).getSignature()
                    .equalsIgnoreCase("2")) {
                // Only when all three counts are zero is the button left as it was; every other
                // case sets it to GONE.
                if (countGreetingsFor("0") == 0 && countGreetingsFor("1") == 0) {
                    Log.e("=======444======", "visible");
                    if (countGreetingsFor("2") != 0) {
                        Log.e("=============", "visible");
                        vh.closeButton.setVisibility(View.GONE);
                    }
                } else {
                    Log.e("=="+countGreetingsFor("0")+
                            "==ggg===" + countGreetingsFor("1") + "======", "invisible");
                    vh.closeButton.setVisibility(View.GONE);
                }

                // Places the count between two resource strings, so it sits mid-sentence, unlike
                // the other headings where it leads.
                vh.countView.setText(context.getResources().getString(R.string.recent_birthdaycount1)+ " "+ countGreetingsFor("2")+" "+context.getResources().getString(R.string.recent_birthdaycount2));
                vh.headingView.setText("Recent ");

            }
            // Reattached on every bind, replacing the earlier listener, so a recycled header calls
            // the current DismissListener.
            vh.setDismissListener(dismissListener);


        }
    }

    /**
     * Maps a group number to its share text from the resources: 0 today, 1 tomorrow, 2 recent; any
     * other number returns the initial value unchanged.
     */
    CharSequence getShareText(int id) {

        String text = "";
        if (id == 0) {
            text = context.getResources().getString(R.string.today_birthday_share);
        } else if (id == 1) {
            text = context.getResources().getString(R.string.tommarrow_birthday_share);
        } else if (id == 2) {
            text = context.getResources().getString(R.string.recent_birthday_share);
        }
        return text;
    }

    public void shareViaWhatsApp(int id) {
        // Create the Intent from our Share action
        if (isPackageInstalled("com.whatsapp", context)) {

            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, getShareText(id));
            // Setting the package limits the chooser to WhatsApp's own activities.
            shareIntent.setPackage("com.whatsapp");
            // REORDER_TO_FRONT brings an already running target activity forward instead of
            // starting another instance.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            if (shareIntent != null) {
                context.startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        } else {
            Toast.makeText(context, "Please install Whatsapp", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks PackageManager for the package's info; NameNotFoundException means it is absent, so
     * found drops to false.
     */
    private static boolean isPackageInstalled(String packagename, Context context) {
        boolean found = true;
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;
    }

    public void shareViaSms(int id) {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);

        sendIntent.putExtra("sms_body", getShareText(id));
        // ACTION_VIEW with this MIME type targets the messaging app, and sms_body carries the
        // prefilled text; with no handler the catch shows a toast.
        sendIntent.setType("vnd.android-dir/mms-sms");
        try {
            context.startActivity(sendIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "Default message app not working", Toast.LENGTH_LONG).show();
        }
    }


    // Counts the items of a group, leaving out the group's heading row
    private int countGreetingsFor(String id) {
        // Counts every row whose signature equals id, heading included, since a heading carries
        // its group number as its signature too.
        int cnt = 0;
        for (int i = 0; i < greetings.size(); i++) {
            if (id.equals(((Profile) greetings.get(i)).getSignature())) {
                cnt++;
            }

        }
        Log.e("=====--------------------log==", String.valueOf(cnt));
        // Example: a heading plus two greetings in group 1 gives cnt 3, returned as 2; a group
        // with no rows stays 0 instead of going to -1.
        if (cnt != 0)
            cnt--;

        return cnt;
    }


    /**
     * Same lookup as isPackageInstalled, but an instance method so TwitterClickListener can call
     * it through the adapter.
     */
    boolean isAppInstalled(String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

}
