/*
 * Screen for listing and adding user categories. onStart applies the saved theme, sets the layout
 * and wires the help and back buttons. onResume chooses the ad footer from the purchase flag and
 * connectivity, fills the colour spinner, wires save and cancel, and rebuilds the category rows
 * from CategoryDao. Because setContentView runs in onStart, the views looked up in onResume belong
 * to the layout set there.
 */
package com.renvofen.mmc.organizer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.renvofen.mmc.AdViewLoader;
import com.renvofen.mmc.CalendarUtils;
import com.renvofen.mmc.adapters.CategoryColorAdapter;
import com.renvofen.mmc.almanac.CategoryDao;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.toast.Label;
import com.renvofen.mmc.toast.Layout2;
import com.renvofen.mmc.year2017.ManoramaCalendar;
import com.renvofen.mmc.year2017.R;

import java.util.ArrayList;

public class UserDefinedCategoryActivity extends Activity  {

	EditText categoryNameInput;
	Button saveButton;
	Button cancelButton;
	ArrayList categoryList;
	LinearLayout notesContainer;
	Spinner colorSpinner;
	int selectedColorIndex = 0;
	int pageIndex = 0;
	String pendingCategoryColor;
	String pendingCategoryName;
	Context activityContext;
	private int themeId;
	private int textColor;
	private ArrayList colorChoices;
	/**
	 * colorNames and colorValues pair up by index. The loop in onResume runs over
	 * colorNames.length, so colorValues must be at least as long.
	 */
	String[] colorNames = {"Select Color","Violet","Pink","Yellow","Grayish Green","Blue","Maroon","Yellowish Green","Brown","Orange","Soft Blue"};
	int[] colorValues = {0,-6585183,-544091,-344474,-7497610,-11499872,-4370834,-5525672,-5992566,-745853,-11171602};

	String categoryDraft ="";
	LinearLayout adFooterLayout;
	/**
	 * Set once in onCreate from the display metrics.
	 */
	float density;
	ImageButton helpButton;
	boolean inAppPurchased;
	AdView adView;

	// Shows the help overlay; the delete hint is only visible when there are more than five categories
	static void showHelpOverlay(UserDefinedCategoryActivity activity) {
		Dialog dialog = new Dialog(activity.activityContext, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.overlayhelp_userdefinedcategory);
		// The overlay variant with ad space is used only when there is no purchase and
		// CalendarUtils.popupFlag is true; otherwise the plain layout is used.
		if (!activity.inAppPurchased && CalendarUtils.popupFlag) {
			dialog.setContentView(R.layout.overlayhelp_userdefinedcategory_withadmob);
		} else {
			dialog.setContentView(R.layout.overlayhelp_userdefinedcategory);
		}
		RelativeLayout helpLayout = (RelativeLayout) dialog.findViewById(R.id.help_overlay_one_layout);
		helpLayout.findViewById(R.id.catViewEdithelp);
		ImageView deleteHelpImage = (ImageView) helpLayout.findViewById(R.id.catViewDeletehelp);
		// The delete hint stays invisible, though still taking its space, for five or fewer
		// categories. For example, six categories make it visible.
		if (activity.categoryList.size() <= 5) {
			deleteHelpImage.setVisibility(View.INVISIBLE);
		} else {
			deleteHelpImage.setVisibility(View.VISIBLE);
		}
		// Clicks on the overlay go to DialogDismissListener2, which receives both the activity and
		// the dialog.
		helpLayout.setOnClickListener(new DialogDismissListener2(activity, dialog));
		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before any content is set. setContentView runs later, in
		// onStart, so this order holds.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activityContext = this;
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		density = dm.density; //Screen density scaling factor

	}

	@Override
	protected void onStart() {
		super.onStart();
		AppPreferences appPreferences = new AppPreferences(this);
		themeId = appPreferences.getTheme();
		// The theme is applied before setContentView so that the inflated layout uses it.
		ThemeHelper.applyTheme(this, themeId);
		setContentView(R.layout.activity_usercategory);
		helpButton = (ImageButton) findViewById(R.id.helpshow_but);
		helpButton.setVisibility(View.VISIBLE);
		helpButton.setOnClickListener(new CategoryActionListener(this));
		ImageView img_back = (ImageView)findViewById(R.id.img_back);
		img_back.setOnClickListener(new NavigationBackListener(this));
	}



	@Override
	protected void onResume() {

		super.onResume();

		// After a return from the background, the ad counter is reset once and the flag is cleared
		// so that later resumes do not reset it again.
		if(ManoramaCalendar.inBackground)
		{
			CalendarUtils.store.resetAdCounter();
			ManoramaCalendar.inBackground=false;
		}

		adFooterLayout = (LinearLayout) this.findViewById(R.id.adview_footer_layout);
		SharedPreferences settings = getApplicationContext().getSharedPreferences("PREFERENCE", Activity.MODE_PRIVATE);
		// The purchase flag is reread on every resume, so a purchase takes effect at the next
		// resume.
		inAppPurchased = settings.getBoolean("INAPPPURCHASE", false);
		if(!inAppPurchased)
		{
			CalendarUtils.store.showAd(this);
			// CalendarUtils.popupFlag holds network availability; DhinaphalamListAdapter, for
			// example, sets it from the active network.
			if (CalendarUtils.popupFlag == true) 
			{
				adView = (AdView) findViewById(R.id.ad_view_bottom);

				AdViewLoader mAdViewLoader = new AdViewLoader();
				mAdViewLoader.loadAd(adView);
				adFooterLayout.setVisibility(View.VISIBLE);
				// Resource 0 clears any static placeholder image that an earlier offline resume
				// set.
				adFooterLayout.setBackgroundResource(0);
			} else {
				// When offline, any AdView loaded on an earlier resume is destroyed, and a static
				// image sized for tablet or phone fills the footer.
				if (adView != null) {
					adView.destroy();
				}
				if (CalendarUtils.isTablet(this.getApplicationContext())) {
					adFooterLayout.setBackgroundResource(R.drawable.static_add_image_tab);
				} else {
					adFooterLayout.setBackgroundResource(R.drawable.static_add_image_mob);
				}

			}
		}
		else
		{
			// Purchased users get no footer at all.
			adFooterLayout.setVisibility(View.GONE);
		}
		TypedValue tv = new TypedValue();
		// Resolves the same theme text colour attribute that DhinaphalamListAdapter uses, applied
		// to the name input and the category titles.
		this.getTheme().resolveAttribute(R.attr.namaskaramTableNormalText, tv, true);
		textColor = tv.data;
		categoryNameInput = (EditText) findViewById(R.id.et_categoryname);
		saveButton = (Button) findViewById(R.id.bt_catsave);
		cancelButton = (Button) findViewById(R.id.bt_catcancel);
		colorSpinner =  (Spinner)findViewById(R.id.spnr_categorycolorList);
		categoryNameInput.setTextColor(textColor);

		// The colour choices are rebuilt on every resume, one Label per colorNames entry.
		colorChoices = new ArrayList();
		for(int index = 0; index < colorNames.length; index++)
		{
			Label colorChoice =  new Label();
			colorChoice.setText(colorNames[index]);
			colorChoice.setCode(colorValues[index]);
			colorChoices.add(colorChoice);
		}

		CategoryColorAdapter colorAdapter = new CategoryColorAdapter(this, colorChoices);
		colorSpinner.setAdapter(colorAdapter);

		saveButton.setOnClickListener(new CategorySaveListener(this));

		cancelButton.setOnClickListener(new CategoryResetListener(this));

		// Runs last, after the views of the current layout have been looked up.
		refreshCategories();
	}


	@Override
	public void onPause () {
		super.onPause();
		// Clears the stored interstitial when the screen pauses.
		CalendarUtils.store.interstitialAd = null;
	}

	private void refreshCategories() {
		CategoryDao categoryDao = new CategoryDao();
		// getCategories may return null, which leaves the container empty.
		categoryList = categoryDao.getCategories(this);
		notesContainer = (LinearLayout) findViewById(R.id.linear_notes_details);
		// Clearing first keeps repeated resumes from duplicating rows.
		notesContainer.removeAllViews();
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(categoryList != null)
			if(categoryList.size()  > 0) {
				
				// All categories go into one detail row, which is added to notesContainer once,
				// after the loop.
				RelativeLayout perLabel = (RelativeLayout) inflater.inflate(R.layout.activity_category_detail_row,notesContainer, false);
				LinearLayout perContentContainer = (LinearLayout) perLabel.findViewById(R.id.content_container_ll);
				for(Object layoutObj: categoryList)
				{

					final Layout2 perContentPart = (Layout2) layoutObj;
					// Inflated without attaching; the row is added explicitly with addView below.
					RelativeLayout contentPartView = (RelativeLayout) inflater.inflate(R.layout.activity_category_contentpart, perContentContainer, false);

					TextView contentPartText = (TextView) contentPartView.findViewById(R.id.tv_category_title);
					contentPartText.setTextColor(textColor);
					contentPartText.setText(perContentPart.getLabel());
					View colorHolder = contentPartView.findViewById(R.id.view_cat_clr);
					// getOffset supplies the swatch's background colour.
					colorHolder.setBackgroundColor(perContentPart.getOffset());
					ImageView editImage = (ImageView) contentPartView.findViewById(R.id.iv_edit);
					ImageView deleteImage = (ImageView) contentPartView.findViewById(R.id.iv_delete);
					
					// The delete button is shown only for categories whose getLimit is 0.
					if(perContentPart.getLimit() != 0) {
						deleteImage.setVisibility(View.GONE);
					} else {
						deleteImage.setVisibility(View.VISIBLE);
					}
					perContentContainer.addView(contentPartView);
					// Each listener receives this activity and the row's own category, so edit and
					// delete act on that entry.
					editImage.setOnClickListener(new CategoryEditListener(this,perContentPart));
					deleteImage.setOnClickListener(new CategoryDeleteListener(this,perContentPart));
				}
				notesContainer.addView(perLabel);
			}
	}
}
