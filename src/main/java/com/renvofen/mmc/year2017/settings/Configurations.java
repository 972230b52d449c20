/*
 * Holds constants shared across the app: theme, reminder-interval and month-selection codes,
 * preference keys, share texts and store links. As interface fields they are implicitly public,
 * static and final, so any class can read them by name.
 */
package com.renvofen.mmc.year2017.settings;

public interface Configurations {
 
    /**
     * Being a compile-time constant, any check against it can be folded away by the compiler.
     */
    boolean IS_TRIAL_APP = false; 

    /**
     * Theme codes saved under THEME_TAG by Preferences.switchTheme; Preferences.getCurrentTheme
     * falls back to WHITE_THEME when none is saved.
     */
    int WHITE_THEME = 1;
    int BLACK_THEME = 0;

    int TIME_ON_TIME = 1;
    int TIME_FIVE_MIN = 2;
    int TIME_TEN_MIN = 3;
    int TIME_THIRTY_MIN = 4;
    int TIME_ONE_HOUR = 5;

    int MAL_MONTH_SEL = 0;
    int ENG_MONTH_SEL = 1;

    /**
     * Key under which Preferences stores the current page position; clearCurrentPos removes it.
     */
    String CUR_POS_TAG = "CUR_POS";
    
    /**
     * Store links for trial and paid builds on each platform, with shortened forms for the Android
     * ones.
     */
    String IOS_TRIALAPP_URL = "https://itunes.apple.com/us/app/example-calendar-2014-trial/id775938062?ls=1&mt=8";
    String WP_TRIALAPP_URL = "http://www.windowsphone.com/s?appId=f2a4c8fd-7aa4-4a98-bde5-b1ee2895f544";
    String ANDROID_TRIALAPP_URL = "https://play.google.com/store/apps/details?id=com.renvofen.mmc.year2014.trial";
    String IOS_PAIDAPP_URL = "https://itunes.apple.com/us/app/example-calendar-2016/id1061621302?ls=1&mt=8";
    String WP_PAIDAPP_URL = "https://www.microsoft.com/store/apps/9nblggh6h6n8";
    String ANDROID_PAIDAPP_URL = "https://play.google.com/store/apps/details?id=com.renvofen.mmc.year2016";
    String ANDROID_TRIALAPP_URL_SHORT = "http://goo.gl/bCePDv";
    String ANDROID_PAIDAPP_URL_SHORT = "https://goo.gl/HjdhhN";
    
    /**
     * Texts used when sharing the app by email, Facebook and Twitter.
     */
    String SHARE_EMAIL_SUBJECT = "Example Calendar for your Mobiles and Tabs";
    String SHARE_EMAIL_DESCRIPTION ="Hi, I am using this great new application  'Example Calendar' from Example Media. The app is the digital version of widely accepted and trusted calendar in Kerala, for over a century. By downloading this app you will get access to two versions of the calendar , Travancore & Malabar Calendar.\n\n       I am sure this app will be very helpful for you. Just click the link below to start the download.";
    
    String SHARE_FACEBOOK_TITLE = "Example Calendar for your Mobiles and Tabs";
    String SHARE_FACEBOOK_IMG = "http://assets.example/images/calendaricon.jpg";
    String SHARE_FACEBOOK_MSG = "Hi, I am using this great new application  'Example Calendar' from Example Media. The app is the digital version of widely accepted and trusted calendar in Kerala, for over a century. By downloading this app you will get access to two versions of the calendar , Travancore & Malabar, Calendar. I am sure this app will be very helpful for you. Just click the link below to start the download";
    String SHARE_FACEBOOK_APP_TITLE = "Example Calendar 2016";
    
    String SHARE_TWITTER_MSG = "Hi, I came upon an awesome, authentic Kerala calendar app at Example Media. Why don't you download it too?";
    
    String TRIAL_EXPIRY_DATE = "2014-01-15 23:59:59";
    /**
     * THEME_TAG and UDHAYAM_NOTIFICATION_CITY_TAG are the keys Preferences uses for the theme and
     * the city.
     */
    String THEME_TAG = "theme";
    String NAMASKARAM_NOTIFICATION_TAG = "namaskaram";
    String RAHU_NOTIFICATION_TAG = "rahu";
    String UDHAYAM_NOTIFICATION_TAG = "udhayam";
    String UDHAYAM_NOTIFICATION_CITY_TAG = "city";
    
    /**
     * Date bounds in yyyy-MM-dd form; unlike the other constants these use lower camel case names.
     */
    String minDate = "2014-12-01";
    String maxDate = "2015-01-31";
}
