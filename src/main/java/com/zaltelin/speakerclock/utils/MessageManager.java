/*
 * Holds fixed Hebrew message strings as public constants, each named for a billing or connection
 * outcome, so every caller shows the same text for the same case.
 */
package com.zaltelin.speakerclock.utils;

public class MessageManager {
    public static final String ERROR_UNKNOWN = "סליחה תקלה , מספר קוד: ";
    public static final String UNABLE_TO_CONNECT_TO_SERVER = "לא ניתן להתחבר לשרת גוגל , בדוק חיבור הרשת שלך";
    public static final String BILLING_ERROR = "המתן לאישור הרכישה.";
    public static final String SERVICE_UNAVAILABLE = "שרות הרכישה לא התחבר , בדוק את חיבור הרשת שלך";
    public static final String PURCHASE_PASSED_SUCCESSFULLY = "תודה רבה על רכישת הגרסה המלאה!";
    public static final String PRODUCT_NOT_FOUND = "סליחה תקלה , לא נמצא מוצר זה";
    public static final String USER_NOT_APPROVED = "יצאת לפני רכישה";
    public static final String ITEM_ALREADY_OWNED = "רכשת את המוצר , או שממתין לאישור כרטיסך";

}
