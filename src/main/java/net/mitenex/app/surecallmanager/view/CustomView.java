package net.mitenex.app.surecallmanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A view group that draws itself under the children it places.
 */
public class CustomView extends FrameLayout {

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }
}
