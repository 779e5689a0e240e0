/*
 * Static helpers shared by the screens: screen size, a reflective switch that shows popup-menu
 * icons, and two dialogs. It also provides search-term highlighting, a network check, and string
 * preferences kept in a SharedPreferences file named after the package. clearChars normalises text
 * by walking two parallel lists, replacing the i-th entry of getWrongString with the i-th entry of
 * getTrueString, then lowercasing with Turkish rules.
 */
package com.veldetix.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.veldetix.R;
import com.veldetix.interfaces.ICustomCallBack;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Global {
    /**
     * The context is cast to Activity, so any other kind of Context throws ClassCastException. The
     * result is the default display height in pixels.
     */
    public static int GetwindowY(Context context) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    /**
     * This is the width counterpart of GetwindowY and has the same Activity requirement.
     */
    public static int GetwindowX(Context context) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Reads PopupMenu's private mPopup field by reflection and calls setForceShowIcon(true) on it
     * so that menu icons are drawn. Any failure is caught and printed, and the menu is left as it
     * was.
     */
    public static void setForceShowIcon(PopupMenu popupMenu) {
        try {
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    // The class is taken from the helper's runtime type, so getMethod looks up the
                    // public setForceShowIcon on the actual helper class.
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a multi-line note dialog. Only the positive button passes the typed text, as a String,
     * to callback.onSuccess. The negative button cancels without calling the callback, and a null
     * callback makes the positive button just close the dialog.
     */
    public static void setInputDialog(Context context, ICustomCallBack callback)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.note_takenote_title));
        final EditText input = new EditText(context);
        // Specify the type of input expected; this, for example, sets the input as whole new paragraph, rather than a single line
        input.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // Top-start gravity keeps the text anchored at the top-left as the box grows.
        input.setGravity(Gravity.TOP | Gravity.START);
        input.setSingleLine(false);
        input.setEms(10);
        builder.setView(input);

        builder.setPositiveButton(context.getResources().getString(R.string.note_takenote_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(callback != null)
                {
                    callback.onSuccess(input.getText().toString());
                }
            }
        });
        builder.setNegativeButton(context.getResources().getString(R.string.note_takenote_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // show
        builder.show();
    }

    /**
     * Shows a read-only dialog with the detail text. The close button's listener can stay empty
     * because AlertDialog dismisses itself after a button click.
     */
    public static void showNoteDetailDialog(Context context,String dialogTitle, String detail)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(dialogTitle);
        final TextView txtView = new TextView(context);
        txtView.setSingleLine(false);
        txtView.setText(detail);
        // These padding values are raw pixels, not dp.
        txtView.setPadding(60,10,20,10);
        txtView.setTextSize(16);
        builder.setView(txtView);

        builder.setPositiveButton(context.getResources().getString(R.string.note_takenote_close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        // show
        builder.show();
    }

    /**
     * Returns a SpannableString of verseMeal in which every case-insensitive match gets the
     * highlight background, for example "rab" in "Rabbim ve rabbin" marks 0–3 and 10–13. The
     * search text is compiled as a regular expression, so characters such as "." keep their regex
     * meaning. Null or empty search text returns null, not an unmarked copy.
     */
    public static SpannableString highListSearchText(String serachText, String verseMeal, Context context) {
        SpannableString spannerString = null;
        if (serachText != null && !serachText.isEmpty()) {
            spannerString = new SpannableString(verseMeal);
            Pattern p = Pattern.compile(serachText, Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(verseMeal);
            while (m.find()) {
                // Each match gets a new span object, because one span instance can mark only one
                // range.
                spannerString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(context , R.color.highlightcolor)), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannerString;
    }

    /**
     * Returns true only when there is an active network that reports itself connected. It does not
     * show that a particular server can be reached.
     */
    public static boolean isNetworkAvailable(Activity activity){
        ConnectivityManager cm = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * apply() writes in the background. All three preference helpers use the same file, named
     * after the package.
     */
    public static void setPreference(String key, String value, Context context) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        sp.edit()
                .putString(key, value)
                .apply();
    }

    public static String getPreference(String key, Context context) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // A missing key comes back as the string "-1", so callers must test for that value, not
        // for null.
        return sp.getString(key, "-1");
    }

    public static void removePreference(String key, Context context) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // commit() writes synchronously, unlike the apply() in setPreference.
        sp.edit().remove(key).commit();
    }

    private static List<String> wrongRegexList;
    private static List<String> trueRegexList;
    /**
     * Builds the search strings: for each i from 0 to 59 the markers "[i*]" and "[*i]", then
     * punctuation, then circumflexed letters. The order must match getTrueString entry for entry.
     */
    private static List<String> getWrongString()
    {
        if(wrongRegexList != null)
        {
            return wrongRegexList;
        }
        List<String> replaceList = new ArrayList<>();

        // 60 iterations times 2 gives 120 markers; with 9 punctuation marks and 6 + 6 letters the
        // list has 141 entries.
        for (int i = 0; i <  60; i++)
        {
            replaceList.add("["+i+"*]");
            replaceList.add("[*"+i+"]");
        }
        // Remove characters
        replaceList.add("[");
        replaceList.add("*");
        replaceList.add("]");
        replaceList.add("“");
        replaceList.add("”");
        replaceList.add("’");
        replaceList.add("-");
        replaceList.add(";");
        replaceList.add("^");
        // LowerCase characters
        replaceList.add("â");
        replaceList.add("ê");
        replaceList.add("î");
        replaceList.add("ô");
        replaceList.add("û");
        replaceList.add("ẑ");
        // UpperCase characters
        replaceList.add("Â");
        replaceList.add("Ê");
        replaceList.add("Î");
        replaceList.add("Ô");
        replaceList.add("Û");
        replaceList.add("Ẑ");


        return replaceList;
    }

    /**
     * Returns the replacements at the same indices as getWrongString, 141 in all, cached in
     * trueRegexList after the first call.
     */
    private static List<String> getTrueString()
    {
        if(trueRegexList != null)
        {
            return trueRegexList;
        }
        List<String> replaceList = new ArrayList<>();

        for (int i = 0; i <  60; i++)
        {
            // Two empty strings per i, one for each of the two markers added for that i.
            replaceList.add("");
            replaceList.add("");
        }
        // Remove characters
        replaceList.add("");
        replaceList.add("");
        replaceList.add("");
        replaceList.add("");
        replaceList.add("");
        replaceList.add("");
        replaceList.add("");
        replaceList.add("");
        replaceList.add("");
        // LowerCase characters
        replaceList.add("a");
        replaceList.add("e");
        replaceList.add("i");
        replaceList.add("o");
        replaceList.add("u");
        replaceList.add("z");

        // UpperCase characters
        replaceList.add("A");
        replaceList.add("E");
        // "Î" becomes the dotted "İ", so the Turkish lowercasing in clearChars turns it into "i"
        // rather than the dotless "ı".
        replaceList.add("İ");
        replaceList.add("O");
        replaceList.add("U");
        replaceList.add("Z");

        trueRegexList = replaceList;
        return trueRegexList;
    }

    /**
     * Applies each pair in list order with String.replace, which is literal, not regex. For
     * example, "[3*]Âlemlerin Rabbi" loses the marker, becomes "Alemlerin Rabbi", and is returned
     * as "alemlerin rabbi".
     */
    public static String clearChars(String source)
    {
        for (int i =0; i < getWrongString().size(); i++)
        {
            source = source.replace(getWrongString().get(i), getTrueString().get(i));
        }
        // With the Turkish locale, "I" lowercases to "ı" and "İ" to "i".
        return source.toLowerCase(new Locale("tr"));
    }
}
