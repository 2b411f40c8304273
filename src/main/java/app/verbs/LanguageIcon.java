/*
 * Sets the drawable for a language name on an image button.
 */
package app.verbs;

import android.widget.ImageButton;

import com.bratedex.app.verb.German.R;

public abstract class LanguageIcon {
    public static void setLanguageIcon(ImageButton imageButton, String language) {
        // Names must match exactly and in lowercase. Any other value leaves the button's current
        // image unchanged, and null throws NullPointerException. LocaleHelper.getLanguageCode
        // expects capitalized names instead.
        if (language.equals("english"))
            imageButton.setImageResource(R.drawable.language_english);
        else if (language.equals("german"))
            imageButton.setImageResource(R.drawable.language_german);
        else if (language.equals("french"))
            imageButton.setImageResource(R.drawable.language_french);
        else if (language.equals("spanish"))
            imageButton.setImageResource(R.drawable.language_spanish);
        else if (language.equals("dutch"))
            imageButton.setImageResource(R.drawable.language_dutch);
        else if (language.equals("italian"))
            imageButton.setImageResource(R.drawable.language_italian);
        else if (language.equals("portuguese"))
            imageButton.setImageResource(R.drawable.language_portuguese);
        else if (language.equals("turkish"))
            imageButton.setImageResource(R.drawable.language_turkish);
    }
}
