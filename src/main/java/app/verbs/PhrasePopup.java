/*
 * Shows a phrase in a popup placed on a view and closes it after four seconds. show fills and
 * positions the popup and queues a delayed message. The handler dismisses the popup when that
 * message arrives, unless the hosting activity is destroyed, and the dismiss listener drops any
 * pending message so an old timer cannot close a later popup. The context must be a
 * ReviewPhraseActivity, since the handler casts it.
 */
package app.verbs;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bratedex.app.verb.German.Activity.ReviewPhraseActivity;
import com.bratedex.app.verb.German.R;

public class PhrasePopup{
    private Context context;
    private PopupWindow popup;
    private View view;
    private LayoutInflater inflater;
    TextView textView;

    public PhrasePopup(Context context){
        this.context = context;

        popup = new PopupWindow(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.popup_phrase, null);
        textView = view.findViewById(R.id.phrase);
        Typeface typeface = FontCache.getTypeface(context, "fonts/RobotoCondensed-Regular.ttf");
        textView.setTypeface(typeface);

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Clears the timer however the popup was dismissed, including by an outside touch.
                handler.removeCallbacksAndMessages(null);
            }
        });
    }

    /**
     * Field initializers run before the constructor body, so handler exists when the dismiss
     * listener uses it; with no Looper argument it binds to the constructing thread's looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                // Once the activity is destroyed the popup is not dismissed from here.
                if(((ReviewPhraseActivity)context).isDestroyed())
                    return;
                dismissPopup();
            }
        }
    };

    public void dismissPopup() {
        try
        {
            if (popup != null) {
                if (popup.isShowing()) {
                    popup.dismiss();
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public boolean isShowing() {
        if (popup != null) {
            if (popup.isShowing()) {
                return true;
            }
        }

        return false;
    }

    public void show(View parent, String phrase) {
        if (popup != null) {
            textView.setText(phrase);
            popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

            popup.setOutsideTouchable(true);
            popup.setTouchable(true);
            popup.setFocusable(true);
            popup.setBackgroundDrawable(new BitmapDrawable());

            popup.setContentView(view);

            int[] my_location = new int[2];
            parent.getLocationOnScreen(my_location);
            // The anchor rectangle is in screen coordinates. For an anchor at (100, 200) sized
            // 80×40 and a popup 60 px wide, x = 140 − 30 = 110 and y = 240 − 20 = 220, so the
            // popup is centered horizontally on the anchor and its top sits at the anchor's
            // vertical midpoint.
            Rect anchor_rect = new Rect(my_location[0], my_location[1],
                    my_location[0] + parent.getWidth(), my_location[1] + parent.getHeight());
            view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int popup_height = view.getMeasuredHeight();
            int popup_width = view.getMeasuredWidth();

            // set popup's position
            int x = anchor_rect.centerX() - popup_width / 2;
            int y = anchor_rect.bottom - anchor_rect.height() / 2;
            popup.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
            // Message 100 is the timer that handleMessage checks, and 4000 ms is four seconds;
            // calling show again before it fires queues a second timer.
            handler.sendEmptyMessageDelayed(100, 4000);
        }
    }
}
