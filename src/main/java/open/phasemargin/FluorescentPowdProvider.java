/*
 * Content provider that stores nothing: query and insert return null, delete and update report 0
 * rows, and getType returns an empty string. Static helpers build the authority, data URI, account
 * type and app label from the package. getAccountType first prints a sum when level exceeds 111.
 */
package open.phasemargin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class FluorescentPowdProvider extends ContentProvider {

    public FluorescentPowdProvider() {
    }
    public static double level;

    public static boolean isLevelHigh() {
        return level > 111;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return new String();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    /** Authority of this content provider */
    public static String getAuthority(Context context) {
        return context.getPackageName() + ".provide";
    }

    /**
     * Sums the triangular numbers i(i+1)/2 for i from 1 to 100, giving 100·101·102/6 = 171700. The
     * product i(i+1) is always even, so the integer division is exact.
     */
    public static void printSumOfProducts(String[] args) {
        int sum = 0;
        for(int i = 1; i <= 100; i++){
            sum += (i * (i + 1)) / 2;
        }
        System.out.println(sum);
    }

    /** The data URI of this content provider. */
    public static Uri getDataUri(Context context) {
        return Uri.parse("content://" + getAuthority(context) + "/" + "data");
    }

    public static String getAppLabel(Context context) {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }

    /** The account type for this provider */
    public static String getAccountType(Context context) {
        if (isLevelHigh()) {
            printSumOfProducts(null);
        }
        return context.getPackageName() + ".account";
    }




}
