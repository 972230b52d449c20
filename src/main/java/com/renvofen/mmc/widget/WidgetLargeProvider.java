/*
 * Loads one day's almanac record through CalendarLoader into a static field and draws each text
 * element of the widget_large layout into its own bitmap, using a font bundled in the app's
 * assets. Both onReceive and onUpdate reload the record first and then call createWidgetBitmap
 * once per image view. That method reads the static record and writes the static bitmap field, so
 * the load must come before any rendering and the renders must run one after another. Each
 * finished view set is pushed to AppWidgetManager with a tap action that opens the Splash
 * activity. onEnabled runs the settings initializer when the first instance of the widget is
 * added.
 */
package com.renvofen.mmc.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.renvofen.mmc.Splash;
import com.renvofen.mmc.settings.SettingsInitializer;
import com.renvofen.mmc.widget.calendar.CalendarDay;
import com.renvofen.mmc.widget.calendar.CalendarLoader;
import com.renvofen.mmc.year2017.R;

import java.util.Calendar;

public class WidgetLargeProvider extends AppWidgetProvider {
	/**
	 * Day record shared by both update paths and by createWidgetBitmap. It is replaced on every
	 * onReceive and onUpdate. When the loader returns null, neither path builds or pushes any
	 * views, so the previously shown views stay on screen.
	 */
	private static CalendarDay almanac;
	/**
	 * Each known id in createWidgetBitmap assigns a newly created bitmap here, and the method
	 * returns this field. Its result is therefore whatever bitmap was assigned last, which can
	 * come from an earlier call.
	 */
	private static Bitmap bitmap;

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		new RemoteViews(context.getPackageName(), R.layout.widget_large);
		// Settings are initialized when the first instance of this widget is added to the home
		// screen.
		SettingsInitializer initializer = new SettingsInitializer(context);
		initializer.initialize();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The base class first dispatches update, enable and delete broadcasts to the matching
		// callbacks. On an update broadcast, onUpdate has therefore already drawn when the code
		// below draws again.
		super.onReceive(context, intent);

		CalendarLoader loader = new CalendarLoader();
		// The day is reloaded on every broadcast, so the widget follows whatever the loader
		// returns now. A null result skips the whole update.
		almanac = loader.loadDay(context);
		if (almanac != null) {
			// The views are pushed by provider component, so every placed instance receives the
			// same views.
			ComponentName cn = new ComponentName(context,
					WidgetLargeProvider.class);
			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.widget_large);

			// Each element is rendered into its own bitmap in turn. The renders share the static
			// record and bitmap fields, so these calls must stay sequential and after the load
			// above.
			views.setImageViewBitmap(R.id.imgMalMonthYear,
					createWidgetBitmap(context, R.id.imgMalMonthYear));
			views.setImageViewBitmap(R.id.imgDate,
					createWidgetBitmap(context, R.id.imgDate));
			views.setImageViewBitmap(R.id.imgDay,
					createWidgetBitmap(context, R.id.imgDay));
			views.setImageViewBitmap(R.id.imgMonth,
					createWidgetBitmap(context, R.id.imgMonth));
			views.setImageViewBitmap(R.id.imgYear,
					createWidgetBitmap(context, R.id.imgYear));
			views.setImageViewBitmap(R.id.imgSpecial,
					createWidgetBitmap(context, R.id.imgSpecial));

			views.setImageViewBitmap(R.id.imgRahu,
					createWidgetBitmap(context, R.id.imgRahu));
			views.setImageViewBitmap(R.id.imgGulikan,
					createWidgetBitmap(context, R.id.imgGulikan));
			views.setImageViewBitmap(R.id.imgRahuTime,
					createWidgetBitmap(context, R.id.imgRahuTime));
			views.setImageViewBitmap(R.id.imgGuliTime,
					createWidgetBitmap(context, R.id.imgGuliTime));
			views.setImageViewBitmap(R.id.imgGuliTime,
					createWidgetBitmap(context, R.id.imgGuliTime));
			views.setImageViewBitmap(R.id.imgGuliTime,
					createWidgetBitmap(context, R.id.imgGuliTime));
			views.setImageViewBitmap(R.id.imgMalayalam,
					createWidgetBitmap(context, R.id.imgMalayalam));
			views.setImageViewBitmap(R.id.imgNaal,
					createWidgetBitmap(context, R.id.imgNaal));
			views.setImageViewBitmap(R.id.imgThidhi,
					createWidgetBitmap(context, R.id.imgThidhi));
			// The second nakshatra and star images are set only when the record has them.
			// Otherwise those image views keep whatever the layout defines.
			if (almanac.getNakshatra2() != null) {
				views.setImageViewBitmap(R.id.imgNaal2,
						createWidgetBitmap(context, R.id.imgNaal2));
			}
			if (almanac.getStar2() != null) {
				views.setImageViewBitmap(R.id.imgThidhi2,
						createWidgetBitmap(context, R.id.imgThidhi2));
			}
			// Tapping the widget root opens Splash. Request code 1 with FLAG_CANCEL_CURRENT
			// cancels an existing pending intent with the same request code and intent, then
			// creates this one.
			Intent i = new Intent(context, Splash.class);
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 1,
					i, PendingIntent.FLAG_CANCEL_CURRENT);
			views.setOnClickPendingIntent(R.id.ll_widget_large, pendingIntent);
			AppWidgetManager.getInstance(context).updateAppWidget(cn, views);

		}

	}

	// Renders one widget element as a bitmap; the result is also kept in a static field.
	private static Bitmap createWidgetBitmap(Context context, int id) {
		// Every size here is in dp and is converted to pixels with the display density. For
		// example, the 90x20dp defaults become 180x40px at density 2.0. The 8dp space becomes 16px
		// and serves as the baseline inset from the bottom edge.
		Resources resources = context.getResources();
		float space = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
				resources.getDisplayMetrics());
		int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90,
				resources.getDisplayMetrics());
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
				resources.getDisplayMetrics());
		// Added in pixels to the text size. Only the month-year case sets it above zero, which
		// makes its 25dp text 2px larger.
		int padding = 0;

		// All drawing depends on the loaded day, which the callers load before calling.
		if (almanac != null) {

			// p draws the almanac text in white with the bundled font, centered. p1 keeps the
			// default typeface and draws only the two time ranges.
			TextPaint p = new TextPaint();
			// The typeface is loaded from assets on every call, once per element.
			Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Manorama.otf");
			p.setAntiAlias(true);
			p.setSubpixelText(true);
			p.setTypeface(tf);
			p.setStyle(Paint.Style.FILL);
			p.setColor(Color.WHITE);
			// With CENTER alignment, the x given to drawText is the middle of the text, so width /
			// 2 centers it. The y is the baseline, so height - space leaves 8dp below it for
			// descenders.
			p.setTextAlign(Paint.Align.CENTER);

			TextPaint p1 = new TextPaint();
			p1.setAntiAlias(true);
			p1.setSubpixelText(true);
			p1.setStyle(Paint.Style.FILL);
			p1.setColor(Color.WHITE);
			p1.setTextAlign(Paint.Align.CENTER);

			// Used only by the weekday case.
			Calendar calendar = Calendar.getInstance();
			// Each case sets its own bitmap size and text size, creates the bitmap and then draws
			// a single string or block of text into it.
			switch (id) {
				case R.id.imgMalMonthYear:
					padding = 2;
					width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150,
							resources.getDisplayMetrics());
					height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
							resources.getDisplayMetrics());
					bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
					Canvas c = new Canvas(bitmap);
					float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25,
							resources.getDisplayMetrics());
					p.setTextSize(size + padding);
					c.drawText(almanac.getMalMonth(), width / 2, height - space, p);
					break;
				case R.id.imgDate:
					padding = 0;
					width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 85,
							resources.getDisplayMetrics());
					height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
							resources.getDisplayMetrics());
					bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
					c = new Canvas(bitmap);
					size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110,
							resources.getDisplayMetrics());
					p.setTextSize(size + padding);
					c.drawText(almanac.getEngDate(), width / 2, height - space, p);
					break;
				case R.id.imgDay:
					padding = 0;
					width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
							resources.getDisplayMetrics());
					height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35,
							resources.getDisplayMetrics());
					bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
					c = new Canvas(bitmap);
					size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25,
							resources.getDisplayMetrics());
					p.setTextSize(size + padding);
					// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one
					// gives an index from 0 to 6. For example, Wednesday is 4, which gives label
					// index 3.
					c.drawText(almanac.getLabel((calendar.get(Calendar.DAY_OF_WEEK) - 1)), width / 2,
							height - space, p);
					break;
				case R.id.imgMonth:
					padding = 0;
					width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90,
							resources.getDisplayMetrics());
					height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
							resources.getDisplayMetrics());
					bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
					c = new Canvas(bitmap);
					size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
							resources.getDisplayMetrics());
					p.setTextSize(size + padding);
					c.drawText(almanac.getEngMonth(), width / 2, height - space, p);
					break;
				case R.id.imgYear:
					padding = 0;
					width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
							resources.getDisplayMetrics());
					height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
							resources.getDisplayMetrics());
					bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
					c = new Canvas(bitmap);
					size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28,
							resources.getDisplayMetrics());
					p.setTextSize(size + padding);
					// This baseline sits at height - padding rather than height - space. Since
					// padding is 0 here, the baseline falls on the bottom edge.
					c.drawText(almanac.getEngYear(), width / 2, height - padding, p);
					break;
				case R.id.imgMalayalam:
					padding = 0;
					width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
							resources.getDisplayMetrics());
					height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
							resources.getDisplayMetrics());
					bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
					c = new Canvas(bitmap);
					size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
							resources.getDisplayMetrics());
					// The red color goes only on this call's p. A new paint is made on each call,
					// so other elements stay white.
					p.setColor(context.getResources().getColor(R.color.red_background));
					p.setTextSize(size + padding);
					// The baseline inset here is 16 raw pixels and is not converted from dp.
					c.drawText(almanac.getMalDate(), width / 2, height - 16, p);
					break;
				case R.id.imgNaal:
					padding = 0;
					width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90,
							resources.getDisplayMetrics());
					height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
							resources.getDisplayMetrics());
					bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
					c = new Canvas(bitmap);
					size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
							resources.getDisplayMetrics());
					p.setTextSize(size + padding);
					c.drawText(almanac.getNakshatra1(), width / 2, height - space, p);
					break;
				// Callers request this id only when getNakshatra2 returns non-null.
				case R.id.imgNaal2:
					padding = 0;
					width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90,
							resources.getDisplayMetrics());
					height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
							resources.getDisplayMetrics());
					bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
					c = new Canvas(bitmap);
					size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
							resources.getDisplayMetrics());
					p.setTextSize(size + padding);
					c.drawText(almanac.getNakshatra2(), width / 2, height - space, p);
					break;
				case R.id.imgThidhi:
					padding = 0;
					width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90,
							resources.getDisplayMetrics());
					height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
							resources.getDisplayMetrics());
					bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
					c = new Canvas(bitmap);
					size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
							resources.getDisplayMetrics());
					p.setTextSize(size + padding);
					c.drawText(almanac.getStar1(), width / 2, height - space, p);
					break;
				// Callers request this id only when getStar2 returns non-null.
				case R.id.imgThidhi2:
					padding = 0;
					width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90,
							resources.getDisplayMetrics());
					height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
							resources.getDisplayMetrics());
					bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
					c = new Canvas(bitmap);
					size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
							resources.getDisplayMetrics());
					p.setTextSize(size + padding);
					c.drawText(almanac.getStar2(), width / 2, height - space, p);
					break;
				case R.id.imgSpecial:
					padding = 0;
					// Each comma-separated heading is drawn as its own wrapped block. An empty
					// heading string splits into one empty entry, which counts as one line and
					// gives (1 + 2) * 20 + 24 = 84dp of height.
					String[] str = almanac.getSpecialHead().split(",");
					width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150,
							resources.getDisplayMetrics());
					// Height in dp is 20dp per wrapped line of every entry plus two spare lines and
					// 24dp. For example, 3 one-line entries give (3 + 2) * 20 + 24 = 124dp, or 248px
					// at density 2.0. Entries skipped below as blank still count as one line.
					size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
							resources.getDisplayMetrics());
					// Size and alignment are set before measuring, so the StaticLayout line counts
					// here match the drawing pass below.
					p.setTextSize(size + padding);
					p.setTextAlign(Paint.Align.LEFT);
					int lineTotal = 0;
					for (String s : str) {
						// Both passes strip hyphens and trim in the same way, so the measured text
						// equals the drawn text.
						s = s.replaceAll("-", "").trim();
						// Wraps at the bitmap width with a 0.8 line-spacing multiplier, no extra
						// spacing and no font padding.
						lineTotal += s.equals("") ? 1 : new StaticLayout("D " + s, p, width,
								Layout.Alignment.ALIGN_NORMAL, 0.8f, 0, false).getLineCount();
					}
					double headingHeight = ((lineTotal + 2) * 20 + 24);
					height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) headingHeight,
							resources.getDisplayMetrics());
					bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
					c = new Canvas(bitmap);
					size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
							resources.getDisplayMetrics());
					p.setTextSize(size + padding);
					p.setTextAlign(Paint.Align.LEFT);
					// Special headings are drawn in orange.
					p.setColor(Color.parseColor("#ff6600"));
					StaticLayout staticLayout;
					for (String s : str) {
						// There is no matching restore, so each translate below stays in effect
						// and each entry starts below the previous one.
						c.save();
						s = s.replaceAll("-", "").trim();
						if (!s.equals("")) {
							s = "D "+s;
							staticLayout = new StaticLayout(s, p, width, Layout.Alignment.ALIGN_NORMAL, 0.8f, 0, false);
							System.out.println(staticLayout.getLineCount());
							staticLayout.draw(c);
							// Steps down by the entry's line count times the 20dp text size. For
							// example, a two-line entry moves the next one down by 40dp.
							c.translate(0, staticLayout.getLineCount() * size);
						}
					}
					p.setTextAlign(Paint.Align.CENTER);
					break;
				case R.id.imgRahu:
					padding = 0;
					width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
							resources.getDisplayMetrics());
					height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
							resources.getDisplayMetrics());
					bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
					c = new Canvas(bitmap);
					size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
							resources.getDisplayMetrics());
					p.setTextSize(size + padding);
					// The label is a fixed literal drawn left-aligned 8px from the left edge in
					// the bundled font.
					p.setTextAlign(Paint.Align.LEFT);
					c.drawText("\u00f8\u00de\u00d9\u00f3", 8, height - space, p);
					p.setTextAlign(Paint.Align.CENTER);
					break;
				case R.id.imgGulikan:
					padding = 0;
					width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
							resources.getDisplayMetrics());
					height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
							resources.getDisplayMetrics());
					bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
					c = new Canvas(bitmap);
					size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
							resources.getDisplayMetrics());
					p.setTextSize(size + padding);
					// Same layout as the Rahu label, in a wider 70dp bitmap.
					p.setTextAlign(Paint.Align.LEFT);
					c.drawText("\u00b7\u00e1{\u00df\u00b5X", 8, height - space, p);
					p.setTextAlign(Paint.Align.CENTER);
					break;
				case R.id.imgRahuTime:
					padding = 0;
					width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150,
							resources.getDisplayMetrics());
					height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22,
							resources.getDisplayMetrics());
					bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
					c = new Canvas(bitmap);
					// Time ranges use p1 at 16dp, centered in a 150x22dp bitmap.
					size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
							resources.getDisplayMetrics());
					p1.setTextSize(size + padding);
					c.drawText(almanac.getRaahuTime(), width / 2, height - space, p1);
					break;
				case R.id.imgGuliTime:
					padding = 0;
					width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150,
							resources.getDisplayMetrics());
					height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22,
							resources.getDisplayMetrics());
					bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
					c = new Canvas(bitmap);
					size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
							resources.getDisplayMetrics());
					p1.setTextSize(size + padding);
					c.drawText(almanac.getGuliTime(), width / 2, height - space, p1);
					break;
				// Any other id draws nothing and leaves the static bitmap as it was.
				default:
					break;
			}



		}else{
			TextPaint p = new TextPaint();			
			p.setTextAlign(Paint.Align.LEFT);
			p.setColor(Color.WHITE);
			p.setTextSize(15);
			float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
					resources.getDisplayMetrics());
			
			width=width-15;
			StaticLayout layout= new StaticLayout("Data will be available only after first launch !",p,width,Layout.Alignment.ALIGN_NORMAL,0.8f,0, false);
		}
		// When the id has no case, or no day is loaded, this returns the bitmap from the previous
		// call, or null if no bitmap has been made yet.
		return bitmap;
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		ComponentName cn = new ComponentName(context,
				WidgetLargeProvider.class);
		// Loads the day once for all instances. A null result skips the update.
		CalendarLoader loader = new CalendarLoader();
		almanac = loader.loadDay(context);
		if (almanac != null) {
			Intent i = new Intent(context, Splash.class);
			// A single pending intent, made the same way as in onReceive, is shared by every
			// instance.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 1,
					i, PendingIntent.FLAG_CANCEL_CURRENT);

			// Ids come from the manager for the whole component rather than from the appWidgetIds
			// argument, so each call refreshes every placed instance.
			for (int i2 : appWidgetManager.getAppWidgetIds(cn)) {
				// A new RemoteViews is built for each instance, so every element is rendered again
				// for each one.
				RemoteViews views = new RemoteViews(context.getPackageName(),
						R.layout.widget_large);

				views.setImageViewBitmap(R.id.imgDate,
						createWidgetBitmap(context, R.id.imgDate));
				views.setImageViewBitmap(R.id.imgDay,
						createWidgetBitmap(context, R.id.imgDay));
				views.setImageViewBitmap(R.id.imgMonth,
						createWidgetBitmap(context, R.id.imgMonth));
				views.setImageViewBitmap(R.id.imgYear,
						createWidgetBitmap(context, R.id.imgYear));
				views.setImageViewBitmap(R.id.imgSpecial,
						createWidgetBitmap(context, R.id.imgSpecial));

				views.setImageViewBitmap(R.id.imgRahu,
						createWidgetBitmap(context, R.id.imgRahu));
				views.setImageViewBitmap(R.id.imgGulikan,
						createWidgetBitmap(context, R.id.imgGulikan));
				views.setImageViewBitmap(R.id.imgRahuTime,
						createWidgetBitmap(context, R.id.imgRahuTime));
				views.setImageViewBitmap(R.id.imgGuliTime,
						createWidgetBitmap(context, R.id.imgGuliTime));
				views.setImageViewBitmap(R.id.imgGuliTime,
						createWidgetBitmap(context, R.id.imgGuliTime));
				views.setImageViewBitmap(R.id.imgGuliTime,
						createWidgetBitmap(context, R.id.imgGuliTime));

				views.setImageViewBitmap(R.id.imgMalayalam,
						createWidgetBitmap(context, R.id.imgMalayalam));
				views.setImageViewBitmap(R.id.imgNaal,
						createWidgetBitmap(context, R.id.imgNaal));
				views.setImageViewBitmap(R.id.imgThidhi,
						createWidgetBitmap(context, R.id.imgThidhi));
				// Set only when the record has a second nakshatra, as in onReceive.
				if (almanac.getNakshatra2() != null) {
					views.setImageViewBitmap(R.id.imgNaal2,
							createWidgetBitmap(context, R.id.imgNaal2));
				}
				if (almanac.getStar2() != null) {
					views.setImageViewBitmap(R.id.imgThidhi2,
							createWidgetBitmap(context, R.id.imgThidhi2));
				}

				views.setOnClickPendingIntent(R.id.ll_widget_large,
						pendingIntent);
				// Pushes the views to this one instance by id.
				appWidgetManager.updateAppWidget(i2, views);
			}
		}
	}
}
