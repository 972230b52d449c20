/*
 * Builds an old-format Excel workbook of events from a list of Profile objects, with one header
 * row and one row per profile, and saves it under a name made from the calendar header's month and
 * title plus a caller tag. When external storage reports mounted it writes to a fixed folder on
 * the SD card; otherwise it writes to an app-private directory. After a successful write it shows
 * a toast and, if asked, passes the file to a share chooser through sendEmail. The method returns
 * true once the workbook has been written.
 */
package com.renvofen.mmc.export;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.renvofen.mmc.CalendarUtils;
import com.renvofen.mmc.toast.Profile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public final class EventExporter {

    Profile eventRow;

    private static final String nullTag = null;
    private static String defaultLabel = "";
    /**
     * Each call overwrites this field. It ends on the last data row, or on the header row when the
     * list is empty.
     */
    org.apache.poi.ss.usermodel.Row row;

    /**
     * Every element of profiles must be a Profile, because each get is cast and a wrong type
     * throws before anything is saved. dateTag becomes the last part of the file name, before the
     * extension.
     */
    public final boolean exportEvents(Context context, ArrayList profiles, boolean sendEmail, String dateTag) {
        boolean result = false;
        this.eventRow = new Profile();
        Workbook workbook = new HSSFWorkbook();
        // One empty style is shared by every cell, so all cells keep default formatting.
        org.apache.poi.ss.usermodel.CellStyle cellStyle = workbook.createCellStyle();
        Sheet sheet = workbook.createSheet("myEvent");
        this.row = sheet.createRow(0);
        org.apache.poi.ss.usermodel.Cell cell = this.row.createCell(0);
        cell.setCellValue("Start date");
        cell.setCellStyle(cellStyle);
        cell = this.row.createCell(1);
        cell.setCellValue("End Date");
        cell.setCellStyle(cellStyle);
        cell = this.row.createCell(2);
        cell.setCellValue("Title");
        cell.setCellStyle(cellStyle);
        cell = this.row.createCell(3);
        cell.setCellValue("Description");
        cell.setCellStyle(cellStyle);
        // Data goes in row rowIndex + 1, under the header. Each column takes the Profile getter in
        // the same position: email under start date, website under end date, zip under title and
        // phone under description.
        for (int rowIndex = 0; rowIndex < profiles.size(); rowIndex++) {
            this.row = sheet.createRow(rowIndex + 1);
            cell = this.row.createCell(0);
            cell.setCellValue(((Profile) profiles.get(rowIndex)).getEmail());
            cell.setCellStyle(cellStyle);
            cell = this.row.createCell(1);
            cell.setCellValue(((Profile) profiles.get(rowIndex)).getWebsite());
            cell.setCellStyle(cellStyle);
            cell = this.row.createCell(2);
            cell.setCellValue(((Profile) profiles.get(rowIndex)).getZip());
            cell.setCellStyle(cellStyle);
            cell = this.row.createCell(3);
            cell.setCellValue(((Profile) profiles.get(rowIndex)).getPhone());
            cell.setCellStyle(cellStyle);
        }
        // Autosizing runs after all rows are filled, so each width fits the longest value in that
        // column.
        sheet.autoSizeColumn(0);
        sheet.autoSizeColumn(1);
        sheet.autoSizeColumn(2);
        sheet.autoSizeColumn(3);
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals("mounted")) {
            File directory;
            File f;
            FileOutputStream fileOutputStream = null;
            try {
                Date monthDate = new Date();
                // a header month of 0 (mod 12) stands for December
                int month = Integer.valueOf(CalendarUtils.getHeaderMonth()).intValue() % 12;
                if (month == 0) {
                    month = 12;
                }
                // This turns 1 to 12 into Date's 0-based month. For example, a header month of 3
                // becomes 2, which is March, and 12 becomes 0, then 12, then 11, which is
                // December.
                month--;
                // The day is set to 1 before the month changes, so a current day such as 31 cannot
                // roll over into the following month.
                monthDate.setDate(1);
                monthDate.setMonth(month);
                // The month abbreviation follows the default locale, giving a name such as
                // "Mar_<title>_<dateTag>.xls".
                String fileName = new SimpleDateFormat("MMM").format(
                        Long.valueOf(monthDate.getTime())) + "_" + CalendarUtils.getHeaderTitle() + "_" + dateTag + ".xls";
                directory = new File("/sdcard/MM Calendar/");
                if (!directory.exists()) {
                    // The result of mkdirs is not checked. If the folder cannot be made, opening
                    // the stream throws, and that error is logged below.
                    directory.mkdirs();
                }
                f = new File(directory, fileName);
                try {
                    fileOutputStream = new FileOutputStream(f);
                    workbook.write(fileOutputStream);
                    Log.d("jaib", "Writing file" + f);
                    result = true;
                } catch (IOException e) {
                    Log.w("jaib", "Error writing " + f, e);
                } catch (Exception e3) {
                    Log.w("jaib", "Failed to save file", e3);
                } finally {
                    // The stream is closed on every path, and close errors are ignored.
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (Exception closeError) {
                        }
                    }
                }
            } catch (Exception e12) {
                // Errors outside the write, such as a header month that is not a number, return
                // false.
                return result;
            }
            // The toast and the email step only run after a successful write.
            if (!result) {
                return result;
            }
            // Exceptions from the toast or the chooser are swallowed, so the method still returns
            // true.
            try {
                Toast.makeText(context, "Event Succesfully export to  " + directory.getPath(), Toast.LENGTH_SHORT).show();
                if (sendEmail) {
                    sendEmail(Uri.fromFile(f), context);
                }
            } catch (Exception e11) {
            }
        } else {
            File dir;
            File exportFile;
            FileOutputStream fileOutputStream = null;
            try {
                Date monthDate = new Date();
                int month = Integer.valueOf(CalendarUtils.getHeaderMonth()).intValue() % 12;
                monthDate.setDate(1);
                // This is the same month mapping as the branch above, so a header month of 0 gives
                // December.
                monthDate.setMonth((month != 0 ? month : 12) - 1);
                String fileName = new SimpleDateFormat("MMM").format(
                        Long.valueOf(monthDate.getTime())) + "_" + CalendarUtils.getHeaderTitle() + "_" + dateTag + ".xls";
                // getDir creates this private directory if it is missing, so the exists check
                // below usually passes.
                dir = context.getDir("MM Calendar", Context.MODE_PRIVATE);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                exportFile = new File(dir, fileName);
                try {
                    fileOutputStream = new FileOutputStream(exportFile);
                    workbook.write(fileOutputStream);
                    Log.d("jaib", "Writing file" + exportFile);
                    result = true;
                } catch (IOException e6) {
                    Log.w("jaib", "Error writing " + exportFile, e6);
                } catch (Exception e8) {
                    Log.w("jaib", "Failed to save file", e8);
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (Exception closeError) {
                        }
                    }
                }
            } catch (Exception e12) {
                return result;
            }
            if (!result) {
                return result;
            }
            try {
                Toast.makeText(context, "Event Succesfully export to  " + dir.getPath(), Toast.LENGTH_SHORT).show();
                if (sendEmail) {
                    sendEmail(Uri.fromFile(exportFile), context);
                }
            } catch (Exception e11) {
            }
        }
        return result;
    }

    /**
     * Opens a chooser for a SEND intent that carries the file URI as the stream, with an Excel
     * type, a fixed subject, and an empty recipient and body.
     */
    private static void sendEmail(Uri path, Context context) {
        Intent emailIntent = new Intent("android.intent.action.SEND");
        emailIntent.setType("application/excel");
        emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{""});
        emailIntent.putExtra("android.intent.extra.STREAM", path);
        emailIntent.putExtra("android.intent.extra.SUBJECT", "Events From Malayala Manorama Calendar 2017");
        emailIntent.putExtra("android.intent.extra.TEXT", "");
        context.startActivity(Intent.createChooser(emailIntent, "Send email..."));
    }
}
