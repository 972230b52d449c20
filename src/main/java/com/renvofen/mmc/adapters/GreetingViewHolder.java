/*
 * Looks up the views of one greeting row once, when the holder is created. GreetingsAdapter's
 * onBindViewHolder can then fill the message text and attach the share and toggle listeners
 * without searching the layout again. Each cast assumes the greetings_dialog_row layout uses the
 * matching view class for that id.
 */
package com.renvofen.mmc.adapters;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvofen.mmc.year2017.R;

public final class GreetingViewHolder extends RecyclerView.ViewHolder {
    TextView messageView = null;
    LinearLayout shareLayout = null;
    CardView cardView = null;
    ImageView shareButton = null;
    ImageView whatsappButton = null;
    ImageView mailButton = null;
    ImageView smsButton = null;
    ImageView messengerButton = null;
    ImageView twitterButton = null;


    /**
     * Tapping this layout shows or hides shareLayout through ToggleClickListener.
     */
    LinearLayout greetingLayout = null;

    public GreetingViewHolder(View itemView) {
        super(itemView);
        messageView = (TextView) itemView.findViewById(R.id.txv_bdaymsg);
        shareLayout = (LinearLayout) itemView.findViewById(R.id.sharelayout);
        cardView = (CardView) itemView.findViewById(R.id.greeting_layout);
        shareButton = (ImageView) itemView.findViewById(R.id.btn_share);
        mailButton = (ImageView) itemView.findViewById(R.id.mail);
        smsButton = (ImageView) itemView.findViewById(R.id.sms);
        whatsappButton = (ImageView) itemView.findViewById(R.id.whatsapp);
        messengerButton = (ImageView) itemView.findViewById(R.id.messnger);
        twitterButton = (ImageView) itemView.findViewById(R.id.twitter);
        greetingLayout = (LinearLayout) itemView.findViewById(R.id.layout_greetings);
    }


}
