/*
 * Untitled dialog that lists greetings in a RecyclerView, or shows a no-data text when the list is
 * empty. The caller's list and id array go to a GreetingsAdapter together with a
 * GreetingDismissListener, so the adapter can close the dialog. The close icon closes it through
 * GreetingCloseListener. The list passed in must not be null, because onCreate calls size() on it.
 */
package com.renvofen.mmc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvofen.mmc.adapters.GreetingsAdapter;
import com.renvofen.mmc.export.DividerItemDecoration;
import com.renvofen.mmc.year2017.R;

import java.util.ArrayList;

/******************************************************
 * This class is used for the greeting dialog.
 ******************************************************/

public final class GreetingDialog extends Dialog {

	ImageView closeButton;
	private RecyclerView recyclerView = null;
	private GreetingsAdapter adapter = null;
	private LinearLayoutManager layoutManager = null;
	private TextView emptyText;
	private ArrayList greetings = new ArrayList();
	private int[] greetingIds = null;

	public GreetingDialog(final Context context, final ArrayList greetings, final int[] ids) {
		super(context);
		this.greetings = greetings;
		this.greetingIds = ids;
		// Colour 0 is fully transparent, so only the layout's own background is visible.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow();
		// FEATURE_NO_TITLE must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.greetingdialog);
		// The RecyclerView is only looked up and set up when there are greetings; with an empty
		// list it stays null and only the no-data text is shown. The adapter is built in both
		// cases.
		if(greetings.size() != 0){
		recyclerView = (RecyclerView) findViewById(R.id.greeting_recyclerview);}
		emptyText = (TextView) findViewById(R.id.txv_nodata);
		closeButton = (ImageView) findViewById(R.id.btn_gretting_close);
		closeButton.setOnClickListener(new GreetingCloseListener(this));
		adapter = new GreetingsAdapter(getContext(), greetings, greetingIds, new GreetingDismissListener(this));
		if (greetings.size() != 0) {
			layoutManager = new LinearLayoutManager(getContext());
			recyclerView.setLayoutManager(layoutManager);
			recyclerView.setAdapter(adapter);
			recyclerView.addItemDecoration(new DividerItemDecoration(getContext()));
			emptyText.setVisibility(View.GONE);
		} else {
			emptyText.setVisibility(View.VISIBLE);
		}

	}
}
