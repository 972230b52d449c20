/*
 * Collects display labels as String constants in one interface, grouped by name prefix: MAL_MONTH_
 * entries, NAAL_ entries, THIDHI_ entries, weekday and Gregorian month names, and a few standalone
 * labels. There are no methods, and other code reads each value by its constant name, so the order
 * of declaration carries no meaning.
 */
package com.renvofen.mmc.year2017.dao;

/**
 * Every field here is implicitly public, static and final, and each is a compile-time constant, so
 * classes that use one get its value inlined and must be recompiled after it changes.
 */
public interface Malayalam {

     /**
      * The literals hold non-ASCII characters, so their values depend on the source encoding given
      * to the compiler, and building with a different encoding changes every string here.
      */
     String MALAYALAMASAM = "ÎÜÏÞ{ ÎÞØ¢";

     String MAL_MONTH_ALL = "®ˆÞ  ÎÞØB{ßÜá¢";

     String MAL_MONTH_MEDAM = "çÎ-¿¢-";

     String MAL_MONTH_EDAVAM = "§-¿-Õ¢--";

     String MAL_MONTH_MIDHUNAM = "Îß-Åá-È¢-";

     String MAL_MONTH_KARKKIDAKAM = "µ-V-A-¿-µ¢-";

     String MAL_MONTH_CHINGAM = "ºß-B¢-";

     String MAL_MONTH_KANNI = "µ-Kß-";

     String MAL_MONTH_THULAM = "Äá-ÜÞ¢-";

     String MAL_MONTH_VRUSHCHIKAM = "Õã-Öíºß-µ¢-";

     String MAL_MONTH_DHANU = "Ç-Èá-";

     String MAL_MONTH_MAKARAM = "Î-µ-ø¢-";

     String MAL_MONTH_KUMBHAM = "µá¢-Í¢-";

     String MAL_MONTH_MEENUM = "Îà-È¢-";


     /**
      * The NAAL_ constants follow no calendar order, and NAAL_ROHINI is declared further down
      * among the standalone labels rather than in this block.
      */
     String NAAL_AAYILYAM = "¦-Ïß-Üc¢-";

     String NAAL_BHARANI = "Í-ø-Ãß";

     String NAAL_ANIZHAM = "¥-Èß-Ý¢-";

     String NAAL_ASWATHI = "¥-Öb-Äß";

     String NAAL_ATHTHAM = "¥-J¢";

     String NAAL_AVITTOM = "¥-Õß-G¢-";

     String NAAL_CHATHAYAM = "º-Ä-Ï¢";

     String NAAL_CHITHIRA = "ºß-Jß-ø-";

     String NAAL_CHOTHI = "çºÞ-Äß";

     String NAAL_KARTHIKA = "µÞV-Jß-µ-";

     String NAAL_MAKAYIRAM = "Î-µ-Ïß-ø¢-";

     String NAAL_MAKAM = "Î-µ¢-";

     String NAAL_MOOLAM = "Îâ-Ü¢";

     String NAAL_UTHRADAM = "©-dÄÞ-¿¢-";

     String NAAL_UTHRAM = "©-dÄ¢";

     String NAAL_UTHRUTTATHI = "©-Jã-GÞ-Äß";

     String NAAL_PUNARTHAM = "Éá-ÃV-Ä¢";

     String NAAL_REVATHI = "çø-Õ-Äß";

     String NAAL_THIRUVATHIRA = "Äß-øá-ÕÞ-Äß-ø-";

     String NAAL_THIRUVONAM = "Äß-øá-çÕÞ-Ã¢";

     String NAAL_THRIKKETTA = "Äã-çA-G";

     String NAAL_VISHAKHAM = "Õß-ÖÞ-~¢";

     String NAAL_POORURUTTATHI = "Éâ-øá-øá-GÞ-Äß";

     String NAAL_POORAM = "Éâ-ø¢-";

     String NAAL_POORADAM = "Éâ-øÞ-¿¢";

     String NAAL_POOYAM = "Éâ-Ï¢";

     String NAAL = "ÈÞZ";

     String THIDHI = "Äß@ß";

     String THIDHI_CHADURTHI = "º-ÄáV-Åß-";

     String THIDHI_SAPTHAMI = "Ø-ÉíÄ-Îß-";

     String THIDHI_SHASHDI = "××íÀß";

     String THIDHI_DASHAMI = "Æ-Ö-Îß--";

     String THIDHI_DWITHIYA = "Æbß-Äà-Ï";

     String THIDHI_EKADASHI = "¯-µÞ-Æ-Öß";

     String THIDHI_ASHTAMI = "¥-×í¿-Îß-";

     String THIDHI_PREDHAMA = "dÉ-Å-Î-";

     String THIDHI_CHADURDASHI = "º-ÄáV-Æ-Öß-";

     String THIDHI_PANJAMI = "É-F-Îß-";

     String THIDHI_AMAVASI = "¥ÎÞ-ÕÞ-Øß-";

     String THIDHI_NAVAMI = "È-Õ-Îß-";

     String THIDHI_POURNAMI = "ÉìV-Ã-Îß-";

     String THIDHI_THRUTHIYA = "Äã-Äà-Ï";

     String THIDHI_THREYODASHI = "dÄ-çÏÞ-Æ-Öß";

     String THIDHI_DWADASHI = "ÆbÞ-Æ-Öß-";

     /**
      * The weekday constants run from Saturday back to Sunday, and the Gregorian month block is
      * also unordered, so neither can be read by position. The Wednesday constant is spelled
      * WEDNESSDAY.
      */
     String SATURDAY = "Ö-Èß-";

     String FRIDAY = "æÕ-Uß-";

     String THURSDAY = "ÕcÞ-Ý¢";

     String WEDNESSDAY = "Ìá-ÇX";

     String TUESDAY = "æºÞ-Œ-";

     String MONDAY = "Äß-CZ";

     String SUNDAY = "¾Þ-ÏV";

     String DECEMBER = "Áß-Ø¢-ÌV";

     String NOVEMBER = "È-Õ-¢-ÌV-";

     String OCTOBER = "²-µíç¿Þ-ÌV-";

     String SEPTEMBER = "æØ-Éíx¢-ÌV-";

     String MARCH = "ÎÞV-‚í";

     String APRIL = "¯-dÉßW-";

     String MAY = "çÎ-Ïí-";

     String AUGUST = "³-·-Øíxí-";

     String JULY = "¼â-èÜ-";

     String JUNE = "¼âY-";

     String FEBRUARY = "æË-dÌá-Õøß";

     String JANUARY = "¼-Èá-Õ-øß";

     String NAAL_ROHINI = "çøÞ-Ùß-Ãß-";

     String VARSHAM = "ÕV×¢";

     String DIVASAM = "ÆßÕØ¢";

     String AAZHCHA = "¦Ýí‚";

}
