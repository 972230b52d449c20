/*
 * Renders calendar text into bitmaps and pushes them to the instances of a home-screen app widget.
 * Both onReceive and onUpdate first load the current day into the shared static calendarInfo
 * through CalendarLoader, then call renderBitmap once per image view; renderBitmap reads that
 * field, so the load must come first. Each render draws one string, chosen by the view id, centred
 * on a new bitmap sized in density-independent pixels, and stores it in the static bitmap field
 * before returning it. The views are collected in a RemoteViews, given a tap action that opens
 * Splash, and handed to AppWidgetManager.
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

public class WidgetSmallProvider extends AppWidgetProvider {

    /**
     * Holds the bitmap most recently created by renderBitmap. Each call assigns a new Bitmap here
     * and returns it, so bitmaps already passed to setImageViewBitmap are not changed by later
     * calls. Being static, it is shared by every provider instance in the process.
     */
    private static Bitmap bitmap;
    /**
     * The day last loaded by onReceive or onUpdate. It is null when CalendarLoader returned
     * nothing, and in that case neither method touches the widget. renderBitmap reads it directly
     * rather than taking it as a parameter.
     */
    private static CalendarDay calendarInfo;

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        RemoteViews smallWidgetView = new RemoteViews(context.getPackageName(), R.layout.widget_small);

        // Runs the settings initializer when the first instance of this widget is placed; drawing
        // is left to onUpdate and onReceive.
        SettingsInitializer si = new SettingsInitializer(context);
        si.initialize();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive dispatches the standard widget broadcasts to the matching callbacks. On
        // an update broadcast, onUpdate therefore runs first, and this method then loads and
        // renders again.
        super.onReceive(context, intent);

        // The day is reloaded on every broadcast this provider receives, replacing calendarInfo. A
        // null result skips the whole update.
        CalendarLoader loader = new CalendarLoader();
        calendarInfo = loader.loadDay(context);
        if (calendarInfo != null) {

            // Updating by ComponentName applies the same views to every instance of this provider
            // at once, unlike onUpdate, which sets them per id.
            ComponentName small_widget = new ComponentName(context, WidgetSmallProvider.class);
            RemoteViews smallWidgetView = new RemoteViews(context.getPackageName(), R.layout.widget_small);

            // Five image views are rendered here, including the combined Malayalam date line that
            // onUpdate does not draw. Each call overwrites the static field but returns its own
            // new Bitmap.
            smallWidgetView.setImageViewBitmap(R.id.imgMalDate, renderBitmap(context, R.id.imgMalDate));
            smallWidgetView.setImageViewBitmap(R.id.imgDate, renderBitmap(context, R.id.imgDate));
            smallWidgetView.setImageViewBitmap(R.id.imgDay, renderBitmap(context, R.id.imgDay));
            smallWidgetView.setImageViewBitmap(R.id.imgMonth, renderBitmap(context, R.id.imgMonth));
            smallWidgetView.setImageViewBitmap(R.id.imgYear, renderBitmap(context, R.id.imgYear));


            // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent
            // and creates a new one. Each update therefore installs a fresh intent that launches
            // Splash when the widget's root layout is tapped.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, Splash.class), PendingIntent.FLAG_CANCEL_CURRENT);
            smallWidgetView.setOnClickPendingIntent(R.id.ll_widget_small, pendingIntent);

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            appWidgetManager.updateAppWidget(small_widget, smallWidgetView);
        }
    }

    /**
     * Draws the text for one widget image view, chosen by its view id, and returns the result.
     * Every size is a dp value turned into pixels by multiplying by the display density, and the
     * int casts truncate. For example, at density 2.0 the margin is 16 px and the date bitmap is
     * 170 by 120 px. Drawing reads calendarInfo, so the caller must set it first.
     */
    private static Bitmap renderBitmap(Context context, int element) {
        Resources res = context.getResources();
        // The margin keeps the baseline above the bitmap's bottom edge, so parts of glyphs below
        // the baseline stay inside the image.
        float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, res.getDisplayMetrics());

        int maxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, res.getDisplayMetrics());

        int maxTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, res.getDisplayMetrics());

        if (calendarInfo != null) {

            // paint carries the font loaded from the assets folder and draws most labels.
            // textPaint keeps the default typeface and draws only the two time strings.
            TextPaint paint = new TextPaint();

            TextPaint textPaint = new TextPaint();

            Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/Manorama.otf");
            paint.setAntiAlias(true);
            paint.setSubpixelText(true);
            paint.setTypeface(face);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            // With CENTER alignment, the x passed to drawText is the middle of the text, so each
            // case passes width / 2. The y value is the baseline.
            paint.setTextAlign(Paint.Align.CENTER);

            textPaint.setAntiAlias(true);
            textPaint.setSubpixelText(true);

            textPaint.setStyle(Paint.Style.FILL);

            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);


            // The current device date, used only for the weekday label.
            Calendar calendar = Calendar.getInstance();


            // Each case creates a new ARGB_8888 bitmap of its own size, sets a text size and draws
            // one string. An id that matches no case draws nothing and returns whatever the bitmap
            // field already held, which is null before the first render.
            switch (element) {
                case R.id.imgDate:
                    int imgDateHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, res.getDisplayMetrics());
                    int imgDateWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 85, res.getDisplayMetrics());
                    bitmap = Bitmap.createBitmap(imgDateWidth, imgDateHeight, Bitmap.Config.ARGB_8888);
                    Canvas imgDateCanvas = new Canvas(bitmap);

                    // The baseline sits margin pixels above the bottom edge; at density 2.0 that
                    // is 120 − 16 = 104 px.
                    float dotY = imgDateHeight - margin;
                    paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, res.getDisplayMetrics()));
                    imgDateCanvas.drawText(calendarInfo.getEngDate(), imgDateWidth / 2, dotY, paint);
                    break;
                case R.id.imgDay:
                    int imgDayHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, res.getDisplayMetrics());
                    int imgDayWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, res.getDisplayMetrics());
                    bitmap = Bitmap.createBitmap(imgDayWidth, imgDayHeight, Bitmap.Config.ARGB_8888);
                    Canvas imgDayCanvas = new Canvas(bitmap);

                    dotY = imgDayHeight - margin;

                    paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, res.getDisplayMetrics()));

                    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives
                    // indexes 0 to 6. A Wednesday (4) asks for label 3.
                    imgDayCanvas.drawText(calendarInfo.getLabel(calendar.get(Calendar.DAY_OF_WEEK) - 1), imgDayWidth / 2, dotY, paint);
                    break;
                case R.id.imgMonth:
                    int imgMonthWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, res.getDisplayMetrics());
                    int imgMonthHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, res.getDisplayMetrics());
                    bitmap = Bitmap.createBitmap(imgMonthWidth, imgMonthHeight, Bitmap.Config.ARGB_8888);
                    Canvas imgMonthCanvas = new Canvas(bitmap);

                    dotY = imgMonthHeight - margin;

                    paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, res.getDisplayMetrics()));
                    imgMonthCanvas.drawText(calendarInfo.getEngMonth(), imgMonthWidth / 2, dotY, paint);
                    break;
                case R.id.imgYear:

                    int imgYearWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, res.getDisplayMetrics());
                    int imgYearHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, res.getDisplayMetrics());
                    bitmap = Bitmap.createBitmap(imgYearWidth, imgYearHeight, Bitmap.Config.ARGB_8888);
                    Canvas imgYearCanvas = new Canvas(bitmap);

                    // Unlike the other cases, the baseline is the bottom edge itself, with no
                    // margin above it.
                    dotY = imgYearHeight;

                    paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, res.getDisplayMetrics()));
                    imgYearCanvas.drawText(calendarInfo.getEngYear(), imgYearWidth / 2, dotY, paint);
                    break;
                case R.id.imgMalayalam:
                    int imgMalayalamWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, res.getDisplayMetrics());
                    int imgMalayalamHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, res.getDisplayMetrics());
                    bitmap = Bitmap.createBitmap(imgMalayalamWidth, imgMalayalamHeight, Bitmap.Config.ARGB_8888);
                    Canvas imgMalayalamCanvas = new Canvas(bitmap);

                    dotY = imgMalayalamHeight - margin;
                    // An opaque ARGB colour. It replaces the white set above only for this call,
                    // since paint is created anew each time.
                    int color = 0xFF900000;
                    paint.setColor(color);
                    paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, res.getDisplayMetrics()));
                    imgMalayalamCanvas.drawText(calendarInfo.getMalDate(), imgMalayalamWidth / 2, dotY, paint);
                    break;
                case R.id.imgNaal:


                    int imgNaalWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, res.getDisplayMetrics());
                    int imgNaalHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, res.getDisplayMetrics());
                    bitmap = Bitmap.createBitmap(imgNaalWidth, imgNaalHeight, Bitmap.Config.ARGB_8888);
                    Canvas imgNaalCanvas = new Canvas(bitmap);

                    dotY = imgNaalHeight - margin;

                    paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, res.getDisplayMetrics()));
                    // The two imgNaal views draw getNakshatra1 and getNakshatra2, each on a 90 by
                    // 20 dp bitmap at 20 dp text.
                    imgNaalCanvas.drawText(calendarInfo.getNakshatra1(), imgNaalWidth / 2, dotY, paint);
                    break;
                case R.id.imgNaal2:


                    int imgNaal2Width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, res.getDisplayMetrics());
                    int imgNaal2Height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, res.getDisplayMetrics());
                    bitmap = Bitmap.createBitmap(imgNaal2Width, imgNaal2Height, Bitmap.Config.ARGB_8888);
                    Canvas imgNaal2Canvas = new Canvas(bitmap);

                    dotY = imgNaal2Height - margin;

                    paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, res.getDisplayMetrics()));
                    imgNaal2Canvas.drawText(calendarInfo.getNakshatra2(), imgNaal2Width / 2, dotY, paint);
                    break;
                case R.id.imgThidhi:

                    int imgThidhiWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, res.getDisplayMetrics());
                    int imgThidhiHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, res.getDisplayMetrics());
                    bitmap = Bitmap.createBitmap(imgThidhiWidth, imgThidhiHeight, Bitmap.Config.ARGB_8888);
                    Canvas imgThidhiCanvas = new Canvas(bitmap);

                    dotY = imgThidhiHeight - margin;

                    paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, res.getDisplayMetrics()));
                    // The two imgThidhi views draw getStar1 and getStar2 from calendarInfo, with
                    // the same sizes as the imgNaal views.
                    imgThidhiCanvas.drawText(calendarInfo.getStar1(), imgThidhiWidth / 2, dotY, paint);
                    break;
                case R.id.imgThidhi2:

                    int imgThidhi2Width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, res.getDisplayMetrics());
                    int imgThidhi2Height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, res.getDisplayMetrics());
                    bitmap = Bitmap.createBitmap(imgThidhi2Width, imgThidhi2Height, Bitmap.Config.ARGB_8888);
                    Canvas imgThidhi2Canvas = new Canvas(bitmap);

                    dotY = imgThidhi2Height - margin;

                    paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, res.getDisplayMetrics()));
                    imgThidhi2Canvas.drawText(calendarInfo.getStar2(), imgThidhi2Width / 2, dotY, paint);
                    break;


                case R.id.imgSpecial:
                    String special = calendarInfo.getSpecialHead();
                    // Entries are separated by commas, and split drops trailing empty entries, so
                    // "A,B," gives two lines.
                    String[] specials = special.split(",");

                    int imgSpecialWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, res.getDisplayMetrics());
                    // The height grows by 20 dp per entry. For example, two entries at density 2.0
                    // make a 180 by 80 px bitmap.
                    int imgSpecialHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (20 * specials.length), res.getDisplayMetrics());
                    bitmap = Bitmap.createBitmap(imgSpecialWidth, imgSpecialHeight, Bitmap.Config.ARGB_8888);
                    Canvas imgSpecialCanvas = new Canvas(bitmap);


                    paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, res.getDisplayMetrics()));

                    // i counts the lines drawn so far. For the second entry at density 2.0, the
                    // baseline is 80 − 16 = 64 px.
                    int i = 0;
                    for (String sDay : specials) {
                        // Each entry gets a 20dp line, with its baseline a margin above the line's
                        // bottom edge.
                        dotY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20 * (i + 1), res.getDisplayMetrics()) - margin;
                        imgSpecialCanvas.drawText(sDay, imgSpecialWidth / 2, dotY, paint);
                        i++;
                    }


                    break;

                case R.id.imgRahu:
                    int imgRahuWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, res.getDisplayMetrics());
                    int imgRahuHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, res.getDisplayMetrics());
                    bitmap = Bitmap.createBitmap(imgRahuWidth, imgRahuHeight, Bitmap.Config.ARGB_8888);
                    Canvas imgRahuCanvas = new Canvas(bitmap);

                    dotY = imgRahuHeight - margin;

                    paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, res.getDisplayMetrics()));
                    // A fixed label drawn in the asset font rather than taken from calendarInfo.
                    imgRahuCanvas.drawText("\u00f8\u00de\u00d9\u00f3", imgRahuWidth / 2, dotY, paint);
                    break;
                case R.id.imgRahuTime:

                    int imgRahuTimeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, res.getDisplayMetrics());
                    int imgRahuTimeHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, res.getDisplayMetrics());
                    bitmap = Bitmap.createBitmap(imgRahuTimeWidth, imgRahuTimeHeight, Bitmap.Config.ARGB_8888);
                    Canvas imgRahuTimeCanvas = new Canvas(bitmap);

                    dotY = imgRahuTimeHeight - margin;

                    // Time strings use textPaint at 16 dp in a 150 dp-wide bitmap. At density 2.0
                    // that is a 300 by 44 px bitmap with the baseline at 28 px.
                    textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, res.getDisplayMetrics()));
                    imgRahuTimeCanvas.drawText(calendarInfo.getRaahuTime(), imgRahuTimeWidth / 2, dotY, textPaint);
                    break;
                case R.id.imgGulikan:

                    int imgGulikanWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, res.getDisplayMetrics());
                    int imgGulikanHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, res.getDisplayMetrics());
                    bitmap = Bitmap.createBitmap(imgGulikanWidth, imgGulikanHeight, Bitmap.Config.ARGB_8888);
                    Canvas imgGulikanCanvas = new Canvas(bitmap);

                    dotY = imgGulikanHeight - margin;

                    paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, res.getDisplayMetrics()));
                    // Like imgRahu, this draws a fixed string with the asset font.
                    imgGulikanCanvas.drawText("\u00b7\u00e1{\u00df\u00b5X", imgGulikanWidth / 2, dotY, paint);
                    break;
                case R.id.imgGuliTime:

                    int imgGuliTimeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, res.getDisplayMetrics());
                    int imgGuliTimeHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, res.getDisplayMetrics());
                    bitmap = Bitmap.createBitmap(imgGuliTimeWidth, imgGuliTimeHeight, Bitmap.Config.ARGB_8888);
                    Canvas imgGuliTimeCanvas = new Canvas(bitmap);

                    dotY = imgGuliTimeHeight - margin;

                    textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, res.getDisplayMetrics()));
                    imgGuliTimeCanvas.drawText(calendarInfo.getGuliTime(), imgGuliTimeWidth / 2, dotY, textPaint);
                    break;
                case R.id.imgMalDate:

                    int imgMalDateWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, res.getDisplayMetrics());
                    int imgMalDateHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, res.getDisplayMetrics());
                    bitmap = Bitmap.createBitmap(imgMalDateWidth, imgMalDateHeight, Bitmap.Config.ARGB_8888);
                    Canvas imgMalDateCanvas = new Canvas(bitmap);
                    dotY = imgMalDateHeight - margin;

                    paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, res.getDisplayMetrics()));
                    // Joins the Malayalam date and month with a space on one line. At density 2.0
                    // the bitmap is 300 by 40 px with the baseline at 24 px.
                    imgMalDateCanvas.drawText(calendarInfo.getMalDate() + " " + calendarInfo.getMalMonth(), imgMalDateWidth / 2, dotY, paint);
                    break;
            }
        } else {
            TextPaint textPaint = new TextPaint();

            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setColor(Color.WHITE);


            textPaint.setTextSize(15);
            int maxLabelTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, res.getDisplayMetrics());
            StaticLayout mTextLayout = new StaticLayout("Data will be available only after first launch !", textPaint, maxWidth - 15, Layout.Alignment.ALIGN_NORMAL, 0.8f, 0.0f, false);
        }


        // When a case ran, this is the bitmap it has just created.
        return bitmap;
    }

    /**
     * Loads the day once, then rebuilds views for every id the manager reports for this provider
     * rather than only the ids passed in. With no day loaded, it leaves all instances as they are.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        ComponentName small_widget = new ComponentName(context, WidgetSmallProvider.class);

        CalendarLoader loader = new CalendarLoader();
        calendarInfo = loader.loadDay(context);

        if (calendarInfo != null) {
            for (int appWidgetId : appWidgetManager.getAppWidgetIds(small_widget)) {
                // Each instance gets its own RemoteViews with four images: date, weekday, month
                // and year. The Malayalam date line drawn in onReceive is not set here.
                RemoteViews smallWidgetView = new RemoteViews(context.getPackageName(), R.layout.widget_small);

                smallWidgetView.setImageViewBitmap(R.id.imgDate, renderBitmap(context, R.id.imgDate));
                smallWidgetView.setImageViewBitmap(R.id.imgDay, renderBitmap(context, R.id.imgDay));
                smallWidgetView.setImageViewBitmap(R.id.imgMonth, renderBitmap(context, R.id.imgMonth));
                smallWidgetView.setImageViewBitmap(R.id.imgYear, renderBitmap(context, R.id.imgYear));

                // This is the same launch intent as in onReceive; creating it again cancels the
                // previous one.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, Splash.class), PendingIntent.FLAG_CANCEL_CURRENT);
                smallWidgetView.setOnClickPendingIntent(R.id.ll_widget_small, pendingIntent);

                appWidgetManager.updateAppWidget(appWidgetId, smallWidgetView);
            }


        }
    }


}
